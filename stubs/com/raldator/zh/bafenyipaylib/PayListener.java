package com.raldator.zh.bafenyipaylib;

/**
 * Stand-in for the maker's billing listener (not served).
 */
public class PayListener {
    public interface GetPayResult {
        void onSuccess();

        default void onFail() {
        }
    }
}
