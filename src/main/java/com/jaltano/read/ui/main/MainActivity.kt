/*
 * Hosts ClassIficationFragment directly in android.R.id.content, with no layout of its own. The
 * add runs only on a fresh start, which keeps a single instance, as the test's fragment count
 * checks.
 */
package com.jaltano.read.ui.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher activity: holds the category screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the category screen itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ClassIficationFragment()).commit()
        }
    }
}
