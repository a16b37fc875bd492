/*
 * Holds a list of color strings for home buttons; the list itself may be null.
 */
package com.briroto.app.data.models

data class HomeButtonColors(
    val colors: List<String>?
)
