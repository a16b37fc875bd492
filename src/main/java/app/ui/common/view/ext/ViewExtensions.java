/*
 * Visibility, fragment and toolbar helpers with no state of their own.
 */
package app.ui.common.view.ext;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * Small view helpers the screens share.
 */
public final class ViewExtensions {
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void addFragment(AppCompatActivity activity, Fragment fragment, int containerId) {
        // commit runs the transaction later on the main thread, so the fragment isn't in the
        // container yet when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /** Makes the toolbar the action bar, with the title and a home (back) arrow. */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // The action bar is null when the activity has none, and then the title and arrow are
        // skipped.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
