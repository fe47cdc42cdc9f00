/*
 * Relays one multiply filter download to the emitter by changing and re-emitting the same model
 * each time. Loading resets progress to zero. Success records the downloaded local path in
 * filterMultiplyFilePath before the emit and completes. Error stores the throwable as Failed and
 * also completes. Progress responses fall through every branch and are dropped.
 */
package app.filter.load

import com.elvalia.filterdatalib.japper.model.MultiplyFilterModel
import app.filebox.combine.FileBoxResponse
import app.filter.loading.FilterLoadingState
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class MultiplyFilterLoadConsumer(
    private val model: MultiplyFilterModel,
    private val emitter: FlowableEmitter<MultiplyFilterModel>,
) : Consumer<FileBoxResponse> {

    override fun accept(response: FileBoxResponse) {
        if (response is FileBoxResponse.Loading) {
            model.filterLoadingState = FilterLoadingState.Progress(0.0f)
            emitter.onNext(model)
        } else if (response is FileBoxResponse.Success) {
            model.filterLoadingState = FilterLoadingState.Done
            model.filterMultiplyFilePath = response.fileBoxItem.localFilePath
            emitter.onNext(model)
            emitter.onComplete()
        } else if (response is FileBoxResponse.Error) {
            model.filterLoadingState = FilterLoadingState.Failed(response.error)
            emitter.onNext(model)
            emitter.onComplete()
        }
    }

}
