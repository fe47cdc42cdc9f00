/*
 * Feeds scripted download responses to each filter load consumer and records the model's loading
 * state and paths at every emission. A new consumer is built for each response, but all share one
 * model and emitter, so the state lives in the model.
 */
package app.filter.load

import app.filebox.combine.FileBoxCombinedResponse
import app.filebox.combine.FileBoxResponse
import app.filter.loading.FilterLoadingState
import com.elvalia.filebox.core.FileBoxItem
import com.elvalia.filterdatalib.japper.model.LookUpFilterModel
import com.elvalia.filterdatalib.japper.model.MultiplyFilterModel
import com.elvalia.filterdatalib.japper.model.ScreenFilterModel
import com.elvalia.filterdatalib.japper.model.ThreeInputFilterModel
import com.elvalia.filterdatalib.japper.model.ToneCurveFilterModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterLoadConsumerTest {

    private val item = FileBoxItem("https://files.example/f", "/local/f")
    /**
     * Failed is compared by equality and a Throwable compares by identity, so the same instance
     * serves every expectation.
     */
    private val error = Throwable("download failed")

    /** Runs [responses] through a consumer and records (state, path) at each emission. */
    private fun <M : Any, R> load(
        model: M,
        consumer: (M, FlowableEmitter<M>) -> Consumer<R>,
        observe: (M) -> Any?,
        vararg responses: R,
    ) = Flowable.create<M>({ emitter -> responses.forEach { consumer(model, emitter).accept(it) } }, BackpressureStrategy.BUFFER)
        .map { observe(it) }.test().assertComplete().values()

    private fun <M : Any> checkSingleFile(model: () -> M, consumer: (M, FlowableEmitter<M>) -> Consumer<FileBoxResponse>, observe: (M) -> Pair<FilterLoadingState?, String?>) {
        // Three responses give two emissions: Progress(0f) with no path, then Done with the local
        // path, not the 0.4 fraction; assertComplete shows the emitter completes after Success.
        val loaded = load(model(), consumer, observe,
            FileBoxResponse.Loading(item), FileBoxResponse.Progress(item, 0.4f), FileBoxResponse.Success(item))
        assertEquals(listOf(FilterLoadingState.Progress(0f) to null, FilterLoadingState.Done to "/local/f"), loaded)
        // An Error alone gives one emission, Failed with no path, and also completes the stream.
        assertEquals(listOf(FilterLoadingState.Failed(error) to null), load(model(), consumer, observe, FileBoxResponse.Error(item, error)))
    }

    @Test
    fun eachConsumerSetsStateAndPathAndCompletesOnSuccessOrError() {
        // Each single-file model keeps its path in a different property, so observe reads the one
        // its consumer writes.
        checkSingleFile(::LookUpFilterModel, ::LookUpFilterLoadConsumer) { it.filterLoadingState to it.filterLutFilePath }
        checkSingleFile(::MultiplyFilterModel, ::MultiplyFilterLoadConsumer) { it.filterLoadingState to it.filterMultiplyFilePath }
        checkSingleFile(::ScreenFilterModel, ::ScreenFilterLoadConsumer) { it.filterLoadingState to it.filterScreenFilePath }
        checkSingleFile(::ToneCurveFilterModel, ::ToneCurveFilterLoadConsumer) { it.filterLoadingState to it.filterCurveFilePath }

        val front = FileBoxItem("https://files.example/front", "/local/front")
        val back = FileBoxItem("https://files.example/back", "/local/back")
        val observe = { m: ThreeInputFilterModel -> listOf(m.filterLoadingState, m.frontInputFilePath, m.backInputFilePath) }
        val model = { ThreeInputFilterModel(front.sourceUrl, back.sourceUrl) }
        // The list adds an unrelated item and puts back before front, yet the expected paths land
        // right, so they are picked by source URL and not by position.
        val responses = listOf(FileBoxResponse.Success(back), FileBoxResponse.Success(item), FileBoxResponse.Success(front))
        // Loading at 0.5 gives no emission; only Success emits, with Done and both paths set.
        assertEquals(listOf(listOf(FilterLoadingState.Done, "/local/front", "/local/back")),
            load(model(), ::ThreeInputFilterLoadConsumer, observe,
                FileBoxCombinedResponse.Loading(responses, 0.5f), FileBoxCombinedResponse.Success(responses)))
        // An Error emits once with Failed and leaves both paths null.
        assertEquals(listOf(listOf(FilterLoadingState.Failed(error), null, null)),
            load(model(), ::ThreeInputFilterLoadConsumer, observe, FileBoxCombinedResponse.Error(responses, error)))
    }
}
