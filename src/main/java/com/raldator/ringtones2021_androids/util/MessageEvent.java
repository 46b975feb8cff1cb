/*
 * Carries a single int code on EventBus; DazzleFragment, for example, reacts to 9.
 */
package com.raldator.ringtones2021_androids.util;

/**
 * A message posted on EventBus; the number tells the receivers what happened.
 */
public class MessageEvent {
    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
