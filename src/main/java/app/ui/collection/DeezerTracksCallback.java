package app.ui.collection;

import com.briroto.app.R;
import com.briroto.app.data.DataGenerator;
import com.briroto.app.data.models.deezer.DeezerTracks;

import java.util.ArrayList;

import s.b;
import s.d;
import s.n_2;

/**
 * Respond to repository action
 */

public class DeezerTracksCallback implements d<DeezerTracks> {
    public final CollectionMusicFragment fragment;

    public DeezerTracksCallback(CollectionMusicFragment frag) {
        fragment = frag;
    }

    @Override
    public void a(b<DeezerTracks> call, n_2<DeezerTracks> response) {
        // Skips UI updates unless D is false and p() still returns a context.
        if (!fragment.D && fragment.p() != null) {
            CollectionMusicFragment.setLoading(fragment, false);

            if (!response.a() || response.b == null) {
                fragment.showToast(R.string.error_unknown);
                return;
            }

            // Only shownItems changes; collectionItems stays intact so clearing the search can
            // restore it.
            fragment.shownItems = response.b.getMusicItems() != null ?
                    DataGenerator.mapDeezerListToMusicItem(response.b.getMusicItems())
                    : new ArrayList<>();
            CollectionMusicFragment.refreshList(fragment);

            // Set so a tap on the current genre reloads its playlist.
            fragment.showingTracks = true;

        }
    }

    @Override
    public void b(b<DeezerTracks> call, Throwable throwable) {
        if (!fragment.D && fragment.p() != null) {
            CollectionMusicFragment.setLoading(fragment, false);

            fragment.showToast(R.string.error_internet);
        }
    }
}
