package com.elvalia.portraitlib.util.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates the fragment's data-binding layout on first use, with the fragment's inflater and no
 * parent; the same binding is returned afterwards.
 */
fun <T : ViewDataBinding> Fragment.dataBinding(layoutId: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    DataBindingUtil.inflate<T>(layoutInflater, layoutId, null, false)
}

/**
 * Same as [dataBinding], for layouts whose binding has no variables.
 */
fun <T : ViewDataBinding> Fragment.viewBinding(layoutId: Int): Lazy<T> = dataBinding(layoutId)
