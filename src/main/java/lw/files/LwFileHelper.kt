/*
 * Builds file paths under the "lw" files directory and manages the files there. A sticker is
 * stored as sticker/<MD5 of its URL>.png. A record lives in record/<recordId>, holding thumb.png
 * and one Image_<elementId>.png per image element. backupRecord renames that folder to the sibling
 * <recordId>_ORI and restoreRecord renames it back. saveRecord writes the folder and throws on the
 * first failed step.
 */
package lw.files

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.util.Consumer
import app.image.ImageLoader
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basiclib.util.FileChecker
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.yxslib.util.DigestUtils
import com.landarix.yxslib.util.FileUtils2
import com.landarix.yxslib.util.ImageUtils2
import java.io.File

object LwFileHelper {
	private val baseDir = ImageFileUtil.buildFilesPath("lw")
	private val stickerDir = TextUtils.join(File.separator, arrayOf(baseDir, "sticker"))
	private val recordDir = TextUtils.join(File.separator, arrayOf(baseDir, "record"))

	@JvmStatic
	fun loadStickerBitmap(stickerImgUrl: String): Bitmap? {
		val filePath = getStickerPath(stickerImgUrl)
		val file = File(filePath)
		if (!file.exists()) return null
		// A sticker file that exists but cannot be decoded is deleted, so a later download can
		// replace it.
		return ImageUtils2.decodeWithMaxTextureSize(filePath).also {
			if (it == null) {
				FileUtils2.delete(file)
			}
		}
	}

	@JvmStatic
	fun deleteOriginalRecord(recordId: String) {
		val originalPath = getOriginalPath(recordId)
		FileUtils2.delete(originalPath)
	}

	@JvmStatic
	fun deleteRecord(recordId: String) {
		val recordPath = getRecordPath(recordId)
		FileUtils2.delete(recordPath)
	}

	@JvmStatic
	fun downloadSticker(context: Context, stickerImgUrl: String, callback: Consumer<Boolean>) {
		// The loaded file is copied to the URL's sticker path, and the callback receives whether
		// that copy succeeded.
		ImageLoader.loadFile(context, stickerImgUrl) { file ->
			val stickerFile = File(getStickerPath(stickerImgUrl))
			val result = FileUtils2.copyFile(file, stickerFile)
			callback.accept(result)
		}
	}

	@JvmStatic
	fun getImagePath(recordId: String, elementId: String): String {
		return TextUtils.join(File.separator, arrayOf(getRecordPath(recordId), "Image_" + elementId + ".png"))
	}

	fun getOriginalPath(recordId: String): String {
		// The backup sits beside the record folder, not inside it, so renaming moves the whole
		// folder aside.
		return TextUtils.join(File.separator, arrayOf(recordDir, recordId + "_ORI"))
	}

	fun getRecordDir(): String {
		return recordDir
	}

	fun getRecordPath(recordId: String): String {
		return TextUtils.join(File.separator, arrayOf(recordDir, recordId))
	}

	fun getStickerDir(): String {
		return stickerDir
	}

	/**
	 * @return local image file path, image file may not exist.
	 */
	fun getStickerPath(stickerImgUrl: String): String {
		// Hashing the URL gives each URL one stable file name, so the same URL always maps to the
		// same sticker path.
		val md5 = DigestUtils.md5String(stickerImgUrl)
		return TextUtils.join(File.separator, arrayOf(stickerDir, md5 + ".png"))
	}

	@JvmStatic
	fun getThumbPath(recordId: String): String {
		return TextUtils.join(File.separator, arrayOf(getRecordPath(recordId), THUMB_FILE_NAME))
	}

	@JvmStatic
	fun stickerExists(stickerImgUrl: String): Boolean {
		return FileChecker.fileExists(getStickerPath(stickerImgUrl))
	}

	@JvmStatic
	fun restoreRecord(recordId: String) {
		// The rename result is not checked, unlike in backupRecord.
		FileUtils2.rename(getOriginalPath(recordId), getRecordPath(recordId))
	}

	@JvmStatic
	fun backupRecord(recordId: String): Boolean {
		return FileUtils2.rename(getRecordPath(recordId), getOriginalPath(recordId))
	}

	@JvmStatic
	@Throws(Exception::class)
	fun saveRecord(recordId: String, thumbBitmap: Bitmap?, elementList: List<LWElement>) {
		// The folder must exist before the thumbnail and image files are written into it.
		val dirCreated = FileUtils2.mkdirs(getRecordPath(recordId))
		if (!dirCreated) {
			throw Exception("mkdirs recordDir failed!")
		}

		if (thumbBitmap != null) {
			val done = ImageFileUtil.saveBitmapPng(getThumbPath(recordId), thumbBitmap)
			if (!done) {
				throw Exception("saveThumbBitmap failed!")
			}
		}

		// Only LWImageElement entries produce files; other element types are skipped. A throw
		// stops the loop and leaves files already written in place.
		elementList.forEach { element ->
			when (element) {
				is LWImageElement -> {
					// An image whose source file still exists is copied as is; otherwise its
					// oriBitmap is encoded as PNG.
					val done = if (File(element.path).exists()) {
						// Exists, copy directly.
						FileUtils2.copyFile(element.path, getImagePath(recordId, element.id))
					} else {
						// Does not exist, save oriBitmap.
						ImageFileUtil.saveBitmapPng(getImagePath(recordId, element.id), element.oriBitmap)
					}
					if (!done) {
						throw Exception("saveImageBitmap failed! recordId = $recordId")
					}
				}
			}
		}
	}

	const val THUMB_FILE_NAME = "thumb.png"
}
