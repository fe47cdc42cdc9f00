package app.filter.loading

/** Loading state of a filter's files. */
sealed class FilterLoadingState {

    data class Progress(val progress: Float) : FilterLoadingState()

    data object Done : FilterLoadingState()

    data class Failed(val error: Throwable) : FilterLoadingState()
}
