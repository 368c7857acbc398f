// Stands in for the Polyv live SDK's PLVLiveLoginResult: the channel a login entered.
package com.pelrinex.livescenes.feature.login;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

public class PLVLiveLoginResult {
    private final PLVLiveChannelType channelTypeNew;

    public PLVLiveLoginResult(PLVLiveChannelType channelTypeNew) { this.channelTypeNew = channelTypeNew; }

    public PLVLiveChannelType getChannelTypeNew() { return channelTypeNew; }
}
