/*
 * A plain holder for one device video. Its fields are public and can also be reached through
 * getters and setters, except size, which has only a setter.
 */
package com.raldator.ringtones2021_androids.bean;

/**
 * A video on the device: its file, thumbnail, duration in ms and size in bytes.
 */
public class LocalVideoBean {
    public String path;
    public String thumbPath;
    /**
     * Stored in milliseconds; CommonUtil.getTime turns 125000 into "02:05".
     */
    public int duration;
    public long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
