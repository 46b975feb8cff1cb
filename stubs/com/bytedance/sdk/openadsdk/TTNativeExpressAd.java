package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's native express ad (not served).
 */
public interface TTNativeExpressAd {
}
