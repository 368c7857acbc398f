// Stands in for the AppUpdate library's UpdateConfiguration (with the app's forced/online flags): logging,
// opening the installer after the download, and the download listener.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private boolean forcedUpgrade, onLine;
    private boolean enableLog, jumpInstallPage;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) { this.enableLog = enableLog; return this; }

    public boolean isEnableLog() { return enableLog; }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) { this.jumpInstallPage = jumpInstallPage; return this; }

    public boolean isJumpInstallPage() { return jumpInstallPage; }

    /** Not used: this stand-in shows no download notification. */
    public UpdateConfiguration setShowNotification(boolean showNotification) { return this; }

    /** Not used: this stand-in shows no "downloading in background" toast. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) { return this; }

    /** Not used: this stand-in shows no update dialog that could be forced or dismissed. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) { this.forcedUpgrade = forcedUpgrade; return this; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }

    /** Not used: the APK always comes from apkUrl. */
    public UpdateConfiguration setOnLine(boolean onLine) { this.onLine = onLine; return this; }

    public boolean isOnLine() { return onLine; }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) { onDownloadListener = listener; return this; }

    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
}
