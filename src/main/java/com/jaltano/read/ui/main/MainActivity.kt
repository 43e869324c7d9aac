package com.jaltano.read.ui.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher activity: holds the category screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ClassIficationFragment()).commit()
    }
}
