// Stand-in for the crop library's result (com.elvalia.croppylib.crop.CropResult): the cropped bitmap.
package com.elvalia.croppylib.crop

import android.graphics.Bitmap

data class CropResult(val bitmap: Bitmap?)
