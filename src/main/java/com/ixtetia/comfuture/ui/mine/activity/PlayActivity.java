/*
 * Plays one video, chosen by the launching intent, in one of two player views and hides the other
 * one, and it hands playback to a bound background service when the activity stops. onCreate binds
 * that service and reads the title, URL, video type, cover and course title extras. It then picks
 * polyvPlayer when the type equals "polyv" and qcloudPlayer otherwise. The resume, pause and stop
 * callbacks forward to the players only when isBackgroundPlay is false. While it is true, as
 * initialised, onStop starts the binder and onResume stops it. Player callbacks update playStatus,
 * the keep-screen-on flag and watchTime, and the back callbacks finish the activity.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.polyv_vod_library.util.PolyvScreenUtils;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.polyv.PolyvPlayerView;
import com.ixtetia.comfuture.polyv.service.CacheBackgroundPlayService;
import com.ixtetia.comfuture.utils.tool.AudioFocusManager;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 描述:播放界面
 */
public class PlayActivity extends AppCompatActivity implements SuperPlayerView.onQcloudPlayClickItem,
    PolyvPlayerView.onPolyvPlayView {

    @BindView(R.id.qcloud_player)
    SuperPlayerView qcloudPlayer;
    @BindView(R.id.polyv_player)
    PolyvPlayerView polyvPlayer;

    /**
     * Starts at "0", so the first qcloud play begins from the start; setOnQcloudProgressItem
     * overwrites it with each progress string the player reports.
     */
    private String watchTime = "0";
    private int mDeviceModel = 1;
    private String videoType;
    private String playTitle;//要播放的名
    private String playUrl;//要播放的url
    private String cover;//封面
    private SuperPlayerModel playerModel;
    private AudioFocusManager audioFocusManager;

    //后台播放相关
    private String courseTitle;//录播标题
    /**
     * Stays null until onServiceConnected delivers it, so every use below checks for null first.
     */
    private CacheBackgroundPlayService.PlayBinder playBinder;

    /**
     * Kept in a field so that onDestroy can unbind with the same connection object that was bound
     * here.
     */
    private ServiceConnection playConnection;

    /**
     * 是否后台播放：ture允许
     */
    private boolean isBackgroundPlay = true;

    /**
     * 播放状态
     */
    private boolean playStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        audioFocusManager = new AudioFocusManager();
        //创建服务连接，并绑定服务
        playConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                playBinder = (CacheBackgroundPlayService.PlayBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        CacheBackgroundPlayService.bindService(this, playConnection);

        polyvPlayer.onAutoContinuePolyv(true);

        Intent intent = getIntent();
        playTitle = intent.getStringExtra("intent_title");
        playUrl = intent.getStringExtra("intent_playUrl");
        videoType = intent.getStringExtra("intent_videoType");
        cover = intent.getStringExtra("intent_cover");
        courseTitle = intent.getStringExtra("intent_courseName");

        qcloudPlayer.setOnQcloudItemClick(this);
        polyvPlayer.setOnPolyvItemClick(this);

        // A null type leaves both views as the layout declares them and starts nothing. For
        // example, "polyv" with URL "abc" calls initPolyvPlay("abc"), while any other type such as
        // "mp4" shows and configures qcloudPlayer.
        if (videoType != null) {
            if (videoType.equals("polyv")) {
                polyvPlayer.setVisibility(View.VISIBLE);
                qcloudPlayer.setVisibility(View.GONE);
            } else {
                polyvPlayer.setVisibility(View.GONE);
                qcloudPlayer.setVisibility(View.VISIBLE);
                initSuperPlayer();
            }
            // The title must be present as well as the URL, even though only the URL is passed on;
            // the player view is already chosen when either one is missing.
            if (playTitle != null && playUrl != null) {
                if (videoType.equals("polyv")) {
                    initPolyvPlay(playUrl);
                } else {
                    initPlay(playUrl);
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initSuperPlayer() {
        // Writes to the shared global config instance, so these values hold for every qcloud
        // player that reads it, and then requests mode 2, the same mode onResume restores when it
        // finds mode 3.
        SuperPlayerGlobalConfig superPlayerGlobalConfig = SuperPlayerGlobalConfig.getInstance();
        superPlayerGlobalConfig.maxCacheItem = 0;
        superPlayerGlobalConfig.enableHWAcceleration = true;
        superPlayerGlobalConfig.renderMode = 1;
        qcloudPlayer.requestPlayMode(2);
    }

    /**
     * 初始化播放
     */
    private void initPlay(String url) {
        playerModel = new SuperPlayerModel();
        playerModel.videoURL = url;
        // Resumes from the stored watchTime; at creation this is "0".
        playerModel.seekPosition = watchTime;
        playerModel.isShowShare = false;
        playerModel.deviceModel = 1;
        //请求播放
        qcloudPlayer.playWithMode(playerModel);
    }

    /**
     * 初始化保利威视频播放器
     */
    private void initPolyvPlay(String vid) {
        // Sizes the screen for 16:9 before the player is initialised with the vid.
        PolyvScreenUtils.generateHeight16_9(this);

        //设置播放器参数
        polyvPlayer.initPlay(vid, mDeviceModel, "cache", null, null, null);
        // Clears the keep-screen-on flag while still marking playStatus as playing.
        isScreeOn(false);
        playStatus = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With background play on, foreground callbacks leave the players alone and only stop the
        // service's playback that onStop started.
        if (!isBackgroundPlay) {
            //播放器播放状态为播放时，调用onResume（）
            if (qcloudPlayer.getPlayState() == 1) {
                qcloudPlayer.onResume();
                if (qcloudPlayer.getPlayMode() == 3) {
                    qcloudPlayer.requestPlayMode(2);
                }
            }
            polyvPlayer.onResumePolyv();
        } else {
            if(null != playBinder) {
                playBinder.stop();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isBackgroundPlay) {
            //播放模式不为3时执行 onPause()
            if (qcloudPlayer.getPlayMode() != 3) {
                qcloudPlayer.onPause();
            }
            polyvPlayer.onPausePolyv();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isScreeOn(false);
        qcloudPlayer.release();
        // The mode is read after release(), and resetPlayer is skipped in mode 3.
        if (qcloudPlayer.getPlayMode() != 3) {
            qcloudPlayer.resetPlayer();
        }
        polyvPlayer.onDestoryPolyv();

        if (null != audioFocusManager) {
            audioFocusManager.releaseTheAudioFocus();
        }
        //为使Activity销毁同时，后台播放也停止，需在destroy时停止音频播放
        if (null != playBinder) {
            playBinder.stop();
        }
        // Unbinds unconditionally with the connection bound in onCreate.
        unbindService(playConnection);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isBackgroundPlay) {
            if (null != playBinder) {
                // Hands the course title, video title and logo icon to the service; if the binder
                // has not connected yet, nothing is started.
                playBinder.start(courseTitle, playTitle, R.mipmap.logo);
            }
        } else {
            polyvPlayer.onStopPolyv();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Forwards 0 to the polyv player and then lets default back handling run.
            polyvPlayer.onKeyDownPolyv(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOnQcloudBackPlay(boolean backPlay) {

    }

    @Override
    public void setOnQcloudHideLoadingItem() {

    }

    @Override
    public void onOnQcloudPauseOrPlay(boolean isOrPlay) {
        // Keeps the screen on exactly while the qcloud player reports playing.
        playStatus = isOrPlay;
        isScreeOn(isOrPlay);
    }

    private void isScreeOn(boolean b) {
        if (b) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setOnPolyvPlayOrPauseItem(boolean b) {
        // Unlike the qcloud callback, this one leaves the keep-screen-on flag unchanged.
        playStatus = b;
    }

    @Override
    public void setOnPolyvBackPlay(boolean isBackPay) {

    }

    @Override
    public void setOnPolyvShowItem() {

    }

    @Override
    public void setOnPolyvSpeedItem(int speedStart) {

    }

    @Override
    public void setOnKeyDown() {
        finish();
    }

    @Override
    public void setOnPolyvShareItem() {

    }

    @Override
    public void setOnPolyvBackItem(int isBackItem) {
        finish();
    }

    @Override
    public void setOnPolyvFullItem() {

    }


    @Override
    public void setOnQcloudBackItem(int backItem) {
        // Both 0 and 1 finish the activity; any other value is ignored.
        if (backItem == 1) {
            finish();
        } else if (backItem == 0) {
            finish();
        }
    }

    @Override
    public void setOnQcloudFullBackItem() {

    }

    @Override
    public void setOnQcloudShareItem() {

    }

    @Override
    public void setOnQcloudFullItem() {

    }

    @Override
    public void setOnQcloudSpeedItem(float speedStart) {

    }

    @Override
    public void setOnQcloudProgressItem(String durationStr) {
        watchTime = durationStr;
    }
}
