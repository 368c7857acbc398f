package com.ixtetia.comfuture.torlevo;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 描述: 保利威用户客户端，为当前登录用户设置视频下载目录并交给点播SDK
 */
public class TorlevoUserClient {
    private static final TorlevoUserClient instance = new TorlevoUserClient();

    public static TorlevoUserClient getInstance() {
        return instance;
    }

    /**
     * 初始化下载目录：应用私有存储下的 torlevodownload/用户ID
     */
    public void initDownloadDir(Context context, String userId) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File downloadDir = new File(root, "torlevodownload" + File.separator + userId);
        downloadDir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
    }
}
