/*
 * Main screen with four tabs, each a fragment that is hidden or shown inside flt_main. The static
 * currentTab, starting at 2, picks the first fragment shown and tracks the visible one; each tab
 * tap goes through switchFragment, which also recolours the labels. initData resets the dazzle
 * flags, runs the pay library's order check, counts app starts, may show ads, and flags a new
 * version when the configured update version is above the current code. That flag sets
 * app.initialized, which onResume reads to decide whether to update viewTag from the stored
 * privacy value. Back must be pressed twice within 2000 ms to finish.
 */
package com.raldator.ringtones2021_androids;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.app.app;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.CallPhoneFragment;
import com.raldator.ringtones2021_androids.fragment.DazzleFragment;
import com.raldator.ringtones2021_androids.fragment.LiveFragment;
import com.raldator.ringtones2021_androids.fragment.SettingFragment;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.ringtones2021_androids.util.DialogUtil;
import com.raldator.ringtones2021_androids.view.FloatingDazzleView;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.la68.e36k.dknf.R;

import lib.app.core.fragment.PopUpsFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * The four fragments are created with the activity; createFragments lists them as indexes 0 to
     * 3, the same indexes the tabs pass to switchFragment.
     */
    public PopUpsFragment popUpsFragment = new PopUpsFragment();
    public CallPhoneFragment callPhoneFragment = new CallPhoneFragment();
    public LiveFragment liveFragment = new LiveFragment();
    public SettingFragment settingFragment = new SettingFragment();
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    /**
     * Static, so it is shared by every instance and outlives recreation: a new MainActivity opens
     * on the last tab chosen rather than on tab 2.
     */
    public static int currentTab = 2;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    public long lastBackPressTime;
    @BindView(R.id.tv_video)
    public TextView tv_video;
    @BindView(R.id.tv_ringtone)
    public TextView tv_ringtone;
    @BindView(R.id.tv_dazzle)
    public TextView tv_dazzle;
    @BindView(R.id.tv_lighting)
    public TextView tv_lighting;
    @BindView(R.id.flt_main)
    public FrameLayout flt_main;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setBarForWhite();
        initFragments();
        setClickListeners();

        //每次进入主页，去掉缓存
        if (PreferenceUtil.getBoolean("is_dazzle_open", false)) {
            PreferenceUtil.put("is_dazzle_open", false);
            PreferenceUtil.put("isFirst_dazzle", false);
        }

        // The price passed depends on the stored "data_time" value through CommonUtil; the success
        // callback is empty, so nothing on this screen changes when the check succeeds.
        PayUtil.checkOrderForHome(app.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(),
                "Ringtone_Plus_pro", "来电秀炫酷_VIP", CommonUtil.getPrice(CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("data_time",""))), true, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {

                    }
                });

        // Incremented on every initData, so a recreated activity also counts as a new start.
        int appStartTime = PreferenceUtil.getInt("inter_app_times", 0);
        PreferenceUtil.put("inter_app_times", appStartTime + 1);
        // The eye ad is shown only when ads are enabled and the app is not in review state.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            BFYAdMethod.MainShowEyeData(this);
        }
        showFullScreenAd();
        // parseInt throws NumberFormatException if either config value is not a plain integer. For
        // example, update "12" with current "11" shows the new-version mark, while equal values
        // set app.initialized to false.
        int updateVersion = Integer.parseInt(BFYConfig.getUpdateVersion());
        int currentVersion = Integer.parseInt(BFYConfig.getAppVersionCode());
        if (updateVersion > currentVersion)//是否推送过新版
            showNewUpdate();
        else app.initialized = false;

    }

    /**
     * A label gets the highlight colour only when its index matches; an index outside 0 to 3
     * leaves all four dimmed.
     */
    public final void updateTabColors(int selectedIndex) {
        tv_video.setTextColor(getResources().getColor(selectedIndex == 0 ? R.color.color_ffb9cc_100 : R.color.color_ffffff_60));
        tv_ringtone.setTextColor(getResources().getColor(selectedIndex == 1 ? R.color.color_ffb9cc_100 : R.color.color_ffffff_60));
        tv_dazzle.setTextColor(getResources().getColor(selectedIndex == 2 ? R.color.color_ffb9cc_100 : R.color.color_ffffff_60));
        tv_lighting.setTextColor(getResources().getColor(selectedIndex == 3 ? R.color.color_ffb9cc_100 : R.color.color_ffffff_60));
    }

    /**
     * Needs initFragments to have run so that fragments and fragmentManager are set; a position
     * outside 0 to 3 throws IndexOutOfBoundsException.
     */
    public final void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment toFragment = fragments.get(position);
        PreferenceUtil.put("position", position);
        //判断 toFragment 有没有被 Add
        if (toFragment.isAdded()) {
            fragmentTransaction.hide(fragments.get(currentTab)).show(toFragment);
        } else {
            fragmentTransaction.hide(fragments.get(currentTab)).add(R.id.flt_main, toFragment);
        }
        //这里一定要记得重新把 position 赋值给 currentTab
        currentTab = position;
        // commitAllowingStateLoss lets a switch go through even after the state has been saved,
        // such as from a delayed handler, instead of throwing; that change may then be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
        updateTabColors(position);
    }

    public final void setClickListeners() {
        setOnClickListeners(new int[]{R.id.rtl_pop_ups, R.id.rtl_call_phone, R.id.rtl_live, R.id.rtl_setting}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.rtl_pop_ups:
                        // Each tab sends its own tag string to onTextReceived before switching;
                        // the rtl_live tab and openDazzle send the same tag.
                        onTextReceived("026_.1.0.0_function1");
                        switchFragment(0);
                        break;
                    case R.id.rtl_call_phone:
                        onTextReceived("028_.1.0.0_function3");
                        switchFragment(1);
                        break;
                    case R.id.rtl_live:
                        onTextReceived("031_.1.0.0_function6");
                        switchFragment(2);
                        break;
                    case R.id.rtl_setting:
                        onTextReceived("033_.1.0.0_function8");
                        switchFragment(3);
                        break;
                }
            }
        });
    }


    /**
     * Switches to tab 2, then opens DazzleActivity 100 ms later; the handler already runs on the
     * main looper, so runOnUiThread runs its task at once.
     */
    public void openDazzle() {
        onTextReceived("031_.1.0.0_function6");
        switchFragment(2);
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DazzleActivity.startActivity(MainActivity.this);
                    }
                });
            }
        }, 100);
    }

    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(popUpsFragment);
        fragments.add(callPhoneFragment);
        fragments.add(liveFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    /**
     * The "guide_send_video" flag is stored before VideoActivity starts.
     */
    public void openVideo() {
        PreferenceUtil.put("guide_send_video", true);
        VideoActivity.startActivity(this);
    }

    /**
     * Switches to tab 3, the settings fragment, sending the same tag as the dazzle tab.
     */
    public void openLighting() {
        onTextReceived("031_.1.0.0_function6");
        switchFragment(3);

        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, 100);
    }

    /**
     * 创建Fragment
     */
    public final void initFragments() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the current tab's fragment is placed here; the others are added the first time
        // switchFragment reaches them.
        fragmentTransaction.replace(R.id.flt_main, fragments.get(currentTab));
        fragmentTransaction.commit();
        updateTabColors(currentTab);
    }


    public final void showFullScreenAd() {
        // Only non-VIP users see the ad; both the close and error paths open the setSetPro dialog,
        // so it appears whether the ad plays or fails.
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {
                    DialogUtil.setSetPro(MainActivity.this);
                }

                @Override
                public void error(boolean show_ad, String error, int err_code) {
                    DialogUtil.setSetPro(MainActivity.this);
                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
        }
    }


    public final void showNewUpdate() {
        // Setting app.initialized makes onResume leave viewTag alone; INVISIBLE keeps its space
        // while the update icon shows in its place.
        app.initialized = true;
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating view is held in a static field on DazzleFragment, so it outlives the
        // fragment and is dismissed when this screen is destroyed.
        FloatingDazzleView floatingDazzleView = DazzleFragment.floatingDazzleView;
        if (floatingDazzleView != null) {
            floatingDazzleView.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast, a press at t+1500 finishes, and a press
            // at t+2500 shows the toast again and resets the timer; returning true stops the
            // default back handling.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort("再次点击退出!");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lookups default to "", so when neither value is set viewTag is hidden; this stored
        // key is "PrivacyPolicy", not the "HomeFragment_point" key that AboutActivity writes.
        if (!app.initialized) {
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

}
