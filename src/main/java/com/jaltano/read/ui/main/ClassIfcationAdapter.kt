/*
 * Adapter for a vertical list of category labels. Each row shows a ClassIfcationBean name on a
 * background colour taken from the bean's colour resource. A tap reports the bean and its position
 * to the registered listener. Callers push a fresh list through setData whenever names or colours
 * change, and that redraws every row.
 */
package com.jaltano.read.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaltano.read.R

class ClassIfcationAdapter(private val context: Context) :
    RecyclerView.Adapter<ClassIfcationAdapter.MyViewHolder>() {
    /**
     * Only setData creates this list, and getItemCount and binding read it, so setData has to run
     * before the RecyclerView lays out rows.
     */
    private lateinit var list: MutableList<ClassIfcationBean>
    lateinit var onitem: onItemClickListener
    fun setOnitemClick(onitem: onItemClickListener) {
        this.onitem = onitem
    }

    /**
     * 设置数据源
     */
    fun setData(list: List<ClassIfcationBean>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list show only after another setData. The beans themselves are shared.
        if (this::list.isInitialized) {
            this.list.clear()
            this.list.addAll(list)
        } else {
            this.list = mutableListOf()
            this.list.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rcv_classifcation, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tvClassifcation = holder.itemView.findViewById<TextView>(R.id.tv_classifcation)
        tvClassifcation.text = list[position].name
        holder.itemView.setBackgroundColor(context.getColor(list[position].color))
        holder.itemView.setOnClickListener {
            // onitem is lateinit, so setOnitemClick must be called before any row is tapped.
            onitem.onItemClick(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    interface onItemClickListener {
        fun onItemClick(data: ClassIfcationBean, position: Int)
    }
}
