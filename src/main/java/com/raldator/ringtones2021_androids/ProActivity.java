/*
 * Builds the pro page in initData: a horizontal carousel of three pro images given to ProAdapter,
 * a price label, and one click listener shared by the close icon and the buy button. The price
 * depends on how long ago the app first started, read from the "data_time" preference that
 * SplashActivity writes. The same price string is shown on screen and passed to PayUtil.pay. A
 * successful payment sets the "isPro" preference, which CommonUtil.isVip reads, and closes the
 * page; a failure only shows a toast and leaves the page open.
 */
package com.raldator.ringtones2021_androids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.adapter.ProAdapter;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;

import java.util.Arrays;

/**
 * The pro (VIP) page: a carousel of what pro brings, the price and the buy button.
 */
public class ProActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(new ProAdapter(this, Arrays.asList(R.mipmap.icon_pro_one, R.mipmap.icon_pro_two, R.mipmap.icon_pro_three)));
        // If "data_time" was stored one day before, the window is open and the price is 18.00; if
        // it was stored three days before, or never, the price is 38.00.
        String price = CommonUtil.getPrice(CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("data_time", "")));
        ((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.pro_price, price));
        setOnClickListeners(new int[]{R.id.pop_icon, R.id.tv_buy}, view -> {
            // Only two ids are registered, so every click that is not pop_icon is the buy button.
            if (view.getId() == R.id.pop_icon) {
                finish();
                return;
            }
            PayUtil.pay(this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "Ringtone_Plus_pro",
                    "来电秀炫酷_VIP", price, new PayListener.GetPayResult() {
                        @Override
                        public void onSuccess() {
                            PreferenceUtil.put("isPro", true);
                            finish();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort(R.string.toast_pay_failed);
                        }
                    });
        });
    }
}
