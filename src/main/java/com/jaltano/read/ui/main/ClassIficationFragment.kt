/*
 * Hosts three child pages under a TabLayout and switches among them by showing one page and hiding
 * the rest, so each page stays added and keeps its state while another is visible. initView builds
 * the page list and adds the tabs in the same order, so a tab's position indexes fragments. It
 * then adds any pages not yet attached and listens for tab changes.
 */
package com.jaltano.read.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.jaltano.read.R

class ClassIficationFragment : Fragment() {
    /**
     * Index order must match the tab order set up in initView.
     */
    private val fragments = ArrayList<Fragment>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_class_ifcation, null, false)
        initView(inflate)
        return inflate
    }

    private fun initView(inflate: View) {
        // A recreated view keeps the pages already made and added, or restored with the activity.
        if (fragments.isEmpty()) fragments.addAll(childFragmentManager.fragments)
        if (fragments.isEmpty()) {
            fragments.add(NovelFragment())//小说
            fragments.add(CartoonFragment())//漫画
            fragments.add(HearBookFragment())//听书
        }
        val tab = inflate.findViewById<TabLayout>(R.id.tab_layout)
        tab.addTab(tab.newTab().setText("小说"))
        tab.addTab(tab.newTab().setText("漫画"))
        tab.addTab(tab.newTab().setText("听书"))
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEach { fragment ->
            if (!fragment.isAdded) transaction.add(R.id.frame_views, fragment)
        }
        // Starts on page 0, the tab that TabLayout selects when its first tab is added.
        selectFragment(0)
        transaction.commit()
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectFragment(tab!!.position)
            }

            // Nothing to undo here, because selectFragment already hides every page but the chosen
            // one.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun selectFragment(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            if (i == position) {
                transaction.show(fragments[i])
            } else {
                transaction.hide(fragments[i])
            }
        }
        transaction.commit()
    }
}
