/*
 * Plays an exported video file, given by its path, looping in a plain VideoView.
 */
package app.ui.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

/**
 * Shows the exported video whose path comes in "ia_output_path", playing it in a loop where the
 * device can play it.
 */
public final class VideoResultFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView videoView = new VideoView(inflater.getContext());
        // Here the key holds a file path string, whereas IntroFragment stores a raw resource id
        // under the same key.
        videoView.setVideoPath(requireArguments().getString("ia_output_path"));
        videoView.setOnPreparedListener(player -> {
            // Looping is set on the prepared player, so playback restarts at the end without a
            // completion listener.
            player.setLooping(true);
            videoView.start();
        });
        // A video that can't play leaves the view empty instead of showing the platform's dialog.
        videoView.setOnErrorListener((player, what, extra) -> true);
        return videoView;
    }
}
