/*
 * Describes one genre by numeric id, with a nullable name and art link.
 */
package com.briroto.app.data.models.deezer

data class DeezerGenre(
    val id: Long,
    val name: String?,
    val artLink: String?
)
