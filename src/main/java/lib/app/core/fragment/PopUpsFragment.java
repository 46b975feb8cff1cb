/*
 * Forwards clicks on its three entries to MainActivity, which opens the matching screen or tab;
 * the fragment keeps no state of its own.
 */
package lib.app.core.fragment;

import android.os.Bundle;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.MainActivity;

import lib.common.base.fragment.BaseFragment;

/**
 * The home screen's first tab: entries for the video list, the dazzle screen and the lighting tab.
 */
public class PopUpsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_ups;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setOnClickListeners(new int[]{R.id.tv_entry_video, R.id.tv_entry_dazzle, R.id.tv_entry_lighting}, view -> {
            // The cast assumes MainActivity hosts this fragment; any other host throws
            // ClassCastException on the first click.
            MainActivity mainActivity = (MainActivity) requireActivity();
            // Only these three ids are registered, so the switch needs no default.
            switch (view.getId()) {
                case R.id.tv_entry_video:
                    mainActivity.openVideo();
                    break;
                case R.id.tv_entry_dazzle:
                    mainActivity.openDazzle();
                    break;
                case R.id.tv_entry_lighting:
                    mainActivity.openLighting();
                    break;
            }
        });
    }
}
