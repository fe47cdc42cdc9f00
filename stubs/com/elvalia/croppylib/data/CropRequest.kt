// Stand-in for the crop library's request (com.elvalia.croppylib.data.CropRequest): the options the
// crop screen is opened with.
package com.elvalia.croppylib.data

data class CropRequest(
    val showCloseDialogWhenFinish: Boolean = false,
    val showResult: Boolean = false,
    val showFlipAction: Boolean = false
)
