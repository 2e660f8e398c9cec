/*
 * Loads bitmaps by URL in three steps: the memory cache, then the disk cache, then a network
 * fetch. A network result is written back to both caches, and a disk hit is copied into memory.
 * Each load wraps the URL in an Observable and flat-maps it through a function that builds this
 * chain for each call. One shared instance holds the two caches and the network client, and
 * initialize must run before getInstance, which otherwise throws.
 */
package vn.wellaren.core.service

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.Keep

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@Keep
class ImageService private constructor(
	private val memoryBitmapCache: MemoryBitmapCache,
	private val diskBitmapCache: DiskBitmapCache,
	private val networkClient: NetworkClient
) {

	private fun fetchImage(): Function<String, ObservableSource<Bitmap>> =
		object : Function<String, ObservableSource<Bitmap>> {
			override fun apply(imageUrl: String): Observable<Bitmap> {
				// Both cache lookups run as soon as apply is called, not on subscription; only the
				// network step is deferred.
				val loadFromMemCache = loadFromCache(imageUrl, memoryBitmapCache)
				val loadFromDiskCache = loadFromCache(imageUrl, diskBitmapCache)
					.doOnNext(saveToCache(imageUrl, memoryBitmapCache))
				// fetchImage blocks when it is invoked, so defer keeps it from running until
				// concat reaches this source, which happens only after both caches came up empty.
				val loadFromNetwork = Observable.defer {
					networkClient.fetchImage(imageUrl)
						.subscribeOn(Schedulers.io())
						.onErrorResumeNext(Function { throwable -> Observable.error(throwable) })
						.doOnNext(saveToCache(imageUrl, memoryBitmapCache))
						.doOnNext(saveToCache(imageUrl, diskBitmapCache))
				}
				// concat subscribes to the sources in order and firstElement stops at the first
				// bitmap. On a memory miss and a disk hit, the disk bitmap is emitted and stored
				// in memory, and the network is never touched.
				return Observable.concat(loadFromMemCache, loadFromDiskCache, loadFromNetwork)
					.firstElement()
					.toObservable()
			}
		}

	/**
	 * Returns the bitmap stored in [bitmapCache] as an Observable, or an empty Observable
	 * when nothing is cached for [imageUrl]
	 */
	protected fun loadFromCache(
		imageUrl: String,
		bitmapCache: BitmapCache
	): Observable<Bitmap> {
		val bitmap = bitmapCache.get(imageUrl)
		return if (bitmap == null)
			Observable.empty()
		else
			Observable.just(bitmap)
	}

	/**
	 * Save fetched Bitmap to the given [BitmapCache]
	 */
	protected fun saveToCache(
		imageUrl: String,
		bitmapCache: BitmapCache
	): Consumer<Bitmap> {
		return Consumer { bitmap -> if (bitmap == null) return@Consumer else bitmapCache.save(imageUrl, bitmap) }
	}

	/**
	 * Remove all item in the cache
	 */
	@Keep
	fun clearCache() {
		diskBitmapCache.clear()
		memoryBitmapCache.clear()
	}

	@Keep
	fun loadImage(imageUrl: String): Observable<Bitmap> {
		return Observable
			.just(imageUrl)
			.flatMap(fetchImage())
	}

	/**
	 * Always goes to the network and never reads or writes either cache.
	 */
	@Keep
	fun loadImageWithoutCache(imageUrl: String): Observable<Bitmap> {
		return Observable
			.just(imageUrl)
			.flatMap {
				Observable.defer {
					networkClient.fetchImage(imageUrl)
						.onErrorResumeNext(Function { throwable -> Observable.error(throwable) })
				}
			}
	}

	companion object {
		@Volatile
		private var instance: ImageService? = null

		private fun getImageHttpClient(debug: Boolean): OkHttpClient {
			val builder = OkHttpClient.Builder()
				.connectTimeout(120, TimeUnit.SECONDS)
				.readTimeout(120, TimeUnit.SECONDS)
				.writeTimeout(120, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)
			if (debug) {
				TrustManager.trust(builder)
			}

			return builder.build()
		}

		/**
		 * Get the singleton instance of [ImageService]
		 */
		fun getInstance(): ImageService {
			return instance
				?: throw IllegalArgumentException("Please initialize ImageService before call this " +
					"getInstance() method.")
		}

		/**
		 * Initialize the singleton instance of [ImageService]
		 */
		fun initialize(context: Context, debugMode: Boolean = false) {
			// Double-checked locking on the volatile field. Once the instance is set, later calls
			// are ignored, so their context and debugMode have no effect.
			if (instance == null) {
				synchronized(ImageService::class.java) {
					if (instance == null) {
						val memCache = MemoryBitmapCache.getInstance()
						val diskCache = DiskBitmapCache.getInstance(context)

						val client = getImageHttpClient(debugMode)
						val networkClient = NetworkClient.getInstance(client)

						instance = ImageService(memCache, diskCache, networkClient)
					}
				}
			}
		}
	}
}
