// Stands in for the filter data library's ScreenFilterModel: only the loading fields the filter loaders set.
package com.elvalia.filterdatalib.japper.model

import app.filter.loading.FilterLoadingState

class ScreenFilterModel {
    var filterLoadingState: FilterLoadingState? = null
    var filterScreenFilePath: String? = null
}
