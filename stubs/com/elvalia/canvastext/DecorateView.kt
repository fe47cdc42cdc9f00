// Stand-in for the canvas-text library's decoration view (com.elvalia.canvastext.DecorateView): a
// view drawn through its own canvas matrix.
package com.elvalia.canvastext

import android.content.Context
import android.graphics.Matrix
import android.view.View

class DecorateData {
    val canvasMatrix = Matrix()
    var xPos = 0f
    var yPos = 0f
}

open class DecorateView(context: Context) : View(context) {
    val data = DecorateData()
}
