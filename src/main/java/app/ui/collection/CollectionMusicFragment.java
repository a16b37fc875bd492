/*
 * Shows a horizontal row of genres and a vertical list of tracks, so the user can browse a genre
 * playlist or search for tracks and pick one for the host activity. onActivityCreated wires the
 * views, the search listener and the genre adapter. It may first ask for coarse location so that
 * selectCountryGenre can swap the default genre for a country one, and then it loads the selected
 * playlist. Retrofit callbacks hide the progress bar, store results in collectionItems or
 * shownItems and call refreshList, while showingTracks records whether search results are on
 * screen. Helper classes in this package reach the fragment through its public fields and static
 * methods.
 */
package app.ui.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.GenreAdapter;
import app.ui.adapter.MusicAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.download.MusicSelectListener;
import app.ui.download.MusicSourceType;
import app.util.DebugLog;
import app.util.MusicConfig;
import app.util.PermissionChecker;

import com.briroto.app.R;
import com.briroto.app.data.DataGenerator;
import com.briroto.app.data.models.MusicItem;
import com.briroto.app.data.models.deezer.DeezerCountryPlaylist;
import com.briroto.app.data.models.deezer.DeezerGenre;
import com.briroto.app.data.models.deezer.DeezerPlayList;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.briroto.app.repository.MusicRepository;
import com.briroto.app.repository.MusicRepositoryProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MusicSelectListener} interface
 * to handle interaction events.
 */

public class CollectionMusicFragment extends Fragment implements MusicAdapter.OnMusicClickListener {
    /**
     * Comes from the static MusicRepositoryProvider instance and is set in onActivityCreated, so
     * loadPlaylist and search need that call to have run first.
     */
    public MusicRepository musicRepository;
    public GenreAdapter genreAdapter;
    /**
     * Tracks of the last loaded playlist; the search listener points shownItems back at this list
     * when the query is cleared.
     */
    public List<MusicItem> collectionItems;
    public List<DeezerGenre> genres;
    public View rootView;
    /**
     * The host activity, set in onAttach and cleared in onDetach, which is why selectItem checks
     * it for null.
     */
    public MusicSelectListener listener;
    /**
     * -1 means nothing is selected yet; selectItem compares against it to avoid notifying the host
     * twice for the same position.
     */
    public int selectedIndex = -1;
    /**
     * Genre loaded on start; selectCountryGenre may replace it, and the genre tap handler compares
     * taps against it to skip reloading the same genre.
     */
    public long selectedGenreId = 3155776842L;
    /**
     * The list currently bound to the track view, either collectionItems or search results;
     * selectItem indexes into it, so positions refer to the list last passed to refreshList.
     */
    public List<MusicItem> shownItems;

    //view elements
    public RecyclerView musicRecyclerView, genreRecyclerView;
    public SearchView searchView;
    public LinearLayout emptyListContainer;
    public ProgressBar progressBar;
    public SharedPreferences prefs;

    //dialogs
    public ConfirmDialogFragment permissionDialog;
    /**
     * True while search results are shown; it lets a tap on the already selected genre reload its
     * playlist, and it is cleared when a playlist loads or the query becomes empty.
     */
    public boolean showingTracks = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collection_music, container, false);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MusicSelectListener) {
            listener = (MusicSelectListener) context;
        } else {
            // Fails at attach time when the host cannot receive selection events.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getContext() != null ) {
            // Private preferences file holding the location_permission_asked flag, which is read
            // below and written by the permission handlers.
            prefs = getContext().getSharedPreferences(
                    "user_info", Context.MODE_PRIVATE);
        }

        // Creates the shared provider on first use, so later fragments reuse the same repository.
        if (MusicRepositoryProvider.instance == null) {
            MusicRepositoryProvider.instance = new MusicRepositoryProvider(getContext());
        }
        musicRepository = MusicRepositoryProvider.instance.getRepository();

        //load genre data
        genres = DataGenerator.getDeezerGenrePlaylist();

        //setup views
        musicRecyclerView = rootView.findViewById(R.id.music_select_recycler_view);
        genreRecyclerView = rootView.findViewById(R.id.music_genre_recycler_view);
        searchView = rootView.findViewById(R.id.search_view);
        emptyListContainer = rootView.findViewById(R.id.empty_list_container);
        progressBar = rootView.findViewById(R.id.collection_progress_bar);

        // Looks up the platform's inner search text field by resource name; getDimensionPixelSize
        // already returns pixels, hence COMPLEX_UNIT_PX.
        final AutoCompleteTextView searchText = searchView.findViewById(
                searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.material_text_body1));

        //initialize search input
        SearchView.OnQueryTextListener listener = new SearchQueryListener(this);
        searchView.setOnQueryTextListener(listener);

        //request user location permission if haven't done so
        if (!AppPreferenceHelper.getInstance(prefs).getBoolean("location_permission_asked") &&
                !PermissionChecker.hasCoarseLocationPermission(getContext())) {
            // Asks only when the user has neither answered before nor granted coarse location; the
            // answer is recorded by LocationPermissionListener or onRequestPermissionsResult.
            permissionDialog = ConfirmDialogFragment.newInstance(
                    getString(R.string.label_personalize), getString(R.string.location_required_note),
                    getString(R.string.y_label_yes), getString(R.string.y_label_no));
            permissionDialog.callback = new LocationPermissionListener(this);
            permissionDialog.show(getParentFragmentManager(), "Confirm");
        }

        //load country playlist if has permission
        if (PermissionChecker.hasCoarseLocationPermission(getContext())) {
            // Runs before the first loadPlaylist below so that, with permission, the first load
            // uses the country genre instead of the default id.
            selectCountryGenre();
        }

        //initialize genre recycler view
        genreRecyclerView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // A tap reloads only when the genre differs from the current one or search results are
        // showing, so tapping the selected genre after a search brings its playlist back; the size
        // check ignores stale positions.
        genreAdapter = new GenreAdapter(getContext(), genres, (v, pos) -> {
            if (genres.size() > pos) {
                long id = genres.get(pos).getId();
                if (selectedGenreId != id || showingTracks) {
                    selectedGenreId = id;
                    loadPlaylist(id);
                }
            }
        });
        genreRecyclerView.setLayoutManager(layoutManager);
        genreRecyclerView.setAdapter(genreAdapter);

        // Initial load for the default or country-specific genre.
        loadPlaylist(selectedGenreId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //dismiss permission dialog
        if (permissionDialog != null) {
            // Keeps the dialog from outliving the fragment.
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        //request for current location data
        if (requestCode == 576) {
            // The grant counts only when exactly one result came back granted, matching the single
            // permission requested; the asked flag is stored in both branches, so the dialog is
            // not offered again.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppPreferenceHelper.getInstance(prefs).setBoolean("location_permission_asked", true);
                // Picks the country genre, then redraws the genre row and reloads, so the list
                // matches the new selection.
                selectCountryGenre();

                //refresh the genre list
                if (genreAdapter != null)
                    genreAdapter.notifyDataSetChanged();
                loadPlaylist(selectedGenreId);
            } else {
                AppPreferenceHelper.getInstance(prefs).setBoolean("location_permission_asked", true);
                showToast(R.string.error_permission_denied_music_location);
            }
        }
    }

    /**
     * Fetches up to MusicConfig.getNumTracks() tracks of a playlist asynchronously; the progress
     * bar shown here is hidden in either callback. A successful result replaces both
     * collectionItems and shownItems, so any search results on screen are dropped.
     */
    public final void loadPlaylist(long id) {
        showProgress(true);

        musicRepository.getPlaylist(id, MusicConfig.getNumTracks()).enqueue(new Callback<DeezerPlayList>() {
            @Override
            public void onResponse(Call<DeezerPlayList> call, Response<DeezerPlayList> response) {
                // Skips UI updates once detached, or when getContext() no longer returns a context.
                if (!isDetached() && getContext() != null) {
                    setLoading(CollectionMusicFragment.this, false);
                    if (!response.isSuccessful() || response.body() == null) {
                        showToast(R.string.error_unknown);
                        return;
                    }

                    // A body without a tracks section yields an empty list, which refreshList
                    // shows as the empty state.
                    collectionItems = response.body().getDeezerTracks() != null ?
                            DataGenerator.mapDeezerListToMusicItem(response.body().getDeezerTracks().getMusicItems())
                            : new ArrayList<>();
                    shownItems = collectionItems;
                    refreshList(CollectionMusicFragment.this);

                    showingTracks = false;

                }
            }

            @Override
            public void onFailure(Call<DeezerPlayList> call, Throwable throwable) {
                if (!isDetached() && getContext() != null) {
                    setLoading(CollectionMusicFragment.this, false);

                    showToast(R.string.error_internet);
                }
            }
        });
    }

    /**
     * Builds a new adapter and layout manager for shownItems on each call, with the fragment as
     * click listener; a null or empty list hides the track view and shows the empty container
     * instead.
     */
    public static void refreshList(CollectionMusicFragment fragment) {
        if (fragment.shownItems != null && fragment.shownItems.size() > 0) {
            fragment.musicRecyclerView.setVisibility(View.VISIBLE);
            fragment.emptyListContainer.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());

            MusicAdapter collectionAdapter =
                    new MusicAdapter(fragment.getContext(), fragment.shownItems, fragment);

            fragment.musicRecyclerView.setLayoutManager(layoutManager);
            fragment.musicRecyclerView.setAdapter(collectionAdapter);
        } else {
            fragment.musicRecyclerView.setVisibility(View.GONE);
            fragment.emptyListContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Results arrive in DeezerTracksCallback, which changes only shownItems, so clearing the query
     * can restore the playlist.
     */
    public static void search(CollectionMusicFragment fragment, String query) {
        fragment.showProgress(true);

        fragment.musicRepository.searchTracks(query.trim(), MusicConfig.getNumTracks()).enqueue(new DeezerTracksCallback(fragment));
    }

    /**
     * Static wrapper so that callbacks outside the fragment can toggle the progress bar.
     */
    public static void setLoading(CollectionMusicFragment fragment, boolean loading) {
        fragment.showProgress(loading);
    }

    /**
     * Out-of-range positions are ignored, and repeating the current index is ignored unless
     * selectOther is true; for example, selecting 2 twice notifies the host once.
     */
    public final void selectItem(int position, boolean selectOther) {
        if (position >= 0
                && position < shownItems.size()
                && (selectOther || selectedIndex != position)) {
            selectedIndex = position;

            if (listener != null) {
                listener.onMusicSelected(shownItems.get(position), MusicSourceType.COLLECTION);
            }
        }
    }

    /**
     * Maps the lowercased country code of the default locale to a genre id using country playlists
     * from assets; only a positive id replaces selectedGenreId, so an unmatched country keeps the
     * current genre.
     */
    public final void selectCountryGenre() {
        ArrayList<DeezerCountryPlaylist> countryPlaylists = DataGenerator.getCountryPlaylistCollectionFromAsset();
        String locale = Locale.getDefault().getCountry().toLowerCase();
        DebugLog.logDebug("Locale", locale);

        long id = DataGenerator.mapCountrySpecificGenre(locale, genres, countryPlaylists);
        if (id > 0) {
            selectedGenreId = id;
        }
    }

    public final void showProgress(boolean show) {
        // Needs progressBar, which onActivityCreated sets.
        progressBar.setVisibility(show ? View.VISIBLE: View.GONE);
    }

    public final void showToast(int text) {
        // Uses the application context so the toast is not tied to the fragment; without a context
        // nothing is shown.
        if (getContext() != null)
            Toast.makeText(getContext().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
