/*
 * Shows a fixed row of four shape tiles and keeps the chosen tile in the static
 * DazzleFragment.selectedShapePosition, which every bind reads to show or hide rtl_select. A tap
 * stores the tapped position there, then rebinds all rows with notifyDataSetChanged so the old
 * mark disappears, and only then tells OnShapeSelectListener.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.DazzleFragment;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.la68.e36k.dknf.R;

import com.blankj.utilcode.util.SizeUtils;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {

    public OnShapeSelectListener shapeListener;

    public ShapeAdapter(Context context, OnShapeSelectListener shapeListener) {
        this.shapeListener = shapeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Only the 16dp right padding spaces the tiles; the left, top and bottom padding are zero.
        viewHolder.csl_main.setPadding(SizeUtils.dp2px(0.0F), 0, SizeUtils.dp2px(16.0F), SizeUtils.dp2px(0.0F));
        viewHolder.rtl_main.setBackgroundResource(CommonUtil.getImage(viewHolder.getAdapterPosition()));

        // The selection lives in a static field, so it survives rebinding and recreation of this
        // adapter and is shared with other code that reads DazzleFragment.
        if (DazzleFragment.selectedShapePosition == viewHolder.getAdapterPosition()) {
            viewHolder.rtl_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rtl_select.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }

            // Taps on a holder with no position (-1) are ignored.
            if (!(viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition() < 5)) {
                return;
            }

            DazzleFragment.selectedShapePosition = viewHolder.getAdapterPosition();
            // A full rebind is needed because the previously selected row must hide rtl_select,
            // and its position has just been overwritten.
            notifyDataSetChanged();

            if (shapeListener != null) {
                shapeListener.onShapeSelect(DazzleFragment.selectedShapePosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at four tiles, so CommonUtil.getImage is only asked for positions 0 to 3.
        return 4;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shape, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.rtl_select)
        public RelativeLayout rtl_select;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnShapeSelectListener {
        void onShapeSelect(int position);
    }
}
