package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;

/**
 * Stand-in for the maker's SDK calls (not served), answering from BFYConfig's parameters.
 */
public class BFYMethod {

    public static boolean isReviewState() {
        return BFYConfig.params().getBoolean("reviewState", false);
    }

    public static boolean isShowAdState() {
        return BFYConfig.params().getBoolean("showAdState", false);
    }

    public static String getRelyVersion(String key) {
        return BFYConfig.getOtherParamsForKey(key, "");
    }

    public static void getUpdateType(boolean silent, boolean manual, UpdateTypeListener listener) {
        ShowUpdateType type = ShowUpdateType.ShowUpdateTypeNone;
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            type = BFYConfig.params().getBoolean("forceUpdate", false)
                    ? ShowUpdateType.ShowUpdateTypeForceUpdate : ShowUpdateType.ShowUpdateTypeUpdate;
        }
        listener.onResult(type);
    }

    public static void openUrl(Activity activity, UrlType type) {
        String url = BFYConfig.getOtherParamsForKey(type.name(), "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public interface UpdateTypeListener {
        void onResult(ShowUpdateType type);
    }
}
