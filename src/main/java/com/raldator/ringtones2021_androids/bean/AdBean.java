/*
 * Plain holder pairing a native express ad object with a video string and a flag telling the two
 * cases apart.
 */
package com.raldator.ringtones2021_androids.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdBean {
    public TTNativeExpressAd ttNativeExpressAd;
    public String video;
    public boolean isVideo;

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public String getVideo() {
        return video;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * This boolean overload sets the isVideo flag, not the video string.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }
}
