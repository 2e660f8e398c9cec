/*
 * Wraps view callbacks as RxJava Observables. Each function registers a listener inside
 * Observable.create and pushes values to the emitter only while it is not disposed. For text,
 * check and spinner streams, it also sets a disposable that detaches the listener when the
 * subscriber disposes. Each subscription to a non-null view installs a fresh listener, and a null
 * receiver yields a stream that never emits. addTo lets a subscribe chain end by registering the
 * subscription in a CompositeDisposable.
 */
package vn.wellaren.core.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

fun AppCompatEditText?.textChanges(): Observable<String> {
    return Observable.create { emitter ->
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            // Emits the whole current text trimmed, not just the changed range, so typing "  ab "
            // yields "ab". Nothing is emitted at subscription time, only after the text changes.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!emitter.isDisposed) {
                    emitter.onNext(s.toString().trim())
                }
            }
        }
        this?.addTextChangedListener(textWatcher)
        // Removing this same watcher instance on disposal stops further emissions and drops the
        // view's reference to the emitter.
        emitter.setDisposable(Disposables.fromAction { this?.removeTextChangedListener(textWatcher) })
    }
}

fun AppCompatTextView?.textChanges(): Observable<String> {
    return Observable.create { emitter ->
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            // Behaves like the edit-text version: the full text is trimmed on every change,
            // including changes set from code.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!emitter.isDisposed) {
                    emitter.onNext(s.toString().trim())
                }
            }
        }
        this?.addTextChangedListener(textWatcher)
        emitter.setDisposable(Disposables.fromAction { this?.removeTextChangedListener(textWatcher) })
    }
}

/**
 * Returns the same disposable, so a subscribe result can be registered for bulk disposal and still
 * be stored in a variable.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

fun CompoundButton?.checkChanges(): Observable<Boolean> {
    return Observable.create { emitter ->
        val checkChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!emitter.isDisposed) {
                    emitter.onNext(isChecked)
                }
            }
        }
        // setOnCheckedChangeListener replaces any listener set earlier, and disposal sets it to
        // null rather than restoring a previous one.
        this?.setOnCheckedChangeListener(checkChangeListener)
        emitter.setDisposable(Disposables.fromAction {
            this?.setOnCheckedChangeListener(null)
        })
    }
}

fun View?.clicks(): Observable<Boolean> {
    return Observable.create { emitter ->
        this?.setOnClickListener(object : View.OnClickListener {
            // Emits true for each click; the Boolean carries no information beyond the event
            // itself.
            override fun onClick(v: View?) {
                if (!emitter.isDisposed) {
                    emitter.onNext(true)
                } else emitter.setDisposable(Disposables.fromAction { v?.setOnClickListener(null) })
            }
        })
    }
}

fun Spinner?.onItemSelected(): Observable<Int> {
    return Observable.create { emitter ->
        val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Emits the zero-based adapter position of the selection; onNothingSelected emits
                // nothing.
                if (!emitter.isDisposed) {
                    emitter.onNext(position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Assigning the property replaces any existing selection listener, and disposal clears it
        // back to null.
        this?.onItemSelectedListener = itemSelectedListener
        emitter.setDisposable(Disposables.fromAction {
            this?.onItemSelectedListener = null
        })
    }
}
