/*
 * Gson model for one gradient: its color strings in order and an angle.
 */
package com.elvalia.portraitlib.view.portrait.japper

import com.google.gson.annotations.SerializedName

data class PortraitGradient(
    @SerializedName("colorList")
    val colorList: List<String>,
    @SerializedName("angle")
    val angle: Int
)
