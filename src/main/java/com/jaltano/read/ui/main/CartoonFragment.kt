/*
 * Builds the comic tab page. Entries parsed from the cartoon.json asset fill a two-column grid
 * through ClassDataAdapter, which reuses the fragment_novel layout with its category column
 * hidden. Row taps come back through the adapter's CallBack, which opens ExploreShowActivity with
 * the entry's title, source and explore address.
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

class CartoonFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_novel, null, false)
        // The asset is read and parsed again each time the view is created, so a recreated view
        // gets a fresh list.
        val json = requireActivity().assets.open("cartoon.json").bufferedReader().use { it.readText() }
        // Parsing into an array class needs no generic type token, and an entry without exploreUrl
        // gets null there.
        val data = GsonUtils.fromJson(json, Array<ClassBean>::class.java).toList()
        val classDataAdapter = ClassDataAdapter(requireContext(), object : ClassDataAdapter.CallBack {
            override fun openExplore(sourceUrl: String, title: String, exploreUrl: String?) {
                // A null or blank explore address, such as "" or " ", opens nothing.
                if (exploreUrl.isNullOrBlank()) {
                    return
                }
                startActivity(Intent(requireContext(), ExploreShowActivity::class.java).apply {
                    putExtra("exploreName", title)
                    putExtra("sourceUrl", sourceUrl)
                    putExtra("exploreUrl", exploreUrl)
                })
            }
        })
        // Like the audio tab, the comic page has no category column.
        inflate.findViewById<RecyclerView>(R.id.rv_classifcation).gone()
        val rvData = inflate.findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = GridLayoutManager(requireContext(), 2)
        rvData.adapter = classDataAdapter
        classDataAdapter.setData(data)
        return inflate
    }
}
