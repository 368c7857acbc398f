// Stands in for the Polyv VOD SDK's download speed listener (bytes per second, main thread).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
