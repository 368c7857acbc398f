// Stands in for the Polyv business SDK's PolyvVodSDKClient: the VOD account setup (no Polyv service here).
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    public static PolyvVodSDKClient getInstance() { return INSTANCE; }

    /** Only the Polyv service checks the account, and there is none here. */
    public void setConfig(String config, String appId, String appSecret) { }
}
