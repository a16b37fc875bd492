/*
 * Wraps a non-null, read-only list of genres as one holder object.
 */
package com.briroto.app.data.models.deezer

data class DeezerGenreHolder(
    val list: List<DeezerGenre>
)
