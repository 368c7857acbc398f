/*
 * Gives a do-nothing implementation of the RoomListener callbacks. Every method here has an empty
 * body and returns without reading its arguments, so a subclass can extend this adapter and
 * override only the events it needs. No state is kept and no method calls another, so callbacks
 * may arrive in any order or any number of times with no effect here.
 */
package app.rtc;

import core.data.StreamInfo;
import core.data.StreamStatus;

/**
 * The class is concrete and not final, so it can also be created directly as a listener that
 * ignores every event.
 */
public class RoomListenerAdapter implements RoomListener {
    /**
     * An override in a subclass need not call super, since the inherited body does nothing; the
     * same holds for every method below.
     */
    @Override
    public void onJoinRoomResult(int errorCode, String roomID, String streamID, String merged) {

    }

    @Override
    public void onLeaveRoomResult(int resultCode, String err, String streamID) {

    }

    @Override
    public void onServerDisconnect() {

    }

    @Override
    public void onAudioDeviceChanged(int devices) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onWarning(int warningCode) {

    }

    @Override
    public void onLocalAudioLevel(int vol) {

    }

    @Override
    public void onRemoteAudioLevel(String streamID, int vol) {

    }

    @Override
    public void onRemoteUserJoin(String userId) {

    }

    @Override
    public void onRemoteUserLeave(String userID, int resultCode) {

    }

    /**
     * The info argument is never read here, so a null or any other value passes without error.
     */
    @Override
    public void onRemotePublish(StreamInfo streamInfo) {
    }

    @Override
    public void onRemoteUnPublish(StreamInfo streamInfo) {

    }

    @Override
    public void onRemoteRTCStatus(StreamStatus status) {

    }
    @Override
    public void onSendRTCStatus(StreamStatus status) {

    }
    @Override
    public void onAudioFileFinish() {

    }

    /**
     * All six arguments, including the camera flag, are dropped; a subclass that needs them must
     * override this method itself.
     */
    @Override
    public void onRemoteStreamMuteRsp(int status, String from, String userId, int ratio, int borderStatus, boolean camera) {
    }

    @Override
    public void onLocalStreamMuteRsp(int statusCode, String errMsg, int ratio, int borderStatus, boolean camera) {
    }

    @Override
    public void onAddStreams(int resultCode, String err) {

    }

    @Override
    public void onDelStreams(int resultCode, String err) {

    }

    /**
     * The result code, message and stream info are all ignored, so a failing result code is
     * silently discarded unless a subclass overrides this.
     */
    @Override
    public void onSubscribeResult(int resultCode, String errMsg, StreamInfo info) {

    }

    @Override
    public void onUnSubscribeResult(int resultCode, String err, StreamInfo streamInfo) {

    }

    @Override
    public void onMessageNotify(int resultCode, String userListJSON) {

    }
    @Override
    public void onLocalPublish(int status, String errMsg, StreamInfo info) {
    }

    @Override
    public void onLocalUnPublish(int status, String errMsg, StreamInfo info) {

    }

    @Override
    public void onLocalUnPublishOnly(int status, String errMsg, StreamInfo info) {

    }

    @Override
    public void onFirstLocalVideoFrame() {

    }

    @Override
    public void onStartLocalRenderFailed(String userID) {

    }

    @Override
    public void onPeerLostConnection(int resultCode, StreamInfo info) {

    }

    @Override
    public void onPeerReconnect(int resultCode, StreamInfo info) {

    }

    @Override
    public void onServerBroadcastMessage(String sender, String message) {

    }

    @Override
    public void onRecordStart(int resultCode, String streamID) {

    }

    @Override
    public void onRecordStop(int resultCode) {

    }

    /**
     * Seven values arrive with each record status notification, and this adapter neither checks
     * nor stores any of them.
     */
    @Override
    public void onRecordStatusNotify(int even, int status, String resType, String taskID, String userID, String resID, String desc) {

    }

    @Override
    public void onLogOffUsers(int status, String streamId) {

    }

    @Override
    public void onLogOffNotify(int result, String err) {

    }

    @Override
    public void onRemoteTrackNotify(String from, int type, int event, boolean audioStatus) {

    }

    @Override
    public void onNetWorkQuality(String streamId, int upQuality, int downQuality, int clientType) {

    }

    @Override
    public void onRejoiningRoom(String snAppId) {

    }

    @Override
    public void onRejoinRoomResult(String snAppId) {

    }

    @Override
    public void onKickoff(int reason) {

    }

    /**
     * The ids array is never read, so an empty or null array causes no failure here.
     */
    @Override
    public void onRelayStatusNotify(int event, int status, String roomID, String streamID, String targetUrl, String errMsg, String[] ids) {
    }

    /**
     * As with the other callbacks, the five arguments are discarded and the method returns at
     * once.
     */
    @Override
    public void onQueryMix(int errorcode, String userId, int option, String url, String prev) {

    }
}
