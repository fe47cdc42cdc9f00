// Stands in for the filter data library's MultiplyFilterModel: only the loading fields the filter loaders set.
package com.elvalia.filterdatalib.japper.model

import app.filter.loading.FilterLoadingState

class MultiplyFilterModel {
    var filterLoadingState: FilterLoadingState? = null
    var filterMultiplyFilePath: String? = null
}
