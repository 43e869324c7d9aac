/*
 * Hides a view and frees its layout space by setting GONE.
 */
package com.jaltano.read.utils

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
