// A stand-in: fetching and parsing a source's explore page belongs to the larger app and is not
// rebuilt here. This screen only shows the entry's name as its title and the addresses it was
// handed; nothing is fetched.
package com.jaltano.read.ui.book.explore

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * A missing extra gives a null title; CartoonFragment puts these same three extras on the intent
 * it starts.
 */
class ExploreShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("exploreName")
        setContentView(TextView(this).apply {
            // The source and the explore address go on separate lines, and a missing one prints as
            // the text null.
            text = "${intent.getStringExtra("sourceUrl")}\n${intent.getStringExtra("exploreUrl")}"
        })
    }
}
