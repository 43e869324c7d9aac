/*
 * Shows the audiobook categories as a two-column grid. The JSON array in the asset hear.json is
 * read into sb, parsed into ClassBean objects and handed to ClassDataAdapter. Tapping an entry
 * opens ExploreShowActivity with its title and explore URL.
 */
package com.jaltano.read.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.jaltano.read.R
import com.jaltano.read.ui.book.explore.ExploreShowActivity
import com.jaltano.read.utils.gone

import java.io.BufferedReader
import java.io.InputStreamReader

class HearBookFragment : Fragment() {
    private val sb: StringBuilder = StringBuilder()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_novel, null, false)
        initView(inflate)
        return inflate
    }

    private fun initView(inflate: View) {
        val open = requireActivity().assets.open("hear.json")
        // Cleared first because sb is a field and initView runs again each time the view is
        // recreated. Lines are joined without separators, which leaves the JSON meaning unchanged.
        sb.clear()
        BufferedReader(InputStreamReader(open)).use {
            var line: String?
            while (it.readLine().also { s -> line = s } != null) {
                sb.append(line)
            }
        }
        val data = GsonUtils.fromJson(sb.toString(), Array<ClassBean>::class.java).toMutableList()
        val classDataAdapter = ClassDataAdapter(requireContext(), object : ClassDataAdapter.CallBack {
            override fun openExplore(sourceUrl: String, title: String, exploreUrl: String?) {
                // Entries with a null or blank explore URL open nothing.
                if (exploreUrl.isNullOrBlank()) {
                    return
                }
                startActivity(Intent(requireContext(), ExploreShowActivity::class.java).apply {
                    putExtra("exploreName", title)
                    // A fixed source address is sent instead of the callback's sourceUrl argument.
                    putExtra("sourceUrl", "http://baby.kuwo.cn:80")
                    putExtra("exploreUrl", exploreUrl)
                })
            }
        })
        val rvTab = inflate.findViewById<RecyclerView>(R.id.rv_classifcation)
        // The layout is shared with NovelFragment, and its category column gets no adapter here
        // and is passed to gone().
        rvTab.gone()
        val rvData = inflate.findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = GridLayoutManager(requireContext(), 2)
        rvData.adapter = classDataAdapter
        classDataAdapter.setData(data)
    }
}
