/*
 * Keeps decoded bitmaps in a process-wide LruCache keyed by URL string, reached through a lazily
 * created singleton.
 */
package vn.wellaren.core.service

import android.graphics.Bitmap
import android.util.LruCache

import kotlin.jvm.JvmStatic

private typealias Key = String

class MemoryBitmapCache : BitmapCache {
	/**
	 * sizeOf is not overridden, so LruCache counts each bitmap as 1 and CACHE_SIZE_BYTES caps the
	 * number of entries. A 512 MB heap gives 536870912 / 1024 / 2000 = 262 bitmaps, and the least
	 * recently used one is dropped first.
	 */
	private val mCache: LruCache<Key, Bitmap> = LruCache(CACHE_SIZE_BYTES)

	override val name: String
		get() = "memory_cache"

	override fun get(key: String): Bitmap? {
		return mCache.get(key)
	}

	override fun containsKey(key: String): Boolean {
		return get(key) != null
	}

	override fun save(key: Key, bitmap: Bitmap) {
		mCache.put(key, bitmap)
	}

	override fun clear() {
		mCache.evictAll()
	}

	companion object {
		@Volatile private var instance: MemoryBitmapCache? = null

		/**
		 * Cache capacity derived from the maximum heap size in kilobytes divided by 2000.
		 **/
		private val CACHE_SIZE_BYTES = (Runtime.getRuntime().maxMemory() / 1024 / 2000).toInt()

		@JvmStatic
		fun getInstance(): MemoryBitmapCache {
			return instance ?: synchronized(MemoryBitmapCache::class.java) {
				instance ?: MemoryBitmapCache().also { instance = it }
			}
		}
	}
}
