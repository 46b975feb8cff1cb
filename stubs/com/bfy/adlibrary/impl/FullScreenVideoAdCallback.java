package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad library's full-screen ad callback (not served).
 */
public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean show_ad, String error, int err_code);

    void onRewardSuccessShow();
}
