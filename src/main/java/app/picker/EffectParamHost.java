/*
 * Hosts a single slider and forwards its changes to listener.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.briroto.app.R;

/**
 * Panel with one slider for an effect parameter; each change the person makes goes to listener
 * with the slider's value and maximum.
 */
public final class EffectParamHost extends Fragment {
    public ValueListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect_param, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SeekBar) view.findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes set from code are ignored, so setting the slider's progress
                // programmatically never reaches listener; with no listener the change is dropped.
                if (fromUser && listener != null) {
                    // The value is passed with the maximum so the listener can scale it, for
                    // example 30 of 100 as 0.3.
                    listener.onValueChanged(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface ValueListener {
        void onValueChanged(int value, int max);
    }
}
