/*
 * Follows one screen filter download and mirrors its state onto a shared model, which is emitted
 * again after every handled response. Success writes the local file path into filterScreenFilePath
 * before emitting, then completes. Error does the same with a Failed state. Progress responses are
 * not handled, so no intermediate value reaches the stream.
 */
package app.filter.load

import com.elvalia.filterdatalib.japper.model.ScreenFilterModel
import app.filebox.combine.FileBoxResponse
import app.filter.loading.FilterLoadingState
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class ScreenFilterLoadConsumer(
    private val model: ScreenFilterModel,
    private val emitter: FlowableEmitter<ScreenFilterModel>,
) : Consumer<FileBoxResponse> {

    override fun accept(response: FileBoxResponse) {
        if (response is FileBoxResponse.Loading) {
            model.filterLoadingState = FilterLoadingState.Progress(0.0f)
            emitter.onNext(model)
        } else if (response is FileBoxResponse.Success) {
            model.filterLoadingState = FilterLoadingState.Done
            model.filterScreenFilePath = response.fileBoxItem.localFilePath
            emitter.onNext(model)
            emitter.onComplete()
        } else if (response is FileBoxResponse.Error) {
            model.filterLoadingState = FilterLoadingState.Failed(response.error)
            emitter.onNext(model)
            emitter.onComplete()
        }
    }

}
