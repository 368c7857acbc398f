/*
 * Offers a single release method whose body does no work.
 */
package com.ixtetia.comfuture.utils.tool;

/**
 * 音频焦点管理：离线播放页退出时放弃音频焦点。
 * 焦点由播放器自己申请和放弃，这里没有另外持有的焦点要放弃。
 */
public class AudioFocusManager {

    public void releaseTheAudioFocus() {
    }
}
