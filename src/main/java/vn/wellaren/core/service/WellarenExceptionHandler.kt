/*
 * Adds `result()` to streams of `WellarenResponse`, turning certain response codes and network
 * failures into typed exceptions. Each response is checked by `flatMap`: four codes become errors,
 * and every other response passes through unchanged. Then `onErrorResumeNext` collapses
 * unknown-host, connection and HTTP failures into `NetworkUnavailableException`.
 */
package vn.wellaren.core.service

import io.reactivex.Observable

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.HttpException

import vn.wellaren.model.CommonException
import vn.wellaren.model.InternalServerErrorException
import vn.wellaren.model.NetworkUnavailableException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.model.UnauthorizedErrorException
import vn.wellaren.model.UnderMaintenanceException

/**
 * Maps Wellaren error codes and network failures to typed exceptions
 */
fun Observable<WellarenResponse<*>>.result(): Observable<WellarenResponse<*>> {
    return this.flatMap {
        when (it.code) {
            9000 -> Observable.error(InternalServerErrorException)
            9001 -> Observable.error(UnderMaintenanceException)
            9002 -> Observable.error(UnauthorizedErrorException)
            9026 -> Observable.error(
                CommonException(
                    message = it.message ?: ""
                )
            )
            else -> Observable.just(it)
        }
    }.onErrorResumeNext { throwable: Throwable ->
        if (throwable is UnknownHostException || throwable is ConnectException || throwable is HttpException) {
            // Typed errors raised by the `flatMap` above also reach this handler, but they match
            // none of these types and are re-emitted unchanged.
            Observable.error(NetworkUnavailableException)
        } else {
            Observable.error(throwable)
        }
    }
}
