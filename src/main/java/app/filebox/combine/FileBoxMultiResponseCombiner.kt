/*
 * Merges the live download responses of several files into one combined response stream.
 * combineFileDownloads hands a list of per-file flowables to combineLatest with this class as the
 * combiner, so apply runs whenever any file emits and receives the latest response of every
 * source, in list order. apply casts each entry to FileBoxResponse, derives one status, one
 * average progress and one error from that same list, and wraps the list in the matching combined
 * case.
 */
package app.filebox.combine

import com.elvalia.filebox.core.Status
import io.reactivex.Flowable
import io.reactivex.functions.Function

class FileBoxMultiResponseCombiner : Function<Array<Any>, FileBoxCombinedResponse> {

    /**
     * combineLatest calls this only after every source has emitted at least once, so the array
     * holds one entry per source.
     */
    override fun apply(t: Array<Any>): FileBoxCombinedResponse {

        val itemResponseList = arrayListOf<FileBoxResponse>()
        t.forEach {
            itemResponseList.add(it as FileBoxResponse)
        }

        val combinedStatus = combineStatus(itemResponseList)
        val averageProgress = averageProgress(itemResponseList)
        val error = extractError(itemResponseList)

        return when (combinedStatus) {
            Status.SUCCESS -> FileBoxCombinedResponse.Success(itemResponseList)
            // The !! holds because ERROR is chosen only when at least one item is an Error, so
            // extractError has found one.
            Status.ERROR -> FileBoxCombinedResponse.Error(itemResponseList, error!!)
            Status.LOADING -> FileBoxCombinedResponse.Loading(itemResponseList, averageProgress)
        }
    }

    // Finished items, successful or not, count as fully progressed.
    private fun averageProgress(itemResponseList: List<FileBoxResponse>): Float {
        var totalProgress = 0F

        for (itemResponse in itemResponseList) {
            totalProgress += when (itemResponse) {
                is FileBoxResponse.Loading -> 0f
                is FileBoxResponse.Progress -> itemResponse.progress
                is FileBoxResponse.Success -> 1f
                is FileBoxResponse.Error -> 1f
            }
        }
        // Example: Progress 0.5, Success and Loading give (0.5 + 1 + 0) / 3 = 0.5.
        return totalProgress / itemResponseList.size
    }

    // Loading wins over error, error wins over success.
    private fun combineStatus(itemResponseList: List<FileBoxResponse>): Status {
        val itemResponseStatusList = arrayListOf<Status>()
        itemResponseList.forEach { itemResponse ->
            itemResponseStatusList.add(
                when (itemResponse) {
                    is FileBoxResponse.Loading -> Status.LOADING
                    is FileBoxResponse.Progress -> Status.LOADING
                    is FileBoxResponse.Success -> Status.SUCCESS
                    is FileBoxResponse.Error -> Status.ERROR
                }
            )
        }

        return when {
            itemResponseStatusList.contains(Status.LOADING) -> Status.LOADING
            itemResponseStatusList.contains(Status.ERROR) -> Status.ERROR
            else -> Status.SUCCESS
        }
    }

    /**
     * Each Error overwrites the previous one, so with several failed items the last one in list
     * order wins, and the result is null when none failed.
     */
    private fun extractError(itemResponseList: List<FileBoxResponse>): Throwable? {
        var error: Throwable? = null
        itemResponseList.forEach { itemResponse ->
            if (itemResponse is FileBoxResponse.Error) {
                error = itemResponse.error
            }
        }
        return error
    }

    companion object {
        fun combineFileDownloads(fileDownloadList: List<Flowable<FileBoxResponse>>): Flowable<FileBoxCombinedResponse> {
            return Flowable.combineLatest(
                fileDownloadList,
                FileBoxMultiResponseCombiner()
            )
        }
    }
}
