/*
 * Gives BaseFragment its layout resource and passes setOnClickListeners one view id with a handler
 * that starts DazzleActivity from the host activity.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.os.Bundle;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.DazzleActivity;

import lib.common.base.fragment.BaseFragment;

/**
 * The dazzle tab: its entry opens the dazzle screen.
 */
public class LiveFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireActivity runs only when the handler fires, and throws IllegalStateException if
        // the fragment is no longer attached at that moment.
        setOnClickListeners(new int[]{R.id.tv_entry_dazzle}, view -> DazzleActivity.startActivity(requireActivity()));
    }
}
