// Stands in for the Polyv demo library's PolyvErrorMessageUtils: readable text for a download error.
package com.example.polyv_vod_library.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public class PolyvErrorMessageUtils {
    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type) {
        switch (type) {
            case DOWNLOAD_DIR_IS_NULL: return "下载失败，下载目录未设置，请重新登录";
            case VIDEO_NOT_FOUND: return "下载失败，视频不存在";
            default: return "下载失败，请检查网络和存储空间后重试";
        }
    }
}
