package portrait.download

import app.modules.dataloader.response.DataResponse
import app.modules.filebox.combine.CombinedFileBox
import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import io.reactivex.Observable
import java.io.File

/**
 * Downloads a remote portrait's layer file into the file box.
 */
class PortraitDataDownloader(private val fileBox: CombinedFileBox) {

    fun download(portraitItem: PortraitItem): Observable<DataResponse<File>> =
        fileBox.download(portraitItem.portraitUrl ?: "")
}
