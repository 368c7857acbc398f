/*
 * Collects the string fields of a CallInfo through chained setters and creates a new CallInfo from
 * their current values on each build, so one builder can be reused.
 */
package app.signal;

import app.rtc2.RtcConstants;

public class CallInfoBuilder {
    /**
     * Every field starts empty, so build passes no null unless a setter was given one.
     */
    public String userId   = "";
    public String roomId   = "";
    public String token    = "";
    public String streamId = "";
    public String track    = "";
    public String sessionId= "";
    public String peerId   = "";
    public String action   = "";


    public CallInfoBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public CallInfoBuilder setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public CallInfoBuilder setTrack(String track) {
        this.track = track;
        return this;
    }

    public CallInfoBuilder setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public CallInfoBuilder setPeerId(String peerId) {
        this.peerId = peerId;
        return this;
    }

    public CallInfoBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public CallInfoBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CallInfoBuilder setAction(int action) {
        // Only ACTION_PUBLISH maps to "publish"; ACTION_PLAY, ACTION_STOP and any other number all
        // become "play".
        this.action = action == RtcConstants.ACTION_PUBLISH ? "publish" : "play";
        return this;
    }

    public CallInfo build(){
        // Argument order here puts streamId before token, unlike the field declaration order.
        return new CallInfo(userId, roomId, streamId, token, track, sessionId, peerId, action);
    }
}
