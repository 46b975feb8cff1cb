/*
 * Ties the shape picker and the dazzle switch to one shared FloatingDazzleView. The
 * "is_dazzle_open" preference drives the switch: a click reads it to choose between closing and
 * opening, and openDazzle and closeDazzle write it and set the switch to match. When the overlay
 * permission is missing, the switch is turned back off and the permission screen opens; the later
 * message 9 reruns openDazzle if the permission is now held.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.adapter.ShapeAdapter;
import com.raldator.ringtones2021_androids.view.FloatingDazzleView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import lib.common.base.fragment.BaseFragment;

/**
 * The four shapes and the switch that opens or closes the floating dazzle view. Opening needs the
 * permission to draw over other apps; the overlay settings screen is opened with request code 2,
 * and its result comes back as message 9 from DazzleActivity.
 */
public class DazzleFragment extends BaseFragment {
    public static int selectedShapePosition;
    /**
     * Static, so the overlay outlives this fragment and is reused by later instances.
     */
    public static FloatingDazzleView floatingDazzleView;
    public Switch sw_dazzle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dazzle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Picking a shape only restyles an overlay that already exists; when there is none,
        // nothing changes here.
        recyclerview.setAdapter(new ShapeAdapter(requireActivity(), position -> {
            if (floatingDazzleView != null) {
                floatingDazzleView.setShape(position);
            }
        }));
        sw_dazzle = rootView.findViewById(R.id.sw_dazzle);
        sw_dazzle.setChecked(PreferenceUtil.getBoolean("is_dazzle_open", false));
        sw_dazzle.setOnClickListener(view -> {
            if (PreferenceUtil.getBoolean("is_dazzle_open", false)) {
                closeDazzle();
            } else if (Settings.canDrawOverlays(requireActivity())) {
                openDazzle();
            } else {
                // The switch has already flipped itself on the click, so it is set back off until
                // the permission is actually granted.
                sw_dazzle.setChecked(false);
                requireActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireActivity().getPackageName())), 2);
            }
        });
        setOnMessageListener(messageEvent -> {
            // The permission is checked again because the user can return from the settings screen
            // without granting it.
            if (messageEvent.getMessage() == 9 && Settings.canDrawOverlays(requireActivity())) {
                openDazzle();
            }
        });
    }

    public void openDazzle() {
        if (floatingDazzleView == null) {
            // Uses the application context, so the overlay is not tied to this activity.
            floatingDazzleView = new FloatingDazzleView(requireActivity().getApplicationContext());
        }
        floatingDazzleView.setShape(selectedShapePosition);
        floatingDazzleView.show();
        PreferenceUtil.put("is_dazzle_open", true);
        sw_dazzle.setChecked(true);
    }

    public void closeDazzle() {
        if (floatingDazzleView != null) {
            floatingDazzleView.dismiss();
        }
        PreferenceUtil.put("is_dazzle_open", false);
        sw_dazzle.setChecked(false);
    }
}
