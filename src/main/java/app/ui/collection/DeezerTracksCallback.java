/*
 * Receives search results for CollectionMusicFragment. It hides the progress bar, then either
 * shows an error toast or replaces the displayed list with the mapped tracks.
 */
package app.ui.collection;

import com.briroto.app.R;
import com.briroto.app.data.DataGenerator;
import com.briroto.app.data.models.deezer.DeezerTracks;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Respond to repository action
 */

public class DeezerTracksCallback implements Callback<DeezerTracks> {
    public final CollectionMusicFragment fragment;

    public DeezerTracksCallback(CollectionMusicFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResponse(Call<DeezerTracks> call, Response<DeezerTracks> response) {
        // Skips UI updates once detached, or when getContext() no longer returns a context.
        if (!fragment.isDetached() && fragment.getContext() != null) {
            CollectionMusicFragment.setLoading(fragment, false);

            if (!response.isSuccessful() || response.body() == null) {
                fragment.showToast(R.string.error_unknown);
                return;
            }

            // Only shownItems changes, while collectionItems keeps the playlist for when the query
            // is cleared; a missing item list gives the empty-state view.
            fragment.shownItems = response.body().getMusicItems() != null ?
                    DataGenerator.mapDeezerListToMusicItem(response.body().getMusicItems())
                    : new ArrayList<>();
            CollectionMusicFragment.refreshList(fragment);

            // Marks search results as shown, so tapping the current genre reloads its playlist.
            fragment.showingTracks = true;

        }
    }

    @Override
    public void onFailure(Call<DeezerTracks> call, Throwable throwable) {
        // Network or conversion failure: hides progress and reports a connection error.
        if (!fragment.isDetached() && fragment.getContext() != null) {
            CollectionMusicFragment.setLoading(fragment, false);

            fragment.showToast(R.string.error_internet);
        }
    }
}
