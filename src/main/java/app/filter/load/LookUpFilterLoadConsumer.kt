/*
 * Turns the responses of one lookup filter download into updates of a single model pushed through
 * the emitter. Each handled response mutates the same model instance and emits it again. Success
 * also stores the local file path, and both Success and Error complete the stream. Progress
 * responses match no branch, so they emit nothing.
 */
package app.filter.load

import com.elvalia.filterdatalib.japper.model.LookUpFilterModel
import app.filebox.combine.FileBoxResponse
import app.filter.loading.FilterLoadingState
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class LookUpFilterLoadConsumer(
    private val model: LookUpFilterModel,
    private val emitter: FlowableEmitter<LookUpFilterModel>,
) : Consumer<FileBoxResponse> {

    override fun accept(response: FileBoxResponse) {
        if (response is FileBoxResponse.Loading) {
            model.filterLoadingState = FilterLoadingState.Progress(0.0f)
            emitter.onNext(model)
        } else if (response is FileBoxResponse.Success) {
            model.filterLoadingState = FilterLoadingState.Done
            model.filterLutFilePath = response.fileBoxItem.localFilePath
            emitter.onNext(model)
            emitter.onComplete()
        } else if (response is FileBoxResponse.Error) {
            model.filterLoadingState = FilterLoadingState.Failed(response.error)
            emitter.onNext(model)
            emitter.onComplete()
        }
    }

}
