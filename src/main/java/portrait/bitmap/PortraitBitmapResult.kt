package portrait.bitmap

import android.graphics.Bitmap

/**
 * The loaded layers of a portrait: its layer bitmap.
 */
data class PortraitBitmapResult(val layerBitmapItem: LayerBitmapItem) {

    data class LayerBitmapItem(val bitmap: Bitmap?)
}
