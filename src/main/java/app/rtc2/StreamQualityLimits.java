/*
 * Mutable bounds for width, height, frame rate and bitrate, read by PeerNetQuality.isDegraded;
 * that check uses only maxBitrate, maxFps, minHeight and minWidth, so minFps and minBitrate do not
 * affect it.
 */
package app.rtc2;

public class StreamQualityLimits {
    public int minWidth;
    public int minHeight;
    public int minFps;
    public int maxFps;
    public int maxBitrate;
    public int minBitrate;

    /**
     * Arguments come in the order minWidth, minHeight, minFps, maxFps, maxBitrate, minBitrate,
     * with max bitrate before min; nothing checks that each min stays at or below its max.
     */
    public StreamQualityLimits(int minWidth, int minHeight, int minFps, int maxFps, int maxBitrate, int minBitrate) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.minFps = minFps;
        this.maxFps = maxFps;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getMaxFps() {
        return maxFps;
    }


    public int getMinFps() {
        return minFps;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }
}
