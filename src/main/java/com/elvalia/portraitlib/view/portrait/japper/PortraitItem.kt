/*
 * Gson model for one portrait with its id, image paths, default mask color and premium flag, plus
 * an origin and a current mask color that starts as maskColor.
 */
package com.elvalia.portraitlib.view.portrait.japper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elvalia.portraitlib.view.main.model.Origin

data class PortraitItem(
    @SerializedName("portraitId")
    var portraitId: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("portraitUrl")
    val portraitUrl: String? = null,
    @SerializedName("maskColor")
    val maskColor: PortraitColor? = null,
    @SerializedName("premium")
    var premium: Boolean? = false,
    @Expose
    var origin: Origin = Origin.NONE,
    @Expose
    var currentMaskColor: PortraitColor? = maskColor
) {
    /**
     * Only a null portraitId makes an item empty, so the all-default item from empty() reports
     * true here.
     */
    fun isEmpty() = portraitId == null

    companion object {
        fun empty() = PortraitItem()
    }
}
