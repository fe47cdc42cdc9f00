/*
 * Gson model for a mask color made of an outer and an inner gradient, keyed by a string built from
 * both.
 */
package com.elvalia.portraitlib.view.portrait.japper

import com.google.gson.annotations.SerializedName

data class PortraitColor(
    @SerializedName("outerColor")
    val outerColor: PortraitGradient,
    @SerializedName("innerColor")
    val innerColor: PortraitGradient
) {
    /**
     * Joins the inner colors, a slash, then the outer colors in list order; inner ["a","b"] and
     * outer ["c"] give "ab/c".
     */
    fun getUniqueId(): String {
        var innerColorId = ""
        innerColor.colorList.forEach { colorString ->
            innerColorId += colorString
        }

        var outerColorId = ""
        outerColor.colorList.forEach { colorString ->
            outerColorId += colorString
        }

        return "$innerColorId/$outerColorId"
    }
}
