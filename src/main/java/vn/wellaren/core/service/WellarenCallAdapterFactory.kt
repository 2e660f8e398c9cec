/*
 * A Retrofit `CallAdapter.Factory` that claims only RxJava return types whose type argument is
 * `WellarenResponse<...>`. For any other type it returns null, so Retrofit moves on to the next
 * registered factory. For a matching type, it asks the later factories for an adapter to
 * `Observable` of the inner payload type. That adapter, the original response type and the
 * stream-kind flags then go into `WellarenCallAdapter`.
 */
package vn.wellaren.core.service

import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

import vn.wellaren.model.WellarenResponse

class WellarenCallAdapterFactory : CallAdapter.Factory() {
    companion object {
        fun create(): WellarenCallAdapterFactory = WellarenCallAdapterFactory()
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // For example, `Single<WellarenResponse<User>>` gives `Single`.
        val rawType = getRawType(returnType)

        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        val isCompletable = rawType == Completable::class.java
        // A non-RxJava return type such as `Call<Foo>` is declined here.
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe && !isCompletable) {
            return null
        }
        // Completable carries no type argument and no WellarenResponse payload, so it is left to
        // the next registered factory.
        if (isCompletable) {
            return null
        }
        // A raw declaration such as a bare `Single` has no type argument to inspect, so it fails
        // fast with a message naming the stream kind.
        if (returnType !is ParameterizedType) {
            val name =
                if (isFlowable) "Flowable" else if (isSingle) "Single" else if (isMaybe) "Maybe" else if (isCompletable) "Completable" else "Observable"
            throw IllegalStateException(name + " return type must be parameterized" + " as "
                    + name + "<Foo> or " + name + "<? extends Foo>")
        }

        // Resolves wildcards, so `Observable<? extends WellarenResponse<User>>` gives
        // `WellarenResponse<User>`.
        val observableType = getParameterUpperBound(0, returnType)
        val wrapperType = getRawType(observableType)
        // Only WellarenResponse payloads are handled here; anything else is left to other factories.
        if (wrapperType != WellarenResponse::class.java) {
            return null
        }
        // A raw `WellarenResponse` has no payload type to extract.
        if (observableType !is ParameterizedType) {
            throw IllegalStateException("Response must be parameterized" + " as Response<T>")
        }

        // For Single<WellarenResponse<User>>, observableType is WellarenResponse<User> and the type
        // below becomes Observable<User>.
        val getResponseType = getParameterUpperBound(0, observableType)
        // `TypeToken` builds the parameterized `Type` at runtime, because it cannot be written as
        // a class literal.
        val paramsType = TypeToken.getParameterized(Observable::class.java, getResponseType).type
        // `nextCallAdapter` searches only the factories registered after this one. A factory that
        // can adapt `Observable<T>` must therefore come later in the Retrofit builder, or the null
        // check below throws.
        @Suppress("UNCHECKED_CAST")
        val observable = retrofit.nextCallAdapter(
            this, paramsType, annotations
        ) as CallAdapter<WellarenResponse<*>, Observable<WellarenResponse<*>>>?

        return WellarenCallAdapter(
            observableType,
            observable ?: throw TypeCastException("null cannot be cast to non-null type retrofit2.CallAdapter<vn.wellaren.model.WellarenResponse<*>, io.reactivex.Observable<vn.wellaren.model.WellarenResponse<*>>>"),
            isFlowable,
            isSingle,
            isMaybe,
            isCompletable
        )

    }

}
