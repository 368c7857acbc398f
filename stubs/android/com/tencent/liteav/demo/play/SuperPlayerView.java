// Stands in for the Tencent LiteAV demo player's SuperPlayerView: a plain view with no decoder that takes
// the model to play, keeps the play state and mode, and reports play/pause to the app's listener.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    /** Play states: 1 playing, 2 paused, 4 ended/idle. Play modes: 1 window, 2 full screen, 3 floating. */
    private int playState = 4, playMode = 1;
    private SuperPlayerModel model;
    private onQcloudPlayClickItem listener;

    public interface onQcloudPlayClickItem {
        void onOnQcloudBackPlay(boolean backPlay);

        void setOnQcloudHideLoadingItem();

        void onOnQcloudPauseOrPlay(boolean isOrPlay);

        void setOnQcloudBackItem(int backItem);

        void setOnQcloudFullBackItem();

        void setOnQcloudShareItem();

        void setOnQcloudFullItem();

        void setOnQcloudSpeedItem(float speedStart);

        void setOnQcloudProgressItem(String durationStr);
    }

    public SuperPlayerView(Context context) { super(context); }

    public SuperPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnQcloudItemClick(onQcloudPlayClickItem listener) { this.listener = listener; }

    /**
     * Only records the mode, unlike the Tencent player, which also switches the view to window,
     * full screen or floating.
     */
    public void requestPlayMode(int playMode) { this.playMode = playMode; }

    public int getPlayMode() { return playMode; }

    public int getPlayState() { return playState; }

    /** The model last given to play (null after resetPlayer). */
    public SuperPlayerModel getPlayModel() { return model; }

    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
        if (listener != null) listener.setOnQcloudHideLoadingItem();
        setPlaying(true);
    }

    public void onResume() { if (model != null) setPlaying(true); }

    public void onPause() { if (playState == 1) setPlaying(false); }

    public void release() { playState = 4; }

    public void resetPlayer() { playState = 4; model = null; }

    private void setPlaying(boolean playing) {
        playState = playing ? 1 : 2;
        if (listener != null) listener.onOnQcloudPauseOrPlay(playing);
    }
}
