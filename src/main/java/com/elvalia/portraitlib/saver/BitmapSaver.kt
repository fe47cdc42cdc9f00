/*
 * saveBitmap returns a cold Observable: each subscription emits loading, writes the bitmap to a
 * new JPEG at quality 95 in the portrait folder, then emits either success with the absolute path
 * or an error resource holding the exception, and completes. Failures are emitted as values, never
 * through onError.
 */
package com.elvalia.portraitlib.saver

import android.content.Context
import android.graphics.Bitmap
import app.portrait.Resource
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

/**
 * Saves bitmaps as JPEG files in the app's files folder ("portrait/"), reporting loading, then the
 * saved path or the error.
 */
class BitmapSaver(private val context: Context) {

    fun saveBitmap(bitmap: Bitmap): Observable<Resource<BitmapSaveResult>> {
        // The work runs on the thread that subscribes; nothing here switches threads.
        return Observable.create { emitter ->
            emitter.onNext(Resource.companion.createLoading(BitmapSaveResult.empty()))
            try {
                val folder = File(context.filesDir, "portrait")
                // The exists check comes first because mkdirs returns false for a folder that
                // already exists.
                if (!folder.exists() && !folder.mkdirs()) {
                    throw IllegalStateException("Can not create folder $folder")
                }
                val file = File(folder, "portrait_${System.currentTimeMillis()}.jpg")
                // use closes the stream even when encoding fails or throws.
                FileOutputStream(file).use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                        throw IllegalStateException("Can not encode bitmap")
                    }
                }
                emitter.onNext(Resource.companion.createSuccess(BitmapSaveResult(file.absolutePath)))
            } catch (e: Exception) {
                // The subscriber sees Loading, then Error with an empty path, then completion.
                emitter.onNext(Resource.companion.createError(BitmapSaveResult.empty(), e))
            }
            emitter.onComplete()
        }
    }
}
