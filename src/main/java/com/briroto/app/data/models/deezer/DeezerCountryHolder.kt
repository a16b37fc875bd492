/*
 * Wraps a list of country playlists; the list field is non-null, though its type is mutable.
 */
package com.briroto.app.data.models.deezer

data class DeezerCountryHolder(
    val playlist: ArrayList<DeezerCountryPlaylist>
)
