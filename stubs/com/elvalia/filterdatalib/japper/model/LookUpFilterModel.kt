// Stands in for the filter data library's LookUpFilterModel: only the loading fields the filter loaders set.
package com.elvalia.filterdatalib.japper.model

import app.filter.loading.FilterLoadingState

class LookUpFilterModel {
    var filterLoadingState: FilterLoadingState? = null
    var filterLutFilePath: String? = null
}
