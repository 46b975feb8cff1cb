/*
 * Serializable pair of a path and a long time, whose toString prints both in quotes.
 */
package com.raldator.ringtones2021_androids.bean;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
