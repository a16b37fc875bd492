/*
 * Checks that DataGenerator parses the music genre and country lists from remote config, and how
 * it merges a matching country playlist into a genre list. The first test reads the defaults
 * loaded at application start, then sets broken JSON and expects empty lists instead of an
 * exception.
 */
package com.briroto.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroto.app.data.models.deezer.DeezerCountryPlaylist;
import com.briroto.app.data.models.deezer.DeezerGenre;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataGeneratorTest {

    @Test
    public void genresAndCountriesAreParsedFromRemoteConfig() {
        List<DeezerGenre> genres = DataGenerator.getDeezerGenrePlaylist();
        assertEquals(4, genres.size());
        assertEquals(1002L, genres.get(1).getId());
        assertEquals("Rock", genres.get(1).getName());
        // Country lists are read from the same remote config, and entry 1 has code GB.
        assertEquals("GB", DataGenerator.getCountryPlaylistCollectionFromAsset().get(1).getCode());

        Map<String, Object> broken = new HashMap<>();
        broken.put("music_cat_list", "{not json");
        // Only music_cat_list is given in these defaults, and both parses must then yield empty
        // lists.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(broken);
        assertTrue(DataGenerator.getDeezerGenrePlaylist().isEmpty());
        assertTrue(DataGenerator.getCountryPlaylistCollectionFromAsset().isEmpty());
    }

    @Test
    public void countryGenresGoFirstAndTheLastMatchWins() {
        List<DeezerGenre> genres = new ArrayList<>();
        genres.add(new DeezerGenre(1, "Pop", null));
        List<DeezerCountryPlaylist> countries = List.of(
                new DeezerCountryPlaylist(10, "USA", "US", null, null),
                new DeezerCountryPlaylist(11, "UK", null, null, null),
                new DeezerCountryPlaylist(12, "America", "us", "Best of America", "art"));
        // For us the id of the last matching entry, 12, is returned; its playlist name heads the
        // list, Top USA follows and Pop is kept, three entries in all.
        assertEquals(12L, DataGenerator.mapCountrySpecificGenre("us", genres, countries));
        assertEquals("Best of America", genres.get(0).getName());
        assertEquals("Top USA", genres.get(1).getName());
        assertEquals(3, genres.size());

        // An upper-case code, or no countries at all, gives -1.
        assertEquals(-1L, DataGenerator.mapCountrySpecificGenre("US", genres, countries));
        assertEquals(-1L, DataGenerator.mapCountrySpecificGenre("us", genres, List.of()));
    }
}
