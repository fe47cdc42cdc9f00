/*
 * Holds one portrait category: its translated titles, name, numeric id and optional promoted flag.
 */
package com.elvalia.portraitlib.view.portrait.model

import com.elvalia.portraitlib.view.portrait.japper.PortraitCategoryTitle

data class PortraitCategoryDataInfo(
    val translate: List<PortraitCategoryTitle>?,
    val categoryName: String?,
    val categoryId: Int,
    val isPromoted: Boolean?
)
