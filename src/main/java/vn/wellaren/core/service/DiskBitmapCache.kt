/*
 * A process-wide singleton from getInstance over a fixed subfolder of the cache folder. Each
 * operation maps the key to one file and touches only that file, except clear, which empties the
 * folder.
 */
package vn.wellaren.core.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.security.MessageDigest

/**
 * Keeps bitmaps as PNG files in the app's cache folder, one file per key, named by the key's MD5.
 */
class DiskBitmapCache private constructor(private val directory: File) : BitmapCache {

	override val name: String
		get() = "disk_cache"

	private fun fileOf(key: String): File {
		val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
		// The 16 MD5 bytes become 32 lowercase hex characters, so any URL gives a valid file name.
		return File(directory, digest.joinToString("") { "%02x".format(it) })
	}

	override fun get(key: String): Bitmap? {
		val file = fileOf(key)
		// Returns null when the file is missing or cannot be decoded.
		return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
	}

	override fun containsKey(key: String): Boolean = fileOf(key).exists()

	override fun save(key: String, bitmap: Bitmap) {
		// The folder is created again on each save in case it was removed since the last one.
		directory.mkdirs()
		fileOf(key).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
	}

	override fun clear() {
		directory.listFiles()?.forEach { it.delete() }
	}

	companion object {
		@Volatile private var instance: DiskBitmapCache? = null

		@JvmStatic
		fun getInstance(context: Context): DiskBitmapCache {
			return instance ?: synchronized(DiskBitmapCache::class.java) {
				// Double-checked under the class lock on a volatile field, so only one instance is
				// ever built. Only the first caller's cacheDir is used.
				instance ?: DiskBitmapCache(File(context.cacheDir, "wellaren_images")).also { instance = it }
			}
		}
	}
}
