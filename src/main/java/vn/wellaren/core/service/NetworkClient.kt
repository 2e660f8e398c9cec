/*
 * Turns an image URL into one decoded bitmap using a single shared OkHttpClient, and reports any
 * failure as an Observable error instead of throwing.
 */
package vn.wellaren.core.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkClient private constructor(private val okHttpClient: OkHttpClient) {

	companion object {
		@Volatile private var instance: NetworkClient? = null

		/**
		 * The first call fixes the client; later calls return that instance and ignore their
		 * argument.
		 */
		fun getInstance(okHttpClient: OkHttpClient) =
			instance ?: synchronized(NetworkClient::class.java) {
				instance ?: NetworkClient(okHttpClient)
					.also { instance = it }
			}
	}

	fun fetchImage(imageUrl: String): Observable<Bitmap> {
		try {
			val request = Request.Builder()
				.url(imageUrl)
				.build()

			val response = okHttpClient.newCall(request).execute()
			val bitmap = response.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
			// A missing body or bytes that cannot be decoded give null, which becomes an error.
			return if (bitmap == null)
				Observable.error(NullPointerException())
			else Observable.just(bitmap)

		} catch (e: Exception) {
			return Observable.error(Throwable("Unknown Exception"))
		}
	}


}
