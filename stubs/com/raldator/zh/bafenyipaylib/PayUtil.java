package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's billing SDK (not served). Every order answers unpaid; only a test's own
 * call to markPaid makes a product answer paid.
 */
public class PayUtil {
    private static final Set<String> paidProducts = new HashSet<>();

    public static void markPaid(String productId) {
        paidProducts.add(productId);
    }

    public static void clearPaid() {
        paidProducts.clear();
    }

    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret, String productId,
                                         String productName, String price, boolean home, PayListener.GetPayResult result) {
        if (paidProducts.contains(productId)) {
            PreferenceUtil.put("isPro", true);
            result.onSuccess();
        }
    }

    public static void pay(Activity activity, String appId, String appSecret, String productId, String productName,
                           String price, PayListener.GetPayResult result) {
        if (paidProducts.contains(productId)) {
            result.onSuccess();
        } else {
            result.onFail();
        }
    }
}
