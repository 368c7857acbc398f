// Stands in for the Polyv VOD SDK's PolyvDownloaderErrorReason: why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType {
        DOWNLOAD_DIR_IS_NULL(1), VIDEO_NOT_FOUND(2), DOWNLOAD_ERROR(3);
        private final int code;
        ErrorType(int code) { this.code = code; }
        public int getCode() { return code; }
    }

    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) { this.type = type; }

    public ErrorType getType() { return type; }
}
