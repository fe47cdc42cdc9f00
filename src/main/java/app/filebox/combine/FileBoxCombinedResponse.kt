package app.filebox.combine

/** The merged state of several downloads, with the latest response of each. */
sealed class FileBoxCombinedResponse {

    /** [progress] is the average progress of all downloads, from 0 to 1. */
    data class Loading(val responses: List<FileBoxResponse>, val progress: Float) : FileBoxCombinedResponse()

    data class Success(val responses: List<FileBoxResponse>) : FileBoxCombinedResponse()

    data class Error(val responses: List<FileBoxResponse>, val error: Throwable) : FileBoxCombinedResponse()
}
