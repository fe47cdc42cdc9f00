/*
 * Top-level Gson model for the portrait feed: a version number and its list of categories.
 */
package com.elvalia.portraitlib.view.portrait.japper

import com.google.gson.annotations.SerializedName

data class PortraitResponse(

    @SerializedName("version")
    val version: Int = 0,

    @SerializedName("categories")
    var categories: List<PortraitCategory>? = null
)
