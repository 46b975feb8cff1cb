/*
 * Gives BaseFragment its layout and passes setOnClickListeners two ids with one shared handler,
 * which branches on the clicked view's id to pick the screen to open.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.AboutActivity;
import com.raldator.ringtones2021_androids.permission.PermissionActivity;

import lib.common.base.fragment.BaseFragment;

/**
 * The settings: entries for the about screen and the permissions screen.
 */
public class SettingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setOnClickListeners(new int[]{R.id.tv_entry_about, R.id.tv_entry_permission}, view -> {
            // Any id other than the about entry takes the else branch, so a third id added to the
            // array above would also open the permissions screen.
            if (view.getId() == R.id.tv_entry_about) {
                startActivity(new Intent(requireActivity(), AboutActivity.class));
            } else {
                PermissionActivity.launch(requireActivity());
            }
        });
    }
}
