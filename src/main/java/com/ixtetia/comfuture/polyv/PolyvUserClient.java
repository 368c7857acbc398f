/*
 * Points the Polyv SDK at a download folder for the given user, through one shared instance.
 */
package com.ixtetia.comfuture.polyv;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 描述: 保利威用户客户端，为当前登录用户设置视频下载目录并交给点播SDK
 */
public class PolyvUserClient {
    private static final PolyvUserClient instance = new PolyvUserClient();

    public static PolyvUserClient getInstance() {
        return instance;
    }

    /**
     * 初始化下载目录：应用私有存储下的 polyvdownload/用户ID
     */
    public void initDownloadDir(Context context, String userId) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Example: user 42 gets <root>/polyvdownload/42; an existing folder is kept as is.
        File downloadDir = new File(root, "polyvdownload" + File.separator + userId);
        downloadDir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
    }
}
