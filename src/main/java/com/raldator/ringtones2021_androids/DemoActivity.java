/*
 * Test screen for the video player: an edit box is filled with a default video address, and a
 * button builds a StandardVideoController with prepare, complete, error and title components,
 * attaches it to the VideoView and plays whatever address the box holds. The lifecycle overrides
 * pass pause, resume, release and back presses on to the player.
 */
package com.raldator.ringtones2021_androids;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;
import com.la68.e36k.dknf.R;

public class DemoActivity extends BaseActivity {
    @BindView(R.id.video)
    public VideoView video;
    @BindView(R.id.edit_view)
    public EditText edit_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is only a default: each tap reads the box again, so any edited text is what gets
        // played.
        edit_view.setText("https://f.video.weibocdn.com/002saIicgx07JVnv2sOY010412006RLL0E010.mp4?label=mp4_hd&template=576x1024.24.0&trans_finger=7c347e6ee1691b93dc7e5726f4ef34b3&media_id=4598355074940931&tp=8x8A3El:YTkl0eM8&us=0&ori=1&bf=4&ot=v&ps=3lckmu&uid=8fjhfg&ab=3915-g1,3663-g0,966-g1,3370-g1,3601-g0,3601-g0,3601-g0,1493-g0,1192-g0,1191-g0,1258-g0&Expires=1611820551&ssig=cJHS05Yz3%2F&KID=unistore,video");

        setOnClickListeners(new int[]{R.id.btn_one}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                //设置要播放的url
                video.setUrl(edit_view.getText().toString());
                // A new controller is built on every tap and replaces the previous one through
                // setVideoController.
                StandardVideoController controller = new StandardVideoController(DemoActivity.this);
                controller.addControlComponent(new PrepareView(DemoActivity.this));//准备播放界面
                controller.addControlComponent(new CompleteView(DemoActivity.this));//自动完成播放界面
                controller.addControlComponent(new ErrorView(DemoActivity.this));//错误界面
                controller.addDefaultControlComponent("标题", false);//标题栏
                video.setVideoController(controller);//设置控制器
                video.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave full screen; the activity
        // closes only when the player returns false.
        if (!video.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player when the screen is destroyed, so playback cannot continue after
        // the activity is gone.
        video.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep playback in step with whether the screen is
        // visible.
        video.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        video.resume();
    }
}
