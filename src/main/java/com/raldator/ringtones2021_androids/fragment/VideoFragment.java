/*
 * Shows the device's videos in a two-column grid, lets the user open one for trimming, and starts
 * video recording, with each step gated on runtime permissions. initData wires the click and
 * message listeners and builds the adapter over the shared videos list. It then loads without
 * forcing a permission prompt; a later tap on the grid's photo entry loads again and asks for
 * permission if needed. Loading queries the media store on a worker thread and hands the new list
 * to the adapter on the UI thread. Permission results come back through one listener field on the
 * hosting activity, which checkStoragePermissions and openCamera each overwrite.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.SettingActivity;
import com.raldator.ringtones2021_androids.TrimVideoActivity;
import com.raldator.ringtones2021_androids.VideoCameraActivity;
import com.raldator.ringtones2021_androids.adapter.LocalVideoAdapter;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.bean.LocalVideoBean;
import com.raldator.ringtones2021_androids.util.DialogUtil;
import com.raldator.ringtones2021_androids.util.MessageEvent;
import com.raldator.ringtones2021_androids.util.OnClickCallBack;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.la68.e36k.dknf.R;

import lib.common.base.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs the hosting activity to be a BaseActivity, because both permission paths cast
 * requireActivity() to it to install their result listener.
 */
public class VideoFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * Created in initRecyclerView; the message listener and the load's UI-thread step both call
     * it, so it must exist before either can run.
     */
    public LocalVideoAdapter adapter;
    /**
     * Starts empty and is passed to the adapter at construction; loadVideosAsync later replaces
     * the whole field with a fresh list rather than filling this one.
     */
    public List<LocalVideoBean> videos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData(Bundle bundle) {
        // The dot is made visible only when the stored HomeFragment_point value differs from the
        // PrivacyPolicy config value; both default to "0", so with neither set it is left as laid
        // out.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        initClickListeners();
        setOnMessageListener(new OnMessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                // Message 0 only redraws the current list without querying again; message 13 hides
                // the dot; any other message is ignored.
                if (messageEvent.getMessage() == 0) {
                    adapter.notifyDataSetChanged();
                } else if (messageEvent.getMessage() == 13) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });

        // The adapter has to be built before loading starts, since the load's UI-thread step and
        // message 0 both use it.
        initRecyclerView();
        // Passing false loads at once with no prompt even if permissions are missing; the query
        // then returns an empty list when read access is absent.
        checkStoragePermissions(false);
    }

    /**
     * need decides whether missing permissions lead to a prompt (true) or are ignored (false). The
     * result listener is installed first so it is in place before any request can be answered.
     */
    public final void checkStoragePermissions(boolean need) {
        ((BaseActivity) requireActivity()).permissionsLinsten = (requestCode, permissions, grantResults) -> {
            // The listener slot is shared with openCamera, so the code 110 check ignores results
            // that belong to the camera request (1101).
            if (requestCode == 110) {
                // Loading after a request still needs write, read and camera all granted; if any
                // one is refused, a toast is shown instead.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    loadVideosAsync();
                } else {
                    ToastUtils.showShort("获取本地视频需要存储权限！");
                }
            }
        };
        // With need false the grant state is not consulted. With need true and, for example,
        // camera refused but storage granted, the dialog path is still taken.
        if ((ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) || !need) {
            loadVideosAsync();
        } else {
            // Nothing is requested until the user confirms this dialog; rejecting it does nothing
            // and leaves the list as it is.
            DialogUtil.setPermission((BaseActivity) requireActivity(), 1, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 110);
                }

                @Override
                public void OnRejection() {

                }
            });
        }
    }

    public final void initClickListeners() {

        setOnClickListeners(new int[]{R.id.rtl_camera, R.id.iv_setting, R.id.iv_back}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // A click that isFastClick flags is dropped before the id is examined, for all
                // three buttons.
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.rtl_camera:
                        openCamera();
                        break;
                    case R.id.iv_setting:
                        SettingActivity.startActivity(requireActivity());
                        break;
                    case R.id.iv_back:
                        // Back finishes the hosting activity itself, not just this fragment.
                        requireActivity().finish();
                        break;

                    default:
                }
            }
        });
    }

    /**
     * The query runs off the main thread, and the adapter is updated back on the UI thread. The
     * activity is taken before the query, so a fragment detached meanwhile still gets the result.
     */
    public void loadVideosAsync() {
        Activity activity = requireActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // queryLocalVideos builds a new list, so the field now points at it rather than at
                // the list the adapter was constructed with.
                videos = queryLocalVideos();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setVideoList hands over the new list, and notifyDataSetChanged then
                        // redraws the whole grid.
                        adapter.setVideoList(videos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Rows are newest first by date added. The result is never null: it is empty when read
     * permission is missing, the cursor is null or there are no rows. Each call fills its own
     * list, so two loads never add to one list.
     */
    public final List<LocalVideoBean> queryLocalVideos() {
        List<LocalVideoBean> videos = new ArrayList<>();
        // Only read permission is checked here, while the loading paths above check three
        // permissions.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA};
            Cursor cursor = requireActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return videos;
            }

            // moveToFirst is false when there are no rows, so the loop never runs and the empty
            // list is returned after closing.
            if (cursor.moveToFirst()) {
                do {
                    LocalVideoBean video = new LocalVideoBean();
                    video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    // DURATION is read as an int and SIZE as a long.
                    video.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    video.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                    // The thumbnail path is set to the same file path as the video itself.
                    video.setThumbPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    videos.add(video);
                } while (cursor.moveToNext());
            }
            // The beans hold copied values, not cursor references, so closing after the loop
            // leaves them usable.
            cursor.close();
        }
        return videos;
    }

    public final void initRecyclerView() {
        // The item callback opens the trimmer for a video; the photo callback goes back through
        // the permission check with prompting enabled.
        adapter = new LocalVideoAdapter(requireActivity(), videos, new LocalVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, LocalVideoBean video) {
                String videoPath = video.getPath();
                // An empty path and a path whose file no longer exists end in the same toast, and
                // the trimmer is not opened.
                if (videoPath.equals("")) {
                    ToastUtils.showShort("获取视频文件失败");
                    return;
                }
                File file = new File(videoPath);
                if (!file.exists()) {
                    ToastUtils.showShort("获取视频文件失败");
                    return;
                }
                // The path is set on TrimVideoActivity's static field and also passed to its start
                // call.
                TrimVideoActivity.videoPath = videoPath;
                TrimVideoActivity.startActivity(requireActivity(), videoPath);
            }
        }, new LocalVideoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // true makes a missing permission lead to the dialog and request, followed by a
                // reload once all three are granted.
                checkStoragePermissions(true);
            }
        });
        // Two videos per row.
        recyclerview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Recording needs storage, audio and camera up front. After request 1101, all four are
     * rechecked before the camera screen starts.
     */
    public void openCamera() {
        ((BaseActivity) requireActivity()).permissionsLinsten = (requestCode, permissions, grantResults) -> {
            // Only code 1101 is handled here, because the listener slot is shared with the storage
            // request's code 110.
            if (requestCode == 1101) {
                // A partial grant, such as camera allowed but audio refused, shows the toast and
                // does not open the camera screen.
                if (!(ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtils.showShort("拍摄视频需要存储权限、相机权限与录音权限！");
                } else {
                    VideoCameraActivity.startActivity(requireActivity());
                }
            }
        };
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            VideoCameraActivity.startActivity(requireActivity());
        } else {
            // The four permissions are requested only after the user confirms this dialog;
            // rejecting it does nothing.
            DialogUtil.setPermission((BaseActivity) requireActivity(), 13, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1101);
                }

                @Override
                public void OnRejection() {

                }
            });
        }
    }
}
