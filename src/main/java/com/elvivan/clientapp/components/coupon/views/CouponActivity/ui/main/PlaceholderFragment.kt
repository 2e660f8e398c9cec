/*
 * Shows one page's label. newInstance packs a section number into the arguments, onCreate passes
 * it to a PageViewModel scoped to this fragment, and onCreateView observes the view model's text
 * into the inflated section label. The binding exists only between onCreateView and onDestroyView.
 * The fragment lifecycle runs onCreate before onCreateView, so the view model is set before it is
 * observed.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.elvivan.clientapp.databinding.FragmentCouponBinding

@StabilityInferred(parameters = 0)
class PlaceholderFragment: Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): PlaceholderFragment {
            return PlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    private lateinit var pageViewModel: PageViewModel
    private var _binding: FragmentCouponBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private fun setLabelText(textLabel: TextView, content : String?) {
        textLabel.text = content
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java).apply {
            // Falls back to section 1 only when there is no arguments bundle; a bundle without the
            // key yields 0 from getInt.
            setIndex(arguments?.getInt("section_number") ?: 1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentCouponBinding.inflate(inflater, container, false)
        val root = binding.root

        val textView: TextView = binding.sectionLabel
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // observer does not write to a binding that has been cleared.
        pageViewModel.text.observe(viewLifecycleOwner) {
            setLabelText(textView,it)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
