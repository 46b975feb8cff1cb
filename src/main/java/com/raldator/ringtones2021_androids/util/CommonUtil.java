/*
 * Static helpers shared across the screens: the pro flag and the remote ad config, the two-day
 * offer price that ProActivity shows, duration formatting, and lookups from a shape position or a
 * pro carousel image to its art and title.
 */
package com.raldator.ringtones2021_androids.util;

import android.content.Context;

import com.la68.e36k.dknf.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
    /**
     * The index is the shape position that DazzleFragment passes to FloatingDazzleView.setShape: 0
     * circle, 1 square, 2 triangle, 3 diamond.
     */
    public static final int[] SHAPES = {R.mipmap.icon_shape_circle, R.mipmap.icon_shape_square,
            R.mipmap.icon_shape_triangle, R.mipmap.icon_shape_diamond};
    /** How "data_time" is stored by SplashActivity and read back here. */
    public static final String DATE_PATTERN = "yyyy.MM.dd.HH.mm";
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms; the L makes the last multiplication a long one.
     */
    public static final long TWO_DAYS = 2 * 24 * 60 * 60 * 1000L;

    public static boolean isVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    public static String getLocationAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    /**
     * True while less than two days have passed since date ("yyyy.MM.dd.HH.mm"); false for an
     * empty or unreadable date.
     */
    public static boolean getGapCountTimeTwo(String date) {
        try {
            Date start = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
            // A start 47 hours ago gives about 169,200,000 ms, which is under the limit, so the
            // result is true; a start 49 hours ago gives false.
            return System.currentTimeMillis() - start.getTime() < TWO_DAYS;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The offer price inside the two-day window, the regular price outside it.
     */
    public static String getPrice(boolean inOfferWindow) {
        return inOfferWindow ? "18.00" : "38.00";
    }

    public static String getTime(int durationMs) {
        // Integer division drops the milliseconds, and minutes are not capped at 59: 3,725,999 ms
        // becomes 3725 s, shown as "62:05".
        int seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int getImage(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return SHAPES[position];
    }

    public static int getCenter(int imageRes) {
        // Any image other than the second and third, including the first, maps to the first center
        // art; getTitle follows the same rule.
        if (imageRes == R.mipmap.icon_pro_two) {
            return R.mipmap.icon_pro_center_two;
        } else if (imageRes == R.mipmap.icon_pro_three) {
            return R.mipmap.icon_pro_center_three;
        }
        return R.mipmap.icon_pro_center_one;
    }

    public static String getTitle(Context context, int imageRes) {
        if (imageRes == R.mipmap.icon_pro_two) {
            return context.getString(R.string.pro_title_two);
        } else if (imageRes == R.mipmap.icon_pro_three) {
            return context.getString(R.string.pro_title_three);
        }
        return context.getString(R.string.pro_title_one);
    }
}
