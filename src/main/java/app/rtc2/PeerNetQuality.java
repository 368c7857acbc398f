/*
 * Holds one stream's measured network figures (rtt, delay, lost), tagged with a stream id and a
 * numeric type, and checks them against a StreamQualityLimits.
 */
package app.rtc2;

public class PeerNetQuality {
    public int rtt;
    public int delay;
    public int lost;
    public String streamId;
    public int streamType;

    public int getDelay() {
        return delay;
    }

    public int getLost() {
        return lost;
    }

    public int getRtt() {
        return rtt;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    @Override
    public String toString() {
        return "PeerNetQuality{" +
                "mStreamId='" + streamId + '\'' +
                ", mStreamType=" + streamType +
                ", mRtt=" + rtt +
                ", mDelay=" + delay +
                ", mLost=" + lost +
                '}';
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Returns false for null limits; otherwise the stream is degraded when a limit value is
     * strictly below a measured one. Type 1 compares lost with minHeight, then rtt with minWidth;
     * every other type compares lost with maxBitrate, then delay with maxFps. Example: type 0,
     * lost 5, maxBitrate 3 gives true without reading delay.
     */
    public boolean isDegraded(StreamQualityLimits limits){
        if(null == limits)
            return false;
        if(streamType != 1){
            if(limits.getMaxBitrate() < lost)
                return true;
            return limits.getMaxFps() < delay;
        }
        else{
            if(limits.getMinHeight() < lost)
                return true;
            return limits.getMinWidth() < rtt;
        }
    }
}
