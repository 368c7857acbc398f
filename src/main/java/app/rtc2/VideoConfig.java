/*
 * Mutable video encoding settings: resolution, frame rate and a bitrate range with a start value,
 * built from explicit values, copied from another config, or filled with defaults.
 */
package app.rtc2;

public class VideoConfig {
    public int width; // 宽
    public int height; //高
    public int fps; // 帧率
    public int minBitrate; // 支持的最小码率
    public int maxBitrate; // 支持的最大码率
    public int startBitrate; //起始码率

    /**
     * Parameter order is width, height, fps, minBitrate, startBitrate, maxBitrate, which differs
     * from the field order; values are stored unchecked, so start may fall outside min..max.
     */
    public VideoConfig(int width, int height, int fps, int minBitrate, int startBitrate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.startBitrate = startBitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getStartBitrate() {
        return startBitrate;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Labels fields with an m_ prefix and lists the bitrates as start, max, min.
        return "VideoConfig{" +
                "m_width=" + width +
                ", m_height=" + height +
                ", m_fps=" + fps +
                ", m_startBitrate=" + startBitrate +
                ", m_maxBitrate=" + maxBitrate +
                ", m_minBitrate=" + minBitrate +
                '}';
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setStartBitrate(int startBitrate) {
        this.startBitrate = startBitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * All six fields are ints, so the copy does not share state with another; a null another
     * throws NullPointerException.
     */
    public VideoConfig(VideoConfig another) {
        this.width = another.width;
        this.height = another.height;
        this.fps = another.fps;
        this.minBitrate = another.minBitrate;
        this.maxBitrate = another.maxBitrate;
        this.startBitrate = another.startBitrate;
    }

    /**
     * Defaults: 320x240 at 20 fps, start bitrate 200 inside the 100 to 300 range.
     */
    public VideoConfig() {
        this.width = 320;
        this.height = 240;
        this.fps = 20;
        this.minBitrate = 100;
        this.maxBitrate = 300;
        this.startBitrate = 200;
    }
}
