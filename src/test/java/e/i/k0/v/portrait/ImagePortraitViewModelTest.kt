/*
 * Builds ImagePortraitViewModel on a real SegmentationLoader and checks what buildViewState makes
 * of a data response, and how applyPortraitResult updates single tiles and announces the
 * selection.
 */
package e.i.k0.v.portrait

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Looper
import app.modules.dataloader.response.DataResponse
import app.portrait.item.NonePortraitItemViewState
import com.elvalia.japperlib.data.Status
import com.elvalia.portraitlib.view.main.model.Origin
import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel
import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper
import e.i.k0.v.segmentation.SegmentationLoader
import e.i.k0.v.segmentation.SegmentationResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import portrait.segmentation.PortraitLoadResult
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImagePortraitViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loader = SegmentationLoader(app)
    private val model = ImagePortraitViewModel(loader, app)

    /**
     * Up to 300 rounds of 10 ms looper time plus 10 ms of sleep; returns as soon as the condition
     * holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun models(vararg ids: String) = ids.map { PortraitDataModel(PortraitItem(portraitId = it, origin = Origin.ASSET), Origin.ASSET) }

    @Test
    fun buildViewStatePutsNoneFirstAndMarksTheSelection() {
        // The model selects position 1 by itself; this waits for that before building a state.
        waitFor { model.selectedPosition == 1 }
        // From ids p and q the state gets the None tile at 0 and then p and q, and changedPosition
        // -1 marks a full rebuild.
        val state = model.buildViewState(DataResponse(Status.LOADING, PortraitDataWrapper(models("p", "q"), listOf(), listOf()), null))
        assertEquals(-1, state.changedPosition)
        assertEquals(Status.LOADING, state.status)
        assertTrue(state.viewStateListPortrait[0] is NonePortraitItemViewState)
        assertEquals(listOf(null, "p", "q"), state.viewStateListPortrait.map { it.portraitDataModel.portrait.portraitId })
        assertEquals(listOf(false, true, false), state.viewStateListPortrait.map { it.isSelected })
        // An ERROR response without data still yields the None tile alone.
        assertEquals(1, model.buildViewState(DataResponse(Status.ERROR, null, null)).viewStateListPortrait.size)
    }

    @Test
    fun lateResultUpdatesOnlyItsTileAndSelectedSuccessIsAnnounced() {
        // Segmenting a real bitmap lets the initial selection finish and emit its first event.
        loader.segment(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) })
        waitFor { model.selectionEvents.value != null }
        val first = model.selectionEvents.value
        val items = model.currentViewState.viewStateListPortrait
        val other = items[3].portraitDataModel.portrait
        val done = SegmentationResult.Completed(null, RectF())

        // A result for tile 3, which is not selected, updates only that position and leaves the
        // selection event alone.
        model.applyPortraitResult(PortraitLoadResult.Asset(other, done))
        assertEquals(3, model.viewStateLiveData.value!!.changedPosition)
        // The list read before the update already shows the new result, so view states are
        // expected to change in place.
        assertSame(done, items[3].portraitLoadResult.segmentationResult)
        assertSame(first, model.selectionEvents.value)

        val selected = items[1].portraitDataModel.portrait
        // Progress on the selected tile is not announced; only a Completed result replaces the
        // event, and it carries that tile's view state.
        model.applyPortraitResult(PortraitLoadResult.Asset(selected, SegmentationResult.Progress(5)))
        assertSame(first, model.selectionEvents.value)
        model.applyPortraitResult(PortraitLoadResult.Asset(selected, done))
        assertSame(items[1], model.selectionEvents.value!!.portraitItemViewState)
        assertNotSame(first, model.selectionEvents.value)
    }
}
