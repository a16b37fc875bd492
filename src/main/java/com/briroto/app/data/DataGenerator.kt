/*
 * Builds music-browsing data from two Firebase Remote Config JSON values and maps Deezer songs
 * into the app's MusicItem model. The two getters parse their config string with Gson on every
 * access, with no caching, and fall back to an empty list. mapCountrySpecificGenre takes the
 * parsed country playlists and inserts the ones for the current country at the front of a
 * caller-owned genre list. mapDeezerListToMusicItem copies song fields across and drops album art
 * for flagged songs.
 */
package com.briroto.app.data

import android.annotation.SuppressLint
import app.util.CrashReporter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.briroto.app.data.models.MusicItem
import com.briroto.app.data.models.deezer.DeezerCountryHolder
import com.briroto.app.data.models.deezer.DeezerCountryPlaylist
import com.briroto.app.data.models.deezer.DeezerGenre
import com.briroto.app.data.models.deezer.DeezerGenreHolder
import com.briroto.app.data.models.deezer.DeezerSong
import java.util.Locale

object DataGenerator {
    @JvmStatic
    val countryPlaylistCollectionFromAsset: ArrayList<DeezerCountryPlaylist>
        get() {
            val countryFromAsset = FirebaseRemoteConfig.getInstance().getString("music_country_cat_list")
            return try {
                val countryHolder =
                    Gson().fromJson(countryFromAsset, DeezerCountryHolder::class.java)
                countryHolder.playlist
            } catch (e: Exception) {
                // Any exception while parsing or reading the holder's list is reported, and
                // callers get a new empty list instead.
                CrashReporter.recordException(e)
                ArrayList()
            }
        }

    @JvmStatic
    val deezerGenrePlaylist: List<DeezerGenre>
        get() {
            val genreCatList = FirebaseRemoteConfig.getInstance().getString("music_cat_list")
            return try {
                val genreHolder =
                    Gson().fromJson(genreCatList, DeezerGenreHolder::class.java)
                genreHolder.list
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                ArrayList()
            }
        }

    @SuppressLint("DefaultLocale")
    private fun isSongBlacklisted(song: DeezerSong): Boolean {
        // Lowercasing uses the device's default locale, so the substring match can vary with
        // locale.
        val title = song.title.lowercase(Locale.getDefault())
        return title.contains("secreto") || title.contains("graveyard")
    }

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun mapCountrySpecificGenre(
        currentCountryCode: String,
        mGenreList: MutableList<DeezerGenre>,
        countryPlaylist: List<DeezerCountryPlaylist>
    ): Long {
        // -1 is returned when no playlist matches.
        var curGenreId: Long = -1
        if (countryPlaylist.isNotEmpty()) {
            for (playlist in countryPlaylist) {
                if (playlist.code == null) {
                    continue
                }
                // contentEquals is case-sensitive, so currentCountryCode must already be lowercase
                // to match.
                if (playlist.code!!.lowercase(Locale.getDefault()).contentEquals(
                        currentCountryCode
                    )
                ) {
                    val deezerGenre = DeezerGenre(
                        playlist.id, playlist.displayName
                            ?: ("Top " + playlist.name), playlist.artLink
                            ?: "https://e-cdns-images.dzcdn.net/images/misc/15df4502c1c58137dae5bdd1cc6f0251/250x250-000000-80-0-0.jpg"
                    )
                    // Each match is inserted at index 0. With matches A then B, the list becomes
                    // [B, A, ...] and B's id is returned.
                    mGenreList.add(0, deezerGenre)
                    curGenreId = deezerGenre.id
                }
            }
        }
        return curGenreId
    }

    @JvmStatic
    fun mapDeezerListToMusicItem(songs: ArrayList<DeezerSong>): List<MusicItem> {
        val list: MutableList<MusicItem> = ArrayList()
        for (song in songs) {
            val musicItem = MusicItem().apply {
                id = song.id.toString()
                name = song.title
                // Art is withheld if the lyrics are explicit, explicitCover is nonzero, or the
                // title contains a blacklisted word.
                albumArtURL =
                    if (song.isExplicitLyrics || song.explicitCover != 0 || isSongBlacklisted(
                            song
                        )
                    ) null else song.album.imageUrl
                artistName = song.artist.name
                isExplicit = song.isExplicitLyrics
                remoteUrl = song.previewUrl
            }
            list.add(musicItem)
        }
        return list
    }
}
