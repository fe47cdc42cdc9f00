// Stand-in for the spiral/background editor activity (com.elvalia.imagespiralactivity.ImageSpiralActivity):
// takes its extras and shows the picture.
package com.elvalia.imagespiralactivity

import android.content.Context
import android.content.Intent
import com.elvalia.deeplinklib.model.DeepLinkResult
import com.elvalia.dialogslib.continueediting.EditAction
import com.elvalia.editorstandin.EditorStandInActivity
import com.elvalia.segmentationuilib.SegmentationTabConfig

class ImageSpiralActivity : EditorStandInActivity() {
    companion object {
        fun newIntent(
            context: Context, path: String?, maxSize: Int, showContinueEditing: Boolean, tools: ArrayList<EditAction>,
            deepLinkData: DeepLinkResult.SegmentationDeepLinkData?, tabConfig: SegmentationTabConfig
        ): Intent = Intent(context, ImageSpiralActivity::class.java)
            .putExtra("selectedImagePath", path)
            .putExtra("MAX_SIZE", maxSize)
            .putExtra("showContinueEditing", showContinueEditing)
            .putExtra("tools", tools)
            .putExtra("deepLinkData", deepLinkData)
            .putExtra("tabConfig", tabConfig)
    }
}
