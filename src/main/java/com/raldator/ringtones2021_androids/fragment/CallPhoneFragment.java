/*
 * Screen whose buttons open the video and dazzle activities. The screen image gets a touch effect,
 * and two views share one click listener that dispatches by view id.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.DazzleActivity;
import com.raldator.ringtones2021_androids.VideoActivity;
import com.la68.e36k.dknf.R;

import lib.common.base.fragment.BaseFragment;

public class CallPhoneFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_phone;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initData(Bundle savedInstanceState) {
        addScaleTouch(iv_screen);
        // Only these two ids are wired, so no other id reaches the switch; requireActivity throws
        // if the fragment is not attached.
        setOnClickListeners(new int[]{R.id.iv_call_phone, R.id.iv_dazzle}, view -> {
            switch (view.getId()) {
                case R.id.iv_call_phone:
                    VideoActivity.startActivity(requireActivity());
                    break;
                case R.id.iv_dazzle:
                    DazzleActivity.startActivity(requireActivity());
                    break;
            }
        });
    }
}
