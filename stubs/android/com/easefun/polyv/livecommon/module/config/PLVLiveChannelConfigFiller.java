// Stands in for the Polyv live SDK's PLVLiveChannelConfigFiller: the live account setup (no live service here).
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveChannelConfigFiller {
    public static void setupAccount(String userId, String appId, String appSecret) { }
}
