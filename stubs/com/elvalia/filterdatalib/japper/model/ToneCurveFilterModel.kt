// Stands in for the filter data library's ToneCurveFilterModel: only the loading fields the filter loaders set.
package com.elvalia.filterdatalib.japper.model

import app.filter.loading.FilterLoadingState

class ToneCurveFilterModel {
    var filterLoadingState: FilterLoadingState? = null
    var filterCurveFilePath: String? = null
}
