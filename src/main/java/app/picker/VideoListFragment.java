/*
 * Shows media items in a four-column grid and loads them page by page through MediaFetcher.
 * onViewCreated builds the adapter, grid and spacing, then a fetcher whose callback passes each
 * loaded list to the adapter and toggles the progress bar. An EndlessScrollListener asks the
 * fetcher for more while it is neither loading nor at the end, and a first fetchItems call starts
 * loading. Views are found through findViewCached, whose cache is cleared in onDestroyView.
 */
package app.picker;

import app.ui.common.view.ext.ViewExtensions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.id.ViewIds;
import app.adapter.MediaSelectAdapter;
import app.effects.GridSpacingDecoration;
import app.media.MediaFetcher;
import app.scroll.EndlessScrollListener;

import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import java.util.HashMap;
import java.util.List;

public final class VideoListFragment extends Fragment {
    public MediaSelectAdapter adapter;
    public MediaFetcher pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new MediaSelectAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // getView is already set in onViewCreated, so the cached lookup finds the RecyclerView
        // here.
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 2dp spacing in pixels for the four columns, e.g. density 2.5 gives 5px.
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 4));
        pager = new MediaFetcher(requireActivity(), 1, new MediaFetcher.ItemsListener() {

            @Override
            public void onItemsLoaded(List<MediaItem> medias) {
                // The bar is shown while the fetcher's offset is still 0; any other offset hides
                // it.
                if (pager != null && pager.offset == 0) {
                    ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.progress_bar);
                    ViewExtensions.show(progressBar);
                } else {
                    ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.progress_bar);
                    ViewExtensions.hide(progressBar);
                }

                // Each loaded list is handed to the adapter exactly as the fetcher delivered it.
                adapter.submitList(medias);
            }
        });

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                // The null checks make the scroll callbacks report not-last, not-loading and do
                // nothing if pager is unset.
                return pager != null ? pager.endReached : false;
            }

            @Override
            public boolean isLoading() {
                return pager != null ? pager.loading : false;
            }

            @Override
            public void loadMore() {
                if (pager != null)
                    pager.fetchItems();
            }
        });
        // Runs after pager is assigned and the scroll listener is added, so the first page's
        // callback and later paging both see the fetcher.
        pager.fetchItems();
    }

    /**
     * Raw map from boxed view id to the View found for it.
     */
    public HashMap viewCache;

    /**
     * Looks up a view of the fragment's layout, caching it by id for repeated calls.
     *
     * @param viewId ResId of view
     * @return The view with given viewId, or null when the fragment has no view
     */
    public View findViewCached(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();

        View currentViewRetrieved = (View) viewCache.get(viewId);
        // A view not found is stored as null, so its lookup is retried on the next call.
        if (currentViewRetrieved == null) {
            View root = getView();
            // Before onCreateView or after the view is destroyed there is nothing to search, and
            // nothing is cached.
            if (root == null)
                return null;
            currentViewRetrieved = root.findViewById(viewId);
            viewCache.put(viewId, currentViewRetrieved);
        }
        return currentViewRetrieved;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        HashMap hashMap = viewCache;
        if (hashMap != null)
            hashMap.clear();
    }
}
