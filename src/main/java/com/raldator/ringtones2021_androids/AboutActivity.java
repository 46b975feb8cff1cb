/*
 * Shows the about screen: the app name, a version line that joins the app's version name with the
 * value BFYMethod.getRelyVersion returns for RelyConfig.key, and a set of entries handled by one
 * click listener. A point image marks the privacy entry while the privacy policy value stored
 * under "HomeFragment_point" differs from the one in BFYConfig. Tapping the privacy entry stores
 * the current value, hides the point and posts MessageEvent(13) on EventBus before the page opens.
 * On start the screen also asks for the update type and shows the update dialog when one is
 * reported.
 */
package com.raldator.ringtones2021_androids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.util.DialogUtil;
import com.raldator.ringtones2021_androids.util.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.la68.e36k.dknf.R;

import lib.app.core.RelyConfig;
import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity {
    /**
     * These BindView fields are filled by AboutActivity_ViewBinding, so they stay null until that
     * binding has run.
     */
    @BindView(R.id.tvVersionCode)
    public TextView tvVersionCode;//显示app版本号的View

    @BindView(R.id.text_view_app_name)
    public TextView text_view_app_name;//显示appName的View

    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lookups default to "0", so when neither value is set they match and the point keeps
        // the visibility the layout gives it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))){
            iv_point.setVisibility(View.VISIBLE);
        }

        text_view_app_name.setText(AppUtils.getAppName());

        // With a version string of "Version" and version name "1.2", the label reads "Version
        // 1.2/" followed by the rely version.
        String appVersionName = getString(R.string.version) + " " + AppUtils.getAppVersionName();
        String relyVersion = BFYMethod.getRelyVersion(RelyConfig.key);
        tvVersionCode.setText(appVersionName + "/" + relyVersion);

        // Check made at start: only a type other than ShowUpdateTypeNone opens the dialog, which
        // is forced only for ShowUpdateTypeForceUpdate; the empty callback does nothing when the
        // dialog closes.
        BFYMethod.getUpdateType(false,false, type -> {
            if(type != ShowUpdateType.ShowUpdateTypeNone){
                DialogUtil.set_update(AboutActivity.this,type == ShowUpdateType.ShowUpdateTypeForceUpdate,false,()->{
                });

            }
        });


        setClickListeners();
    }

    public void setClickListeners() {
        setOnClickListeners(new int[]{R.id.pop_icon, R.id.push_update, R.id.push_contact, R.id.push_termsofuse, R.id.push_privacy, R.id.push_attention}, v -> {
            // isFastClick drops taps that come too quickly after the last one, so one burst of
            // taps cannot open a page twice.
            if (isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.pop_icon:
                    finish();
                    break;
                case R.id.push_update:
                    // Manual check, passing true as the second flag: ShowUpdateTypeNone gives a
                    // toast saying the app is up to date, and any other type opens the dialog,
                    // never forced.
                    BFYMethod.getUpdateType(false, true, type -> {
                        if(type == ShowUpdateType.ShowUpdateTypeNone){
                            ToastUtils.showShort(getResources().getString(R.string.toast_latest_version));
                        }else {
                            DialogUtil.set_update(AboutActivity.this,false,false,()->{});
                        }
                    });


                    break;
                case R.id.push_contact:
                    startActivity(new Intent(AboutActivity.this, ContactUsActivity.class));
                    break;
                case R.id.push_termsofuse:
                    BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                    break;
                case R.id.push_privacy:

                    // The value is stored only when the remote policy value is not the "0"
                    // default, so an unset value never overwrites one saved earlier; the point is
                    // hidden either way.
                    if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy","0").equals("0")){
                        PreferenceUtil.put("HomeFragment_point",BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"));
                    }
                    iv_point.setVisibility(View.GONE);
                    // Posted before the page opens, so subscribers elsewhere hear of the visit
                    // even while this screen is covered.
                    EventBus.getDefault().post(new MessageEvent(13));
                    BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                    break;
                case R.id.push_attention:
                    startActivity(new Intent(AboutActivity.this, AttentionActivity.class));
                    break;

            }
        });
    }

}
