/*
 * Shows five permission indicators and walks the user through granting them with PermissionHelper.
 * Every result path, whether a return from another activity or a runtime request, first redraws
 * the indicators. The screen closes itself as soon as PermissionHelper reports every permission
 * granted. The open button asks through a dialog, then requests the fifth permission if it is
 * missing or otherwise moves on to the next one, and later steps after each result are handed back
 * to PermissionHelper.
 */
package com.raldator.ringtones2021_androids.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.util.DialogUtil;
import com.la68.e36k.dknf.R;

import lib.common.base.permission.PermissionHelper;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.iv_permission_one)
    public ImageView iv_permission_one;
    @BindView(R.id.iv_permission_two)
    public ImageView iv_permission_two;
    @BindView(R.id.iv_permission_three)
    public ImageView iv_permission_three;
    @BindView(R.id.iv_permission_four)
    public ImageView iv_permission_four;
    @BindView(R.id.iv_permission_five)
    public ImageView iv_permission_five;

    /**
     * Set on the first result whose code is not 3, so handlePermissionsResult receives at most one
     * result for each instance of this screen.
     */
    public boolean permissionsRequested = false;
    /**
     * Plays the same role for request code 3 and requestNextPermission; neither flag is reset
     * anywhere in this class.
     */
    public boolean specialPermissionRequested = false;

    public static void launch(Context context) {
        // A null context is ignored and nothing is started.
        if (null == context) return;
        Intent intent = new Intent(context, PermissionActivity.class);
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the listeners are set; if every permission is already granted, the screen
        // finishes immediately.
        refreshPermissionIcons();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        setOnClickListeners(new int[]{R.id.tv_open, R.id.iv_back}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_open: {
                        DialogUtil.requirePermission(PermissionActivity.this, () -> {
                            if (!PermissionHelper.getInstance().isFifthPermissionGranted(PermissionActivity.this)) {
                                PermissionHelper.getInstance().requestFifthPermission(PermissionActivity.this);
                            } else {
                                PermissionHelper.getInstance().requestNextPermission(PermissionActivity.this);
                            }
                        });
                    }
                    break;
                    case R.id.iv_back:
                        finish();
                        break;
                    default:
                }
            }
        });
    }

    public final void refreshPermissionIcons() {
        iv_permission_one.setImageResource(PermissionHelper.getInstance().isFirstPermissionGranted(this) ? R.mipmap.icon_permission_on : R.mipmap.icon_permission_off);
        iv_permission_two.setImageResource(PermissionHelper.getInstance().isSecondPermissionGranted(this) ? R.mipmap.icon_permission_on : R.mipmap.icon_permission_off);
        iv_permission_three.setImageResource(PermissionHelper.getInstance().isThirdPermissionGranted(this) ? R.mipmap.icon_permission_on : R.mipmap.icon_permission_off);
        iv_permission_four.setImageResource(PermissionHelper.getInstance().isFourthPermissionGranted(this) ? R.mipmap.icon_permission_on : R.mipmap.icon_permission_off);
        iv_permission_five.setImageResource(PermissionHelper.getInstance().isFifthPermissionGranted(this) ? R.mipmap.icon_permission_on : R.mipmap.icon_permission_off);
        // This runs on every refresh, so whichever result completes the set closes the screen.
        if (PermissionHelper.getInstance().areAllPermissionsGranted(this)) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The icons are redrawn before the result is passed on, so they show the state the
        // returning activity left.
        refreshPermissionIcons();
        PermissionHelper.getInstance().handleActivityResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refreshPermissionIcons();
        // each follow-up request is made only once
        if (requestCode == 3) {
            // Code 3 goes to requestNextPermission instead of handlePermissionsResult and returns
            // early, so it never sets permissionsRequested.
            if (!specialPermissionRequested) {
                specialPermissionRequested = true;
                PermissionHelper.getInstance().requestNextPermission(this);
            }
            return;
        }
        if (!permissionsRequested) {
            permissionsRequested = true;
            PermissionHelper.getInstance().handlePermissionsResult(this, requestCode, permissions, grantResults);
        }
    }
}
