// Stands in for the Polyv VOD SDK's download start listener (main thread).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener {
    void onStart();
}
