/*
 * Gson model for one portrait category: its id, name, premium flag, portrait items and translated
 * titles read from the translate key.
 */
package com.elvalia.portraitlib.view.portrait.japper

import com.google.gson.annotations.SerializedName

data class PortraitCategory(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("premium")
    var premium: Boolean? = false,
    @SerializedName("portraits")
    var portraits: List<PortraitItem>? = null,
    @SerializedName("translate")
    var portraitCategoryTitleTranslates: List<PortraitCategoryTitle>? = null
)
