package com.elvalia.portraitlib.view.portrait.model

/**
 * One of portrait data information
 *
 * @param portraitDataModelList  : All portraits data
 * @param categoryItemList       : Category information
 * @param categoryPortraitIndexMap : It contains portrait index for each categories
 *                               according to their Category Id.
 *
 */
data class PortraitDataWrapper(
    val portraitDataModelList: List<PortraitDataModel>,
    val categoryItemList: List<PortraitCategoryDataInfo>,
    val categoryPortraitIndexMap: List<Int>
) {

    companion object {

        /**
         * Builds a wrapper with no portraits, no categories and no indexes, using new lists on
         * every call, for use before any data is loaded.
         */
        fun empty(): PortraitDataWrapper {
            return PortraitDataWrapper(
                portraitDataModelList = ArrayList(),
                categoryItemList = ArrayList(),
                categoryPortraitIndexMap = ArrayList()
            )
        }
    }
}
