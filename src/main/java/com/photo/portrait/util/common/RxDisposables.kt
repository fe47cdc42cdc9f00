package com.photo.portrait.util.common

import io.reactivex.disposables.Disposable

/**
 * Disposes a disposable that may be null or already disposed.
 */
object RxDisposables {

    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}

fun Disposable?.disposeSafe() = RxDisposables.dispose(this)
