/*
 * Feeds a grid of local videos to a RecyclerView and adds extra tiles that depend on two gates:
 * whether both storage permissions are granted, and whether BFYMethod.isShowAdState() is true,
 * isReviewState() is false and the "isPro" preference is false. getItemCount and onBindViewHolder
 * evaluate the same gates, which keeps the row count and the content of each row in step. Without
 * permissions a photo tile reports taps through OnPhotoClickListener. With permissions, video
 * tiles load thumbnails through Glide and report taps through OnItemClickListener with an index
 * into videoList. When the second gate passes, an icon_home_vip tile is mixed in, and tapping it
 * sends a text to the host VideoActivity and opens ProActivity.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.ringtones2021_androids.ProActivity;
import com.raldator.ringtones2021_androids.VideoActivity;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.bean.LocalVideoBean;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.ringtones2021_androids.util.GlideRoundTransform;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Priority;
import com.la68.e36k.dknf.R;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.ViewHolder> {

    public List<LocalVideoBean> videoList;
    /**
     * Used to load drawables and thumbnails, and cast to VideoActivity when the icon_home_vip tile
     * is tapped, so in that mode it must be a VideoActivity.
     */
    public Context context;
    public OnItemClickListener itemListener;
    public OnPhotoClickListener photoListener;

    public LocalVideoAdapter(Context context, List<LocalVideoBean> videoList, OnItemClickListener itemListener, OnPhotoClickListener photoListener) {
        this.videoList = videoList;
        this.context = context;
        this.itemListener = itemListener;
        this.photoListener = photoListener;
    }

    /**
     * Both permissions are required; hasStoragePermissions reports true only when each one is
     * granted.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Shrinks the view to 90% over 50 ms on touch-down and restores it 200 ms later through a
     * Handler on the touching thread. Returning false leaves the event unconsumed, so the click
     * listener still fires.
     */
    public void addPressScaleEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate()
                                .scaleX(0.9f)
                                .scaleY(0.9f)
                                .setDuration(50)
                                .start();
                        // The view is restored after a fixed delay rather than on ACTION_UP, so a
                        // press held longer than 200 ms still springs back early.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v != null) {
                                    v.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(50)
                                            .start();
                                }
                            }
                        }, 200);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Picks each row's content from the same gates as getItemCount. Every branch that shows a tile
     * sets the visibility of both rtl_photo and rtl_video, because a recycled holder keeps
     * whatever the previous row left.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Padding alternates by parity with mirrored sides. For example, position 2 gets 24dp left
        // and 8dp right, position 3 gets 8dp left and 24dp right, and both get 16dp at the bottom.
        if (i % 2 == 0) {
            holder.csl_main.setPadding(SizeUtils.dp2px(24.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(16.0F));
        } else {
            holder.csl_main.setPadding(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(24.0F), SizeUtils.dp2px(16.0F));
        }

        // Attached on every bind, even when rtl_photo is hidden; setOnTouchListener replaces the
        // earlier listener, so repeated binds do not stack effects.
        addPressScaleEffect(holder.rtl_photo);

        // This gated mode adds one extra tile on top of the videos, matching the count in
        // getItemCount.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            if (!hasStoragePermissions()) {
                // Without permissions the count is 2: position 0 is the photo tile and position 1
                // is the icon_home_vip tile.
                if (i == 0) {
                    holder.rtl_photo.setVisibility(View.VISIBLE);
                    holder.rtl_video.setVisibility(View.GONE);
                    holder.rtl_photo.setBackground(context.getDrawable(R.mipmap.icon_home_photo));

                    holder.rtl_photo.setOnClickListener(view -> {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        if (photoListener != null) {
                            photoListener.onPhotoClick();
                        }
                    });
                } else {
                    holder.rtl_photo.setVisibility(View.VISIBLE);
                    holder.rtl_video.setVisibility(View.GONE);
                    holder.rtl_photo.setBackground(context.getDrawable(R.mipmap.icon_home_vip));

                    holder.rtl_photo.setOnClickListener(view -> {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        // inter_pro is reset to 0 before ProActivity starts, and
                        // CommonUtil.getGapCountTimeTwo on the stored data_time string picks which
                        // of two texts is sent to the host.
                        PreferenceUtil.put("inter_pro", 0);
                        if (CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("data_time", ""))) {
                            ((VideoActivity) context).onTextReceived("023_.1.0.0_paid13");
                        } else {
                            ((VideoActivity) context).onTextReceived("011_.1.0.0_paid1");
                        }
                        ProActivity.startActivity(context);
                    });
                }
            } else {
                // With permissions but no videos the count is 1, so the only row, position 0,
                // shows the icon_home_vip tile.
                if (videoList.size() == 0) {
                    holder.rtl_photo.setVisibility(View.VISIBLE);
                    holder.rtl_video.setVisibility(View.GONE);
                    holder.rtl_photo.setBackground(context.getDrawable(R.mipmap.icon_home_vip));

                    holder.rtl_photo.setOnClickListener(view -> {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        PreferenceUtil.put("inter_pro", 0);
                        if (CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("data_time", ""))) {
                            ((VideoActivity) context).onTextReceived("023_.1.0.0_paid13");
                        } else {
                            ((VideoActivity) context).onTextReceived("011_.1.0.0_paid1");
                        }
                        ProActivity.startActivity(context);
                    });
                } else {
                    // With videos, position 1 is the icon_home_vip tile and the videos sit around
                    // it. For example, 3 videos give 4 rows: position 0 shows videoList[0],
                    // position 1 the tile, and positions 2 and 3 show videoList[1] and
                    // videoList[2].
                    if (i == 1) {
                        holder.rtl_photo.setVisibility(View.VISIBLE);
                        holder.rtl_video.setVisibility(View.GONE);
                        holder.rtl_photo.setBackground(context.getDrawable(R.mipmap.icon_home_vip));

                        holder.rtl_photo.setOnClickListener(view -> {
                            if (BaseActivity.isFastClick()) {
                                return;
                            }
                            PreferenceUtil.put("inter_pro", 0);
                            if (CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("data_time", ""))) {
                                ((VideoActivity) context).onTextReceived("023_.1.0.0_paid13");
                            } else {
                                ((VideoActivity) context).onTextReceived("011_.1.0.0_paid1");
                            }
                            ProActivity.startActivity(context);
                        });
                    } else {
                        holder.rtl_photo.setVisibility(View.GONE);
                        holder.rtl_video.setVisibility(View.VISIBLE);

                        // Position 1 holds the VIP entry, so later items are shifted by one
                        LocalVideoBean localVideoBean;
                        if (i != 0) {
                            localVideoBean = videoList.get(i - 1);
                        } else {
                            localVideoBean = videoList.get(i);
                        }

                        // Thumbnails are cropped to fill, run through GlideRoundTransform(16) and
                        // cached on disk in both source and transformed form. into() replaces any
                        // earlier load on the recycled iv_video, so a stale thumbnail is not
                        // shown.
                        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(16));
                        Glide.with(context)
                                .load(localVideoBean.getThumbPath())
                                .apply(requestOptions)
                                .into(holder.iv_video);

                        holder.tv_time_long.setText(CommonUtil.getTime(localVideoBean.getDuration()));
                        holder.rtl_video.setOnClickListener(view -> {
                            if (BaseActivity.isFastClick()) {
                                return;
                            }

                            // The tap reads getAdapterPosition at tap time instead of the bound i,
                            // so moves after binding are followed. It repeats the bind mapping:
                            // position p ≥ 1 sends index p - 1 and position 0 sends index 0. With
                            // no position (-1) the index is -2, which fails the range check, so
                            // nothing is sent.
                            if (holder.getAdapterPosition() != 0) {
                                if ((holder.getAdapterPosition() - 1) >= 0 && (holder.getAdapterPosition() - 1) < videoList.size()) {
                                    if (itemListener != null) {
                                        itemListener.onItemClick(holder.getAdapterPosition() - 1, videoList.get(holder.getAdapterPosition() - 1));
                                    }
                                }
                            } else {
                                if (itemListener != null) {
                                    itemListener.onItemClick(0, videoList.get(0));
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // Without the gate there is no extra tile; lacking permissions, the single row is the
            // photo tile.
            if (!hasStoragePermissions()) {
                holder.rtl_photo.setVisibility(View.VISIBLE);
                holder.rtl_video.setVisibility(View.GONE);
                holder.rtl_photo.setBackground(context.getDrawable(R.mipmap.icon_home_photo));

                holder.rtl_photo.setOnClickListener(view -> {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    if (photoListener != null) {
                        photoListener.onPhotoClick();
                    }
                });
            } else {
                // Here rows map one to one onto videoList, so the index sent on a tap equals the
                // adapter position.
                if (videoList.size() != 0) {
                    LocalVideoBean localVideoBean = videoList.get(i);

                    holder.rtl_photo.setVisibility(View.GONE);
                    holder.rtl_video.setVisibility(View.VISIBLE);

                    RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(16));
                    Glide.with(context)
                            .load(localVideoBean.getThumbPath())
                            .apply(requestOptions)
                            .into(holder.iv_video);

                    holder.tv_time_long.setText(CommonUtil.getTime(localVideoBean.getDuration()));

                    holder.rtl_video.setOnClickListener(view -> {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }

                        // A holder with no position (-1), or a position past a shortened list,
                        // fails this check, so a tap during a data change sends nothing.
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < videoList.size()) {
                            if (itemListener != null) {
                                itemListener.onItemClick(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()));
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * Only swaps the reference and does not notify; callers must notify the adapter so that
     * getItemCount and the bindings are read again.
     */
    public void setVideoList(List<LocalVideoBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Stops at the first permission that is not granted. It is called on each getItemCount and
     * bind, so a grant takes effect the next time the list is refreshed.
     */
    public final boolean hasStoragePermissions() {
        boolean hasGrantedAllPermissions = true;

        for (String permission : storagePermissions) {
            boolean hasGrantedPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

            if (!hasGrantedPermission) {
                hasGrantedAllPermissions = false;

                break;
            }
        }

        return hasGrantedAllPermissions;
    }

    /**
     * Mirrors the gates in onBindViewHolder. In the gated mode it gives 2 rows without permissions
     * or size + 1 with them; otherwise 1 without permissions or exactly size. For example, 5
     * videos give 6 or 5 rows.
     */
    @Override
    public int getItemCount() {
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            if (!hasStoragePermissions()) {
                return 2;
            } else {
                return videoList.size() + 1;
            }
        } else {
            if (!hasStoragePermissions()) {
                return 1;
            } else {
                return videoList.size();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so that the layout params from view_video apply; attachToRoot is
        // false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_video, viewGroup, false));
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. ButterKnife.bind in the
     * constructor fills the fields through LocalVideoAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_photo)
        public RelativeLayout rtl_photo;
        @BindView(R.id.rtl_video)
        public RelativeLayout rtl_video;
        @BindView(R.id.tv_time_long)
        public TextView tv_time_long;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;
        @BindView(R.id.iv_video)
        public ImageView iv_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the index into videoList, already shifted past the icon_home_vip tile in the
     * gated mode, not the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, LocalVideoBean videoBean);
    }

    /**
     * Fired by taps on the photo tile, which is shown only while hasStoragePermissions is false.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
