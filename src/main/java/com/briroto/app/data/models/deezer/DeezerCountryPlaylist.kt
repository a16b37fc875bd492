/*
 * Describes one country playlist by numeric id; the display name and art link default to null when
 * omitted.
 */
package com.briroto.app.data.models.deezer

data class DeezerCountryPlaylist(
        val id: Long,
        val name: String?,
        val code: String?,
        val displayName: String? = null,
        val artLink: String? = null
)
