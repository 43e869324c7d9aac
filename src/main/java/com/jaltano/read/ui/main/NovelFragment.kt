/*
 * Shows the novel section as a left column of four category labels and a two-column grid of
 * ClassBean entries for the chosen category. initView parses the asset data.json into one array,
 * cuts it into four fixed ranges, and starts with the first category selected. Tapping a label
 * recolours all labels so only that one is white and swaps the grid's data. It then pushes the
 * label list back to ClassIfcationAdapter so the new colours are drawn.
 */
package com.jaltano.read.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.jaltano.read.R
import com.jaltano.read.ui.book.explore.ExploreShowActivity

import java.io.BufferedReader
import java.io.InputStreamReader

class NovelFragment : Fragment() {
    /**
     * Each of these four lists is rebuilt from data.json on every initView and feeds the grid for
     * one category label, in label order.
     */
    var xiaoshuo = arrayListOf<ClassBean>()
    var shuku = arrayListOf<ClassBean>()
    var lianzai = arrayListOf<ClassBean>()
    var wanben = arrayListOf<ClassBean>()
    private val sb: StringBuilder = StringBuilder()
    private val list = arrayListOf<ClassIfcationBean>()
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
        val rvTab = inflate.findViewById<RecyclerView>(R.id.rv_classifcation)
        // Cleared so a recreated view does not repeat the four labels. Index 0 starts white to
        // mark it selected, and the rest start as night_mask.
        list.clear()
        list.add(ClassIfcationBean("小说排行", R.color.white))
        list.add(ClassIfcationBean("书库全部", R.color.night_mask))
        list.add(ClassIfcationBean("连载更新", R.color.night_mask))
        list.add(ClassIfcationBean("完本完结", R.color.night_mask))
        val open = requireActivity().assets.open("data.json")
        sb.clear()
        BufferedReader(InputStreamReader(open)).use {
            var line: String?
            while (it.readLine().also { s -> line = s } != null) {
                sb.append(line)
            }
        }
        val data = GsonUtils.fromJson(sb.toString(), Array<ClassBean>::class.java).toMutableList()
        // Each inclusive range takes 12 entries; for example, 14..25 is indices 14 through 25.
        // Indices 0, 13, 26 and 39 are skipped, and data.json needs at least 52 entries or slice
        // throws IndexOutOfBoundsException.
        xiaoshuo = ArrayList(data.slice(1..12))
        shuku = ArrayList(data.slice(14..25))
        lianzai = ArrayList(data.slice(27..38))
        wanben = ArrayList(data.slice(40..51))
        val classIfcationAdapter = ClassIfcationAdapter(requireContext())
        val classDataAdapter = ClassDataAdapter(requireContext(), object : ClassDataAdapter.CallBack {
            override fun openExplore(sourceUrl: String, title: String, exploreUrl: String?) {
                if (exploreUrl.isNullOrBlank()) {
                    return
                }
                startActivity(Intent(requireContext(), ExploreShowActivity::class.java).apply {
                    putExtra("exploreName", title)
                    // Unlike HearBookFragment, the entry's own sourceUrl is passed through.
                    putExtra("sourceUrl", sourceUrl)
                    putExtra("exploreUrl", exploreUrl)
                })
            }
        })
        rvTab.layoutManager = LinearLayoutManager(requireContext())
        rvTab.adapter = classIfcationAdapter
        classIfcationAdapter.setData(list)
        val rvData = inflate.findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = GridLayoutManager(requireContext(), 2)
        rvData.adapter = classDataAdapter
        classDataAdapter.setData(xiaoshuo)
        classIfcationAdapter.setOnitemClick(object : ClassIfcationAdapter.onItemClickListener {
            override fun onItemClick(data: ClassIfcationBean, position: Int) {
                // Colours live on the shared beans, so after a tap on position 2 the list reads
                // night_mask, night_mask, white, night_mask.
                for (index in list.indices) {
                    if (index == position) {
                        list[index].color = R.color.white
                    } else {
                        list[index].color = R.color.night_mask
                    }
                }
                if (position == 0) {
                    classDataAdapter.setData(xiaoshuo)
                } else if (position == 1) {
                    classDataAdapter.setData(shuku)

                } else if (position == 2) {
                    classDataAdapter.setData(lianzai)

                } else if (position == 3) {
                    classDataAdapter.setData(wanben)
                }
                // setData copies the recoloured beans again and calls notifyDataSetChanged, which
                // is what repaints the labels.
                classIfcationAdapter.setData(list)
            }
        })
    }
}
