/*
 * Records which video a lesson should play and reports play or pause state to a registered
 * listener, without decoding any video. initPlay picks the source: for playType "cache" it looks
 * for vid.mp4 in the SDK download directory, otherwise it uses the vid itself, and playback counts
 * as on only when a source was found. onResumePolyv, onPausePolyv and onStopPolyv change that
 * state through setPlaying, the one place that sends the play/pause callback. onDestoryPolyv
 * clears both fields without notifying. The listener must be set before initPlay for the first
 * state to be reported.
 */
package com.ixtetia.comfuture.polyv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 描述: 保利威视频播放器控件（此处不解码视频，只记录播放的视频并通过回调报告播放/暂停状态）
 */
public class PolyvPlayerView extends FrameLayout {
    /**
     * Receives the play/pause and back-key callbacks; null until setOnPolyvItemClick runs, and
     * both callback sites check for null.
     */
    private onPolyvPlayView onPolyvPlayView;
    /**
     * Cached file path or vid; null before initPlay, when the cached file is missing, or after
     * onDestoryPolyv.
     */
    private String playSource;
    private boolean playing;

    public interface onPolyvPlayView {
        void setOnPolyvPlayOrPauseItem(boolean b);

        void setOnPolyvBackPlay(boolean isBackPay);

        void setOnPolyvShowItem();

        void setOnPolyvSpeedItem(int speedStart);

        void setOnKeyDown();

        void setOnPolyvShareItem();

        void setOnPolyvBackItem(int isBackItem);

        void setOnPolyvFullItem();
    }

    public PolyvPlayerView(Context context) {
        super(context);
    }

    public PolyvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPolyvItemClick(onPolyvPlayView onPolyvPlayView) {
        this.onPolyvPlayView = onPolyvPlayView;
    }

    /**
     * 是否从上次播放的位置继续播放（不解码视频，没有播放位置可继续）
     */
    public void onAutoContinuePolyv(boolean autoContinue) {
    }

    /**
     * 播放视频：playType为"cache"时播放下载目录中已缓存的视频文件，否则在线播放vid
     */
    public void initPlay(String vid, int deviceModel, String playType, String lessonId, String taskId, String watchTime) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        // When the SDK returns no download directory, file stays null and a cache play finds no
        // source.
        File file = dir == null ? null : new File(dir, vid + ".mp4");
        if ("cache".equals(playType)) {
            // Example: vid "abc" played from cache resolves to <downloadDir>/abc.mp4; if that path
            // is missing or is a directory, playSource becomes null and the listener is told
            // false.
            playSource = file != null && file.isFile() ? file.getPath() : null;
        } else {
            playSource = vid;
        }
        setPlaying(playSource != null);
    }

    /**
     * 当前播放的来源：已缓存的视频文件路径，在线播放时为vid，没有可播放的视频时为null
     */
    public String getPlaySource() {
        return playSource;
    }

    public void onResumePolyv() {
        // Needs a source and a paused state, so repeated resumes send no duplicate true callbacks.
        if (playSource != null && !playing) {
            setPlaying(true);
        }
    }

    public void onPausePolyv() {
        if (playing) {
            setPlaying(false);
        }
    }

    public void onStopPolyv() {
        onPausePolyv();
    }

    public void onDestoryPolyv() {
        // Bypasses setPlaying, so the listener gets no final false; onResumePolyv then does
        // nothing until initPlay runs again.
        playing = false;
        playSource = null;
    }

    /**
     * 返回键：没有全屏状态可退出，交给页面处理
     */
    public void onKeyDownPolyv(int keyCode) {
        // Every key code is forwarded the same way.
        if (onPolyvPlayView != null) {
            onPolyvPlayView.setOnKeyDown();
        }
    }

    /**
     * Stores the state before notifying, so a listener that reads back sees the new value.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (onPolyvPlayView != null) {
            onPolyvPlayView.setOnPolyvPlayOrPauseItem(playing);
        }
    }
}
