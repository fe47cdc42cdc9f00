/*
 * Checks how the combiner merges three download streams. Nothing is emitted until each stream has
 * a value, and progress is the mean over items. Loading outranks error, and error outranks
 * success. Among errors, the one of the later stream wins whatever the arrival order.
 */
package app.filebox.combine

import com.elvalia.filebox.core.FileBoxItem
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Test

class FileBoxMultiResponseCombinerTest {

    @Test
    fun combinesAverageProgressWithLoadingOverErrorOverSuccessAndLastErrorWins() {
        val items = listOf("a", "b", "c").map { FileBoxItem("https://files.example/$it", "/local/$it") }
        val downloads = items.map { PublishProcessor.create<FileBoxResponse>() }
        val combined = FileBoxMultiResponseCombiner.combineFileDownloads(downloads).test()
        val first = Throwable("first")
        val last = Throwable("last")

        downloads[0].onNext(FileBoxResponse.Progress(items[0], 0.5f))
        downloads[1].onNext(FileBoxResponse.Success(items[1]))
        downloads[2].onNext(FileBoxResponse.Loading(items[2]))
        downloads[2].onNext(FileBoxResponse.Error(items[2], last))
        downloads[0].onNext(FileBoxResponse.Error(items[0], first))
        downloads[0].onNext(FileBoxResponse.Success(items[0]))
        downloads[2].onNext(FileBoxResponse.Success(items[2]))

        val values = combined.values()
        assertEquals(5, values.size)
        assertEquals(0.5f, (values[0] as FileBoxCombinedResponse.Loading).progress, 1e-6f)
        // Stream 0 at 0.5, stream 1 done at 1 and stream 2's error counted as 1 give 2.5 / 3; the
        // result is still Loading because stream 0 is unfinished.
        assertEquals(2.5f / 3, (values[1] as FileBoxCombinedResponse.Loading).progress, 1e-6f)
        assertEquals(last, (values[2] as FileBoxCombinedResponse.Error).error)
        assertEquals(last, (values[3] as FileBoxCombinedResponse.Error).error)
        assertEquals(items, (values[4] as FileBoxCombinedResponse.Success).responses.map { it.fileBoxItem })
    }
}
