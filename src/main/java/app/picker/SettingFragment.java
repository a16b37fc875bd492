/*
 * Inflates the fragment_setting layout and does nothing else: no listeners, data or state are set
 * up, since onViewCreated is empty.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briroto.app.R;

public final class SettingFragment extends Fragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * Nothing is wired after inflation; the views behave only as their layout defines.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
