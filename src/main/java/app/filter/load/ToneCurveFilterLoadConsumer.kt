/*
 * Maps one tone curve file download onto a model that is changed in place and re-emitted through
 * the emitter. Loading emits zero progress. Success puts the local file path into
 * filterCurveFilePath, emits, then completes. Error emits a Failed state with the throwable, then
 * completes. Progress responses take no branch and produce no emission.
 */
package app.filter.load

import com.elvalia.filterdatalib.japper.model.ToneCurveFilterModel
import app.filebox.combine.FileBoxResponse
import app.filter.loading.FilterLoadingState
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class ToneCurveFilterLoadConsumer(
    private val model: ToneCurveFilterModel,
    private val emitter: FlowableEmitter<ToneCurveFilterModel>,
) : Consumer<FileBoxResponse> {

    override fun accept(response: FileBoxResponse) {
        if (response is FileBoxResponse.Loading) {
            model.filterLoadingState = FilterLoadingState.Progress(0.0f)
            emitter.onNext(model)
        } else if (response is FileBoxResponse.Success) {
            model.filterLoadingState = FilterLoadingState.Done
            model.filterCurveFilePath = response.fileBoxItem.localFilePath
            emitter.onNext(model)
            emitter.onComplete()
        } else if (response is FileBoxResponse.Error) {
            model.filterLoadingState = FilterLoadingState.Failed(response.error)
            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
