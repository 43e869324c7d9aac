/*
 * Robolectric tests that launch MainActivity and drive its category screen: tab labels, page
 * visibility, tab switching, the novel page's category column and entries, and taps that open
 * ExploreShowActivity on all three pages. They also check that everything survives activity
 * recreation and view re-creation. Helpers reach the pages through the first fragment's child
 * fragment manager, and they idle the main looper before reading rows, so queued work has run.
 */
package com.jaltano.read.ui.main

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.jaltano.read.R
import com.jaltano.read.ui.book.explore.ExploreShowActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Lazy, so each test builds the activity on first use and takes it through create, start and
     * resume.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    /**
     * A getter rather than a stored value, so after recreate() it returns the new activity
     * instance.
     */
    private val activity get() = controller.get()

    /** The novel, comic and audio-book pages, in tab order. */
    private fun pages(): List<Fragment> =
        activity.supportFragmentManager.fragments[0].childFragmentManager.fragments

    private fun selectTab(position: Int) {
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        // Idling runs whatever the selection queued, so page visibility is settled before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Recreates the views of the category screen and its pages on the same fragments. */
    private fun recreateViews() {
        // Detaching and reattaching rebuilds the screen's view and its pages' views while keeping
        // the fragment objects, so the pages must refill their lists themselves.
        val screen = activity.supportFragmentManager.fragments[0]
        activity.supportFragmentManager.beginTransaction().detach(screen).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(screen).commitNow()
    }

    private fun rows(page: Int, id: Int): List<TextView> {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = pages()[page].requireView().findViewById<RecyclerView>(id)
        // Only attached children count, and each row must be a bare TextView or the cast fails.
        return (0 until rv.childCount).map { rv.getChildAt(it) as TextView }
    }

    private fun titles(page: Int) = rows(page, R.id.rv_data).map { it.text.toString() }

    /**
     * Throws when no attached row has that title.
     */
    private fun click(page: Int, title: String) = rows(page, R.id.rv_data).first { it.text == title }.performClick()

    /** The extras of the activity started last, or null when none was started. */
    private fun started(): List<String?>? {
        // The shadow removes the intent it returns, so each check sees only the latest start. The
        // extras come back as title, source, explore address.
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(ExploreShowActivity::class.java.name, intent.component!!.className)
        return listOf("exploreName", "sourceUrl", "exploreUrl").map { intent.getStringExtra(it) }
    }

    @Test
    fun startShowsTabsAndNovelPage() {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("小说", "漫画", "听书"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(listOf(true, false, false), pages().map { it.isVisible })
        // After recreate() the restored screen must not be added a second time, and the first page
        // must stay shown.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertEquals(listOf(true, false, false), pages().map { it.isVisible })
    }

    @Test
    fun choosingTabShowsOnlyItsPage() {
        selectTab(2)
        assertEquals(listOf(false, false, true), pages().map { it.isVisible })
    }

    @Test
    fun novelPageListsCategoriesAndRanking() {
        val categories = rows(0, R.id.rv_classifcation)
        assertEquals(listOf("小说排行", "书库全部", "连载更新", "完本完结"), categories.map { it.text.toString() })
        // At start only the first category is white; colors are compared as resolved ints.
        assertEquals(listOf(R.color.white, R.color.night_mask, R.color.night_mask, R.color.night_mask)
            .map { activity.getColor(it) }, categories.map { (it.background as ColorDrawable).color })
        assertEquals((1..12).map { "排行$it" }, titles(0))
        recreateViews()
        assertEquals((1..12).map { "排行$it" }, titles(0))
    }

    @Test
    fun tappingCategoryShowsItsEntriesAndHighlightsIt() {
        // Index 2 is the third category; tapping it replaces the entries and moves the highlight.
        rows(0, R.id.rv_classifcation)[2].performClick()
        assertEquals((1..12).map { "连载$it" }, titles(0))
        assertEquals(listOf(R.color.night_mask, R.color.night_mask, R.color.white, R.color.night_mask)
            .map { activity.getColor(it) },
            rows(0, R.id.rv_classifcation).map { (it.background as ColorDrawable).color })
    }

    @Test
    fun tappingNovelEntryOpensExplore() {
        click(0, "排行3")
        assertEquals(listOf("排行3", "http://a.test", "/3"), started())
        click(0, "排行12") // blank explore URL
        assertNull(started())
    }

    @Test
    fun audioBookPageOpensExploreOnFixedHost() {
        selectTab(2)
        // The audio page hides its category column, as the comic page does.
        assertEquals(View.GONE, pages()[2].requireView().findViewById<View>(R.id.rv_classifcation).visibility)
        assertEquals(listOf("儿歌", "故事", "国学"), titles(2))
        recreateViews()
        selectTab(2)
        assertEquals(listOf("儿歌", "故事", "国学"), titles(2))
        click(2, "故事")
        assertEquals(listOf("故事", "http://baby.kuwo.cn:80", "/story"), started())
        click(2, "国学") // blank explore URL
        assertNull(started())
    }

    @Test
    fun comicPageOpensExploreWithEntrySource() {
        selectTab(1)
        assertEquals(listOf("热血", "恋爱"), titles(1))
        click(1, "恋爱")
        // The source is the entry's own sourceUrl, which CartoonFragment passes on unchanged.
        assertEquals(listOf("恋爱", "http://comic.test", "/love"), started())
    }
}
