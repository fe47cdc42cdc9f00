package portrait.filebox

import android.content.Context
import app.modules.filebox.combine.CombinedFileBox
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * File boxes of the portrait editor: downloaded portraits (long lived) and data responses
 * (short lived).
 */
object PortraitFileBoxFactory {

    fun createLongLivedFileBox(context: Context) =
        CombinedFileBox(File(context.filesDir, "portrait_files"), TimeUnit.DAYS.toMillis(30))

    fun createShortLivedFileBox(context: Context) =
        CombinedFileBox(File(context.cacheDir, "portrait_responses"), TimeUnit.DAYS.toMillis(1))
}
