// Stands in for the filter data library's ThreeInputFilterModel: the two input urls and the loading
// fields the filter loader sets.
package com.elvalia.filterdatalib.japper.model

import app.filter.loading.FilterLoadingState

class ThreeInputFilterModel(
    val frontInputPath: String,
    val backInputPath: String,
) {
    var filterLoadingState: FilterLoadingState? = null
    var frontInputFilePath: String? = null
    var backInputFilePath: String? = null
}
