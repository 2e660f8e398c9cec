/*
 * Implementations decide where bitmaps live. DiskBitmapCache, for example, keeps them as files.
 */
package vn.wellaren.core.service

import android.graphics.Bitmap

/**
 * A store of bitmaps keyed by image URL.
 */
interface BitmapCache {
	val name: String

	fun get(key: String): Bitmap?

	fun containsKey(key: String): Boolean

	fun save(key: String, bitmap: Bitmap)

	fun clear()
}
