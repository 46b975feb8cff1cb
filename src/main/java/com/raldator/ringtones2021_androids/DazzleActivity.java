/*
 * Hosts a single DazzleFragment in the flt_dazzle container and reports two events through
 * postMessage: code 9 when a result for request code 2 arrives, and code 14 when the activity is
 * destroyed. Other screens open it with the static startActivity helper, as
 * MainActivity.openDazzle does.
 */
package com.raldator.ringtones2021_androids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.DazzleFragment;
import com.la68.e36k.dknf.R;

import java.util.ArrayList;

public class DazzleActivity extends BaseActivity {
    public ArrayList<Fragment> fragments;
    public DazzleFragment dazzleFragment;
    public FragmentManager fragmentManager;

    /**
     * Builds a plain explicit intent with no flags; MainActivity passes itself as the context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DazzleActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dazzle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupFragment();
    }

    /**
     * The cached dazzleFragment is reused, so each call returns a new list that holds the same
     * fragment instance.
     */
    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (dazzleFragment == null) {
            dazzleFragment = new DazzleFragment();
        }
        fragments.add(dazzleFragment);
        return fragments;
    }

    /**
     * 创建Fragment
     */
    public final void setupFragment() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in flt_dazzle before this one is added, so the
        // container never shows two copies.
        fragmentTransaction.replace(R.id.flt_dazzle, fragments.get(0));
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 posts a message; every result still goes through super first.
        if (requestCode == 2) {
            this.postMessage(9);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, including one caused by a configuration
        // change.
        postMessage(14);
    }
}
