/*
 * Application subclass that stores itself in a static field during onCreate, so other code can get
 * an application Context through getContext. It also exposes one shared UMAuthListener whose
 * callbacks only write the result to the log.
 */
package com.ixtetia.comfuture.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 应用入口
 */
public class App extends Application {

    private static App instance;

    /**
     * 退出登录时取消微信授权的回调
     */
    public static UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.d("App", "取消授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // getMessage may be null, and then the log text ends in the word null.
            Log.d("App", "取消授权失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d("App", "取消授权取消");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this assignment runs, getContext returns null.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
