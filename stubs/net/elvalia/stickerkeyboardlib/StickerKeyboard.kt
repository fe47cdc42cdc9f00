// Stand-in for the sticker keyboard library (net.elvalia.stickerkeyboardlib.StickerKeyboard): a panel
// of a few placeholder stickers in the given container; a tap adds a StickerView, centred, to the
// sticker container and reports it.
package net.elvalia.stickerkeyboardlib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.elvalia.sticker.StickerView

object StickerKeyboard {

    private val colors = intArrayOf(Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA)
    private val panels = HashMap<Fragment, ViewGroup>()

    fun show(fragment: Fragment, stickerContainer: ViewGroup, containerId: Int, onStickerAdded: () -> Unit) {
        val container = (fragment.view ?: stickerContainer.rootView).findViewById<ViewGroup>(containerId) ?: return
        val context = container.context
        val panel = LinearLayout(context).apply { setBackgroundColor(Color.BLACK) }
        colors.forEachIndexed { index, color ->
            val bitmap = createSticker(color)
            panel.addView(ImageView(context).apply {
                setImageBitmap(bitmap)
                contentDescription = "sticker ${index + 1}"
                setOnClickListener {
                    val sticker = StickerView(context, bitmap)
                    sticker.data.xPos = (stickerContainer.width - bitmap.width) / 2f
                    sticker.data.yPos = (stickerContainer.height - bitmap.height) / 2f
                    stickerContainer.addView(sticker, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    onStickerAdded()
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        container.removeAllViews()
        container.addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        panels[fragment] = container
    }

    fun hide(fragment: Fragment) {
        panels.remove(fragment)?.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }

    private fun createSticker(color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawCircle(60f, 60f, 56f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        return bitmap
    }
}
