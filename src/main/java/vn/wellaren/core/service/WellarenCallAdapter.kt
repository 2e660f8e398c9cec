/*
 * Adapts a Retrofit call to the RxJava type the service method declares. It starts from the
 * delegate's Observable of WellarenResponse bodies, passed through result().
 */
package vn.wellaren.core.service

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import java.lang.reflect.Type

import vn.wellaren.model.WellarenResponse

import retrofit2.Call
import retrofit2.CallAdapter

class WellarenCallAdapter<T>(
	private val delegateType: Type,
	private val delegateAdapter: CallAdapter<T, Observable<T>>,
	private val isFlowable: Boolean,
	private val isSingle: Boolean,
	private val isMaybe: Boolean,
	private val isCompletable: Boolean
) : CallAdapter<T, Any> {

	override fun adapt(call: Call<T>): Any {
		// Each emitted body is cast to WellarenResponse, so a delegate producing another type fails
		// with a ClassCastException.
		val obs = delegateAdapter.adapt(call).map { it as WellarenResponse<*> }.result()
		// The flags are checked in this order, so the first true one wins, and with none set the
		// Observable itself is returned. singleOrError fails unless exactly one item is emitted.
		return when {
			isFlowable -> obs.toFlowable(BackpressureStrategy.LATEST)
			isSingle -> obs.singleOrError()
			isMaybe -> obs.singleElement()
			isCompletable -> obs.ignoreElements()
			else -> obs
		}
	}

	override fun responseType(): Type = delegateType

}
