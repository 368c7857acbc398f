// Stands in for the Tencent LiteAV demo player's SuperPlayerModel: what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
    public String seekPosition;
    public boolean isShowShare;
    public int deviceModel;
}
