/*
 * Portrait editor screen that is started with an intent from newIntent. On first creation,
 * onCreate decodes the picture, creates the portrait fragment and connects its callbacks to
 * finishing the screen or returning a result. After a save it either finishes at once or asks
 * which tool to continue with, then sets RESULT_OK with the saved path and the chosen tool's
 * ordinal.
 */
package com.elvalia.portraitlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.portrait.PortraitFragmentResultData
import com.elvalia.dialogslib.continueediting.EditAction
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Portrait editor screen: loads the picture at the given path no larger than maxSize and hosts
 * [ImagePortraitFragment] (crop, then editor). A save offers the given tools; the result carries
 * savePath and editAction (the chosen tool's ordinal, or -1).
 */
class ImagePortraitActivity : AppCompatActivity() {

    /**
     * newIntent writes these keys and onCreate and onPortraitSaved read them, so a renamed key
     * must change in all three.
     */
    companion object {
        private const val KEY_PATH = "selectedImagePath"
        private const val KEY_MAX_SIZE = "MAX_SIZE"
        private const val KEY_SHOW_TOOLS = "showTools"
        private const val KEY_TOOLS = "tools"
        private const val KEY_TYPE = "segmentationType"
        private const val KEY_TAB_CONFIG = "tabConfig"

        fun newIntent(
            context: Context,
            path: String?,
            maxSize: Int,
            showTools: Boolean,
            tools: ArrayList<EditAction>,
            segmentationType: PortraitSegmentationType,
            tabConfig: PortraitSegmentationTabConfig
        ): Intent = Intent(context, ImagePortraitActivity::class.java)
            .putExtra(KEY_PATH, path)
            .putExtra(KEY_MAX_SIZE, maxSize)
            .putExtra(KEY_SHOW_TOOLS, showTools)
            .putExtra(KEY_TOOLS, tools)
            .putExtra(KEY_TYPE, segmentationType)
            .putExtra(KEY_TAB_CONFIG, tabConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.containerPortraitController })
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return

        // Missing extras fall back to the overlay type and the default tab config.
        val type = intent.getSerializableExtra(KEY_TYPE) as PortraitSegmentationType?
            ?: PortraitSegmentationType.PORTRAIT_OVERLAY
        val tabConfig = intent.getSerializableExtra(KEY_TAB_CONFIG) as PortraitSegmentationTabConfig?
            ?: PortraitSegmentationTabConfig.createDefault()
        val fragment = ImagePortraitFragment.newInstance(type, tabConfig, PortraitAdsConfig())
        // maxSize falls back to 1500 when absent; a null path gives a null bitmap.
        fragment.setBitmap(loadBitmap(intent.getStringExtra(KEY_PATH), intent.getIntExtra(KEY_MAX_SIZE, 1500)))
        fragment.setOnResultCallback(::onPortraitSaved)
        fragment.setOnDismissCallback { finish() }
        fragment.setOnFinishCallback { finish() }
        // An error with no message shows the text "Error".
        fragment.setOnErrorCallback { error ->
            Toast.makeText(this, error?.message ?: "Error", Toast.LENGTH_SHORT).show()
            finish()
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.containerPortraitController, fragment)
            .commit()
    }

    private fun onPortraitSaved(result: PortraitFragmentResultData) {
        @Suppress("UNCHECKED_CAST")
        val tools = intent.getSerializableExtra(KEY_TOOLS) as ArrayList<EditAction>? ?: arrayListOf()
        // showTools is treated as true when absent; when tools are off or the list is empty, the
        // result carries the path and -1.
        if (!intent.getBooleanExtra(KEY_SHOW_TOOLS, true) || tools.isEmpty()) {
            finishWithResult(result.bitmapSavedPath, null)
            return
        }
        // Labels come from enum names lowercased with the first letter capitalised, so a name such
        // as STICKER_TOOL shows as "Sticker_tool"; which indexes tools in the same order as the
        // labels.
        AlertDialog.Builder(this)
            .setTitle(R.string.portrait_continue_editing)
            .setItems(tools.map { it.name.lowercase().replaceFirstChar(Char::titlecase) }.toTypedArray()) { _, which ->
                finishWithResult(result.bitmapSavedPath, tools[which])
            }
            .setNegativeButton(R.string.portrait_done) { _, _ -> finishWithResult(result.bitmapSavedPath, null) }
            .setCancelable(false)
            .show()
    }

    /**
     * Only the ordinal is returned, so the receiver must map it back through the same EditAction
     * order.
     */
    private fun finishWithResult(savePath: String?, editAction: EditAction?) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("savePath", savePath).putExtra("editAction", editAction?.ordinal ?: -1)
        )
        finish()
    }

    /** Decodes the picture, sampled and then scaled so that neither side exceeds maxSize. */
    private fun loadBitmap(path: String?, maxSize: Int): Bitmap? {
        if (path == null) return null
        // This first pass reads only the picture's dimensions, not its pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Halves until one more halving would drop the longest side below maxSize, e.g. 4000x3000
        // with maxSize 1500: 4000/2 = 2000 ≥ 1500 gives sample 2, then 4000/4 = 1000 stops it, so
        // about 2000x1500 is decoded.
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val longest = max(bitmap.width, bitmap.height)
        // Sampling alone may already have brought the picture within maxSize.
        if (longest <= maxSize) return bitmap
        // One factor for both sides keeps the aspect ratio, e.g. 2000x1500 becomes 1500x1125;
        // coerceAtLeast(1) stops a very thin side from rounding to 0.
        val scale = maxSize.toFloat() / longest
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1), true
        )
    }
}
