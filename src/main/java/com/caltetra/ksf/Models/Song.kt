package com.caltetra.ksf.Models

import java.io.Serializable

/**
 * Represents a Music object
 */
data class Song(
    val mediaId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val songUrl: String = "",
    val imageUrl: String = "",
    val songAuthor: String = ""
) : Serializable
