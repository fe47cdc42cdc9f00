/*
 * Turns the combined result of a multi-file download into updates of one three-input filter model.
 * On Success, each downloaded item is matched by its source URL to the front or back input and its
 * local path is stored. The model is then marked done, emitted, and the stream is completed. Error
 * marks the model failed and emits and completes the same way.
 */
package app.filter.load

import com.elvalia.filterdatalib.japper.model.ThreeInputFilterModel
import app.filebox.combine.FileBoxCombinedResponse
import app.filter.loading.FilterLoadingState
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class ThreeInputFilterLoadConsumer(
    private val model: ThreeInputFilterModel,
    private val emitter: FlowableEmitter<ThreeInputFilterModel>,
) : Consumer<FileBoxCombinedResponse> {

    /**
     * Loading combined responses match no branch, so no progress reaches the emitter; items whose
     * URL matches neither input path are skipped.
     */
    override fun accept(response: FileBoxCombinedResponse) {
        if (response is FileBoxCombinedResponse.Success) {
            // Match each downloaded file back to the input it was requested for.
            response.responses.forEach { itemResponse ->
                val url = itemResponse.fileBoxItem.sourceUrl
                if (url == model.frontInputPath) {
                    model.frontInputFilePath = itemResponse.fileBoxItem.localFilePath
                } else if (url == model.backInputPath) {
                    model.backInputFilePath = itemResponse.fileBoxItem.localFilePath
                }
            }

            model.filterLoadingState = FilterLoadingState.Done
            emitter.onNext(model)
            emitter.onComplete()
        } else if (response is FileBoxCombinedResponse.Error) {
            model.filterLoadingState = FilterLoadingState.Failed(response.error)
            emitter.onNext(model)
            emitter.onComplete()
        }
    }

}
