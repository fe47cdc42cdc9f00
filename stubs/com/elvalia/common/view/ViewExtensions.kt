// Stand-in for the common library's view helpers (com.elvalia.common.view).
package com.elvalia.common.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
