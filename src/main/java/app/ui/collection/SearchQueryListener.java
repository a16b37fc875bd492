/*
 * Routes search box events to the fragment: a submitted query runs a remote search, and an empty
 * query restores the loaded playlist.
 */
package app.ui.collection;

import android.text.TextUtils;
import android.widget.SearchView;

/**
 * Music search view interactions
 */

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CollectionMusicFragment fragment;

    public SearchQueryListener(CollectionMusicFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!TextUtils.isEmpty(query)) {
            CollectionMusicFragment.search(fragment, query);
        } else {
            // An empty submission shows the playlist again without a network call.
            fragment.shownItems = fragment.collectionItems;
            CollectionMusicFragment.refreshList(fragment);
        }
        // True marks the submit as handled, so the search view skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Reads the view's current query rather than newText; non-empty edits do nothing until
        // submit.
        if (fragment.searchView.getQuery().length() == 0) {
            fragment.shownItems = fragment.collectionItems;
            CollectionMusicFragment.refreshList(fragment);
            fragment.showingTracks = false;
        }
        return false;
    }
}
