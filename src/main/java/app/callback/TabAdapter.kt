/*
 * Shows a row of tabs in a RecyclerView and marks one of them as selected. The row layout depends
 * on the tab count. The selected row gets a dark label and a coloured underline. A click reports
 * the tab to the listener, moves the selection and rebinds every row.
 */
package app.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.paymentsdk.R

internal class TabAdapter constructor(val centralLength: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tabs: MutableList<Tab> = mutableListOf()
    var selectedPosition = 0
    var selectedColor: Int? = null
    var listener: OnTabSelectedListener? = null

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        tabs.size.let {
            // The centred layout is used only for 2..centralLength tabs
            val resId = if (2 > it || centralLength < it) {
                R.layout.py_item_tab_text
            } else {
                R.layout.py_item_tab_text_central
            }

            return TabViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(resId, parent, false)
            )

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TabViewHolder
        val tab = tabs[position]
        vh.titleTab.text = tab.tabName

        if (selectedPosition == vh.adapterPosition) {
            vh.titleTab.setTextColor(ContextCompat.getColor(vh.itemView.context, R.color.py_color_dark_01))
            // requireNotNull throws if selectedColor was not set before a selected row is bound.
            vh.lineSelected.setBackgroundColor(requireNotNull(selectedColor))
            vh.lineSelected.visibility = View.VISIBLE
        } else {
            vh.titleTab.setTextColor(ContextCompat.getColor(vh.itemView.context, R.color.py_color_gray_02))
            vh.lineSelected.visibility = View.GONE
        }
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTab = itemView.findViewById<AppCompatTextView>(R.id.tv_label)
        val lineSelected = itemView.findViewById<View>(R.id.line_tab)

        init {
            itemView.setOnClickListener {
                val tab = tabs[adapterPosition]
                // The listener runs before selectedPosition changes, so during the call it still
                // holds the previous index.
                listener?.onResult(tab)
                selectedPosition = adapterPosition
                // Rebinding all rows clears the underline from the previously selected tab.
                notifyDataSetChanged()
            }
        }
    }

}
