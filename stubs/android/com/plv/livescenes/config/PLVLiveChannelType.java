// Stands in for the Polyv live SDK's PLVLiveChannelType: kinds of live channel.
package com.plv.livescenes.config;

public enum PLVLiveChannelType {
    PPT, ALONE
}
