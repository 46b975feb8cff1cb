/*
 * Holds the two views of a detail list row, a FrameLayout and a VideoView, which ButterKnife fills
 * in by view id.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.la68.e36k.dknf.R;

public class DetailAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.flt_main)
    public FrameLayout flt_main;
    @BindView(R.id.videoView)
    public VideoView videoView;

    protected DetailAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

}
