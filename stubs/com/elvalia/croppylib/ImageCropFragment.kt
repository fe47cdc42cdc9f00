// Stand-in for the crop library's crop screen (com.elvalia.croppylib.ImageCropFragment): shows the
// picture with Apply and Close; Apply hands back the whole picture as the crop result.
package com.elvalia.croppylib

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.elvalia.croppylib.crop.CropResult
import com.elvalia.croppylib.data.CropRequest

class ImageCropFragment : Fragment() {

    private var bitmap: Bitmap? = null
    private var onCropResult: ((CropResult) -> Unit)? = null
    private var onCropCloseRequested: (() -> Unit)? = null

    companion object {
        fun newInstance(cropRequest: CropRequest): ImageCropFragment = ImageCropFragment().apply {
            arguments = Bundle().apply { putString("cropRequest", cropRequest.toString()) }
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setOnCropResult(listener: (CropResult) -> Unit) {
        onCropResult = listener
    }

    fun setOnCropCloseRequested(listener: () -> Unit) {
        onCropCloseRequested = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            isClickable = true
        }
        root.addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(bitmap)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val bar = LinearLayout(context)
        bar.addView(Button(context).apply {
            text = "Close"
            setOnClickListener { onCropCloseRequested?.invoke() }
        })
        bar.addView(Button(context).apply {
            text = "Apply"
            setOnClickListener { onCropResult?.invoke(CropResult(bitmap)) }
        })
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return root
    }
}
