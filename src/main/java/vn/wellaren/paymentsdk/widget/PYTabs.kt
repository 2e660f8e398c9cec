/*
 * Shows selectable tabs in a RecyclerView inflated into this LinearLayout. Every constructor calls
 * readAttributes, which takes centralLength and selectedColor from XML, inflates the tab layout
 * and passes the color to the lazily built TabAdapter. setTabs then picks a layout manager by tab
 * count and loads the tabs into that adapter.
 */
package vn.wellaren.paymentsdk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.OnTabSelectedListener
import app.callback.Tab
import app.callback.TabAdapter
import vn.wellaren.paymentsdk.R

class PYTabs : LinearLayout {

    lateinit var rvTabs: RecyclerView
    var selectedColor: Int? = null
    var centralLength = 3

    /**
     * Built on first use, which is setColorSelected at the end of readAttributes. It therefore
     * captures the centralLength read from attributes, and later changes to centralLength do not
     * reach it.
     */
    private val adapter: TabAdapter by lazy { TabAdapter(centralLength) }

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    fun setTabs(tab: List<Any?>, startPosition: Int = 0) {
        when {
            tab.size == 1 -> {
                // a single tab keeps the current layout manager
            }
            // Up to centralLength tabs share one row, one span each. With centralLength 3, three
            // tabs give a 3-span grid, while four tabs fall to the scrolling list below, as does
            // an empty list.
            1 < tab.size && tab.size <= centralLength -> {
                rvTabs.layoutManager = GridLayoutManager(context, tab.count())
            }
            else -> {
                rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        rvTabs.adapter = adapter
        // Every element is cast to Tab, so a null or non-Tab element throws here.
        adapter.tabs = tab.map { it as Tab }.toMutableList()
        adapter.selectedPosition = startPosition
        adapter.notifyDataSetChanged()
    }

    private fun setColorSelected(value: Int?) {
        adapter.selectedColor = requireNotNull(value)
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        adapter.listener = listener
    }

    @SuppressLint("ResourceType")
    fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.PYTabs).apply {
            centralLength = getInt(R.styleable.PYTabs_py_centralLength, 3)
            selectedColor = getColor(R.styleable.PYTabs_py_selectedColor, ContextCompat.getColor(context, R.color.py_colorPrimary))
            recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.py_layout_tabs, this, false).apply {
            addView(this)
            rvTabs = findViewById(R.id.rv_tabs)
            rvTabs.setHasFixedSize(true)
        }
        setColorSelected(selectedColor)
    }

}
