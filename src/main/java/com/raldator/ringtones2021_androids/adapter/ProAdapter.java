/*
 * Backs a looping carousel of image resource ids: getItemCount reports a huge row count and each
 * bind maps its position back onto the list with a modulo. The background, the centre image and
 * the title of each row are all derived from one resource id through CommonUtil.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.la68.e36k.dknf.R;

import java.util.ArrayList;
import java.util.List;

public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference,
     * so later changes to the caller's list show up on rebind.
     */
    public List<Integer> imageResIds = new ArrayList<>();

    public Context context;

    public ProAdapter(Context context, List<Integer> imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Wraps the position cyclically; for example, with 3 images, position 7 shows index 7 % 3
        // = 1. imageResIds must not be empty, because size 0 makes the modulo throw
        // ArithmeticException.
        int position = i % imageResIds.size();

        int imageResId = imageResIds.get(position);

        viewHolder.rtl_main.setBackgroundResource(imageResId);
        // The centre image and the title come from the same id as the background, so the three
        // always describe the same entry.
        viewHolder.iv_center.setImageResource(CommonUtil.getCenter(imageResId));
        viewHolder.tv_title.setText(CommonUtil.getTitle(context, imageResId));
    }

    // Effectively endless list that cycles through the images
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE - 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.iv_center)
        public ImageView iv_center;
        @BindView(R.id.tv_title)
        public TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
