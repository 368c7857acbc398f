package com.ixtetia.comfuture.torlevo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 描述: 保利威视频播放器控件（此处不解码视频，只记录播放的视频并通过回调报告播放/暂停状态）
 */
public class TorlevoPlayerView extends FrameLayout {
    private onTorlevoPlayView onTorlevoPlayView;
    private String playSource;
    private boolean playing;

    public interface onTorlevoPlayView {
        void setOnTorlevoPlayOrPauseItem(boolean b);

        void setOnTorlevoBackPlay(boolean isBackPay);

        void setOnTorlevoShowItem();

        void setOnTorlevoSpeedItem(int speedStart);

        void setOnKeyDown();

        void setOnTorlevoShareItem();

        void setOnTorlevoBackItem(int isBackItem);

        void setOnTorlevoFullItem();
    }

    public TorlevoPlayerView(Context context) {
        super(context);
    }

    public TorlevoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTorlevoItemClick(onTorlevoPlayView onTorlevoPlayView) {
        this.onTorlevoPlayView = onTorlevoPlayView;
    }

    /**
     * 是否从上次播放的位置继续播放（不解码视频，没有播放位置可继续）
     */
    public void onAutoContinueTorlevo(boolean autoContinue) {
    }

    /**
     * 播放视频：playType为"cache"时播放下载目录中已缓存的视频文件，否则在线播放vid
     */
    public void initPlay(String vid, int deviceModel, String playType, String lessonId, String taskId, String watchTime) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File file = dir == null ? null : new File(dir, vid + ".mp4");
        if ("cache".equals(playType)) {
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

    public void onResumeTorlevo() {
        if (playSource != null && !playing) {
            setPlaying(true);
        }
    }

    public void onPauseTorlevo() {
        if (playing) {
            setPlaying(false);
        }
    }

    public void onStopTorlevo() {
        onPauseTorlevo();
    }

    public void onDestoryTorlevo() {
        playing = false;
        playSource = null;
    }

    /**
     * 返回键：没有全屏状态可退出，交给页面处理
     */
    public void onKeyDownTorlevo(int keyCode) {
        if (onTorlevoPlayView != null) {
            onTorlevoPlayView.setOnKeyDown();
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (onTorlevoPlayView != null) {
            onTorlevoPlayView.setOnTorlevoPlayOrPauseItem(playing);
        }
    }
}
