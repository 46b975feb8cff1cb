/*
 * Holds three int values, icon, background and blur, set together by the constructor and exposed
 * by getters and setters.
 */
package com.raldator.ringtones2021_androids.bean;

public class MainItem {
    public int icon;
    public int background;
    public int blur;
    /**
     * Values are stored as given, with no checks.
     */
    public MainItem(int icon,int background,int blur){
        this.icon=icon;
        this.background=background;
        this.blur=blur;
    }
    public int getBackground() {
        return background;
    }

    public int getBlur() {
        return blur;
    }

    public int getIcon() {
        return icon;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
