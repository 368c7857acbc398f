/*
 * Adapts the TRTC SDK's callback interface to the PLV listener given to the constructor, and most
 * callbacks hand their arguments straight on. The three that carry SDK types differ. Network
 * quality and voice volume entries are copied field by field into new PLV objects and lists, and
 * statistics are wrapped through a PLV constructor, so the listener receives no TRTCCloudDef or
 * TRTCStatistics instances. The listener is the only state kept, and events reach it in the order
 * and on the thread the SDK calls them.
 */
package com.plv.rtc.trtc.orientation;

import android.os.Bundle;

import com.plv.rtc.trtc.PLVTRTCDef;
import com.plv.rtc.trtc.PLVTRTCEventListener;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * 腾讯TRTC事件转发器
 */
public class TrtcEventForwarder extends TRTCCloudListener {

    /**
     * Every callback calls this without a null check, so it must be non-null.
     */
    private PLVTRTCEventListener listener;

    /**
     * The reference is stored as given, and with no setter the same listener receives every event
     * for the life of this forwarder.
     */
    public TrtcEventForwarder(PLVTRTCEventListener listener) {
        this.listener = listener;
    }

    /**
     * Route values stay raw SDK integers; no mapping to PLV constants happens here.
     */
    @Override
    public void onAudioRouteChanged(int routing, int oldRouting) {
        listener.onAudioRouteChanged(routing, oldRouting);
    }

    @Override
    public void onCameraDidReady() {
        listener.onCameraDidReady();
    }

    @Override
    public void onConnectOtherRoom(String userId, int errorCode, String errorMsg) {
        listener.onConnectOtherRoom(userId, errorCode, errorMsg);
    }

    @Override
    public void onConnectionLost() {
        listener.onConnectionLost();
    }

    @Override
    public void onConnectionRecovery() {
        listener.onConnectionRecovery();
    }

    @Override
    public void onDisConnectOtherRoom(int errorCode, String errorMsg) {
        listener.onDisConnectOtherRoom(errorCode, errorMsg);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        listener.onEnterRoom(elapsed);
    }

    /**
     * The extraInfo Bundle is passed on as the same reference, not copied.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        listener.onError(errCode, errMsg, extraInfo);
    }

    @Override
    public void onExitRoom(int reason) {
        listener.onExitRoom(reason);
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        listener.onFirstAudioFrame(userId);
    }

    /**
     * streamType, width and height pass through unchanged as SDK integers.
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        listener.onFirstVideoFrame(userId, streamType, width, height);
    }

    @Override
    public void onMicDidReady() {
        listener.onMicDidReady();
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        // Only quality and userId are copied, for the local entry and for each remote one, so any
        // other fields of the SDK type are dropped. Example: two remote entries give a new list of
        // two PLV entries in the same order; an empty list gives an empty list, and a null list
        // throws before the listener is called.
        PLVTRTCDef.TRTCQuality plvQuality = new PLVTRTCDef.TRTCQuality();
        plvQuality.quality = trtcQuality.quality;
        plvQuality.userId = trtcQuality.userId;
        // Sized to the source so filling it never has to grow the list.
        ArrayList<PLVTRTCDef.TRTCQuality> plvQualityList = new ArrayList<>(arrayList.size());
        for (TRTCCloudDef.TRTCQuality tmp : arrayList) {
            PLVTRTCDef.TRTCQuality plvItem = new PLVTRTCDef.TRTCQuality();
            plvItem.quality = tmp.quality;
            plvItem.userId = tmp.userId;
            plvQualityList.add(plvItem);
        }
        listener.onNetworkQuality(plvQuality, plvQualityList);
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // The message array is forwarded as the same reference, so the listener sees the SDK's
        // bytes directly.
        listener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {
        listener.onRecvSEIMsg(userId, message);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        listener.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        listener.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onScreenCapturePaused() {
        listener.onScreenCapturePaused();
    }

    @Override
    public void onScreenCaptureResumed() {
        listener.onScreenCaptureResumed();
    }

    @Override
    public void onScreenCaptureStarted() {
        listener.onScreenCaptureStarted();
    }

    /**
     * The stop reason is forwarded as the raw SDK integer.
     */
    @Override
    public void onScreenCaptureStopped(int reason) {
        listener.onScreenCaptureStopped(reason);
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        listener.onSendFirstLocalAudioFrame();
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        listener.onSendFirstLocalVideoFrame(streamType);
    }

    @Override
    public void onSetMixTranscodingConfig(int errCode, String errMsg) {
        listener.onSetMixTranscodingConfig(errCode, errMsg);
    }

    @Override
    public void onStartPublishCDNStream(int errCode, String errMsg) {
        listener.onStartPublishCDNStream(errCode, errMsg);
    }

    @Override
    public void onStartPublishing(int err, String errMsg) {
        listener.onStartPublishing(err, errMsg);
    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {
        // A new PLV statistics object is built on every callback, and its constructor decides
        // which values are copied.
        listener.onStatistics(new PLVTRTCDef.TRTCStatistics(trtcStatistics));
    }

    @Override
    public void onStopPublishCDNStream(int errCode, String errMsg) {
        listener.onStopPublishCDNStream(errCode, errMsg);
    }

    @Override
    public void onStopPublishing(int err, String errMsg) {
        listener.onStopPublishing(err, errMsg);
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        listener.onSwitchRole(errCode, errMsg);
    }

    @Override
    public void onSwitchRoom(int errCode, String errMsg) {
        listener.onSwitchRoom(errCode, errMsg);
    }

    /**
     * The connection lost, try to reconnect and recovery events are forwarded one to one, and no
     * connection state is tracked here.
     */
    @Override
    public void onTryToReconnect() {
        listener.onTryToReconnect();
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        listener.onUserAudioAvailable(userId, available);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        listener.onUserSubStreamAvailable(userId, available);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        listener.onUserVideoAvailable(userId, available);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // Each entry keeps its volume and userId in source order, and totalVolume passes through
        // unchanged. Example: entries (a, 30) and (b, 0) become two new PLV entries (a, 30) and
        // (b, 0); an empty list gives an empty list.
        ArrayList<PLVTRTCDef.TRTCVolumeInfo> tmpList = new ArrayList<>(userVolumes.size());
        for (TRTCCloudDef.TRTCVolumeInfo v : userVolumes) {
            PLVTRTCDef.TRTCVolumeInfo ele = new PLVTRTCDef.TRTCVolumeInfo();
            ele.volume = v.volume;
            ele.userId = v.userId;
            tmpList.add(ele);
        }
        listener.onUserVoiceVolume(tmpList, totalVolume);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        // As with onError, the warning code is not translated and the Bundle is the same
        // reference.
        listener.onWarning(warningCode, warningMsg, extraInfo);
    }

}
