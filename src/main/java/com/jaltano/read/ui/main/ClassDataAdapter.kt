/*
 * Shows ClassBean entries as rows whose tv_title holds the entry's title, keeping its own copy of
 * the list. A row click hands the bound entry's source URL, title and explore URL to the CallBack,
 * which decides whether anything opens.
 */
package com.jaltano.read.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaltano.read.R

class ClassDataAdapter(private val context: Context, private val callBack: CallBack) :
    RecyclerView.Adapter<ClassDataAdapter.MyViewHolder>() {
    private val list = mutableListOf<ClassBean>()

    /**
     * 设置数据源
     */
    fun setData(list: List<ClassBean>) {
        // Clearing before adding replaces the list rather than appending to it. Because the
        // entries are copied, later changes to the caller's list show only after another setData.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rcv_class_data, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        holder.itemView.setOnClickListener {
            callBack.openExplore(bean.sourceUrl, bean.title, bean.exploreUrl)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    interface CallBack {
        fun openExplore(sourceUrl: String, title: String, exploreUrl: String?)
    }
}
