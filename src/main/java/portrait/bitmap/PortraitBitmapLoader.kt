package portrait.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.portrait.Resource
import io.reactivex.Observable
import portrait.segmentation.PortraitLoadResult

/**
 * Loads the layer bitmap of a portrait: from the assets for Asset results, from the downloaded
 * file for Remote ones. The "none" item and failures give an error resource.
 */
class PortraitBitmapLoader(context: Context) {

    private val appContext = context.applicationContext

    fun load(loadResult: PortraitLoadResult?): Observable<Resource<PortraitBitmapResult>> =
        Observable.fromCallable {
            val bitmap: Bitmap? = when (loadResult) {
                is PortraitLoadResult.Asset ->
                    appContext.assets.open(loadResult.portraitItem.portraitUrl!!).use { BitmapFactory.decodeStream(it) }
                is PortraitLoadResult.Remote ->
                    loadResult.downloadResponse.data?.let { BitmapFactory.decodeFile(it.path) }
                else -> null
            }
            if (bitmap != null) {
                Resource.companion.createSuccess(PortraitBitmapResult(PortraitBitmapResult.LayerBitmapItem(bitmap)))
            } else {
                Resource.companion.createError<PortraitBitmapResult>(null, IllegalStateException("No portrait layer"))
            }
        }.onErrorReturn { Resource.companion.createError(null, it) }
}
