/*
 * Base for full-screen bottom sheet fragments: the subclass supplies a layout and a presenter, and
 * the lifecycle drives that presenter. onStart calls reattachView, onResume calls attachView,
 * onPause calls pause and onDestroy calls destroy. The presenter is built on the first
 * getPresenter call and cached until onDestroy clears it. Subclasses must implement View2, since
 * the lifecycle casts this to it.
 */
package app.base2

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.wellaren.core.ext.wrap
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

@Suppress("UNCHECKED_CAST")
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    private var presenter: Presenter<View2>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not retained, so the fragment is rebuilt with its activity on a configuration change.
        retainInstance = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), WellarenPaymentSDK.getInstance().paymentOption.styleResId)
        // The dim color is resolved through the language-wrapped context and is used for both the
        // window background and the status bar.
        val backgroundDimColor = ContextCompat.getColor(localizedContext, R.color.py_colorDim)
        dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundDimColor))
        dialog.window?.setStatusBarColor(backgroundDimColor)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Taps on the dimmed area do not dismiss the sheet.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutRes(), container, false)
        return view
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onDestroy() {
        getPresenter()?.destroy()
        // A later getPresenter call would build a fresh presenter.
        presenter = null
        super.onDestroy()
    }

    abstract fun createPresenter(): Presenter<*>

    override fun onPause() {
        super.onPause()
        getPresenter()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // reattachView stores the view and marks it attached, while attachView does nothing once
        // attached, so onStart does the binding.
        getPresenter()?.attachView(this as View2)
    }

    override fun onStart() {
        super.onStart()
        getPresenter()?.reattachView(this as View2)
    }

    val localizedContext: Context
        get() {
        var language: Language
        try {
            language = WellarenPaymentSDK.getInstance().paymentOption.language
        } catch (ignored: UninitializedPropertyAccessException) {
            // Falls back to Vietnamese when the SDK's payment option is not yet set.
            language = Language.VIETNAMESE
        }

        return ContextWrapper(context).wrap(language)
    }

    fun getPresenter(): Presenter<View2>? {
        if (presenter == null) {
            // Unchecked cast: the returned presenter must accept View2.
            presenter = createPresenter() as Presenter<View2>
        }
        return presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * Empty hook, run from onDestroyView, for subclasses to override.
     */
    open fun releaseViews() {}
}
