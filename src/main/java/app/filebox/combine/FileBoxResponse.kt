package app.filebox.combine

import com.elvalia.filebox.core.FileBoxItem

/** The state of one file box download; every state names the item it is about. */
sealed class FileBoxResponse {

    abstract val fileBoxItem: FileBoxItem

    data class Loading(override val fileBoxItem: FileBoxItem) : FileBoxResponse()

    /** [progress] runs from 0 to 1. */
    data class Progress(override val fileBoxItem: FileBoxItem, val progress: Float) : FileBoxResponse()

    data class Success(override val fileBoxItem: FileBoxItem) : FileBoxResponse()

    data class Error(override val fileBoxItem: FileBoxItem, val error: Throwable) : FileBoxResponse()
}
