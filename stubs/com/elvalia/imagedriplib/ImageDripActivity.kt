// Stand-in for the drip editor activity (com.elvalia.imagedriplib.ImageDripActivity): takes its extras
// and shows the picture.
package com.elvalia.imagedriplib

import android.content.Context
import android.content.Intent
import com.elvalia.deeplinklib.model.DeepLinkResult
import com.elvalia.dialogslib.continueediting.EditAction
import com.elvalia.editorstandin.EditorStandInActivity

class ImageDripActivity : EditorStandInActivity() {
    companion object {
        fun newIntent(
            context: Context, path: String?, maxSize: Int, showContinueEditing: Boolean, tools: ArrayList<EditAction>,
            deepLinkData: DeepLinkResult.DripDeepLinkData?, tabConfig: DripSegmentationTabConfig
        ): Intent = Intent(context, ImageDripActivity::class.java)
            .putExtra("selectedImagePath", path)
            .putExtra("MAX_SIZE", maxSize)
            .putExtra("showContinueEditing", showContinueEditing)
            .putExtra("tools", tools)
            .putExtra("deepLinkData", deepLinkData)
            .putExtra("tabConfig", tabConfig)
    }
}
