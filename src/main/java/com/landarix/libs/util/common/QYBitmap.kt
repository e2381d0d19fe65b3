/*
 * Static bitmap helpers. The crop, mirror, rotate and scale copies all pass through one
 * createForMatrix overload, which fills a Matrix through a callback and calls Bitmap.createBitmap.
 * Other helpers render a view into a bitmap, convert configs for OpenCV, encode to Base64 JPEG,
 * and write a bitmap into the shared Pictures collection through MediaStore, with separate paths
 * for Android 10 and later and for earlier versions. Decode gathers loaders for assets, Base64,
 * file paths, resources and content Uris. Many methods take a recycled flag; when it is true, the
 * source is recycled once a distinct new bitmap is made, so callers must then use only the return
 * value.
 */
package com.landarix.libs.util.common

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.RequiresPermission
import androidx.annotation.WorkerThread
import androidx.annotation.DrawableRes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import androidx.appcompat.content.res.AppCompatResources

@Suppress("MemberVisibilityCanBePrivate", "unused")
@Keep
class QYBitmap {

    companion object {

        /**
         * Tag for the main-thread warnings and decode errors logged below.
         */
        private const val TAG = "QYBitmap"

        // 默认最大解码像素数，即4096*4096
        private var MAX_SIZE: Long = 4096L * 4096

        @JvmStatic
        fun applyHorizontalMirrorMatrix(m: Matrix) {
            // setScale replaces whatever the matrix held. Bitmap.createBitmap shifts the mapped
            // bounds back to the origin, so a negative scale needs no extra translation.
            m.setScale(-1f, 1f)
        }

        @JvmStatic
        fun applyVerticalMirrorMatrix(m: Matrix) {
            m.setScale(1f, -1f)
        }

        @JvmStatic
        fun applyMirrorMatrix(m: Matrix) {
            // Flipping both axes gives the same picture as a 180-degree rotation.
            m.setScale(-1f, -1f)
        }

        // 截取时不做矩阵变换
        @JvmStatic
        fun applyCropMatrix(m: Matrix) {}

        /**
         * Opencv需要对bitmap进行rgba转换,否则无法解析
         *
         * @param bitmap bitmap
         *
         * @return bitmap
         */
        @JvmStatic
        @Keep
        fun change2OpenCVConfig(bitmap: Bitmap): Bitmap {
            // opencv port bitmap format rgb
            if (bitmap.config == Bitmap.Config.RGB_565 || bitmap.config == Bitmap.Config.ARGB_8888) {
                // The input itself is returned unchanged here, so a new bitmap is made only for
                // other configs.
                return bitmap
            }
            // 有透明通道转换为ARGB_8888，否则转换为RGB_565
            var newbmp: Bitmap? = null
            // Bitmaps that report alpha go to ARGB_8888 to keep transparency; opaque ones use the
            // smaller RGB_565.
            if (bitmap.hasAlpha()) {
                newbmp = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            } else {
                newbmp = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
            }

            val canvas = Canvas(newbmp)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // The source is recycled only on this conversion path, so after a call the caller must
            // use the returned bitmap and drop the input.
            bitmap.recycle()
            return newbmp
        }

        /**
         * 按照快照截取图片
         *
         * @param bitmap 快照
         *
         * @param rect 截取图像的位置
         *
         * @return 截取后的bitmap
         */
        @JvmStatic
        @Keep
        fun createCropBitmap(bitmap: Bitmap, rect: Rect): Bitmap? {
            // Passes false, so the snapshot stays usable after cropping.
            return createCropBitmap(bitmap, rect, false)
        }

        /**
         * 按照快照截取图片
         *
         * @param bitmap 快照
         *
         * @param rect 截取图像的位置
         *
         * @param recycleSrc 是否回收被截取的Bitmap
         *
         * @return 截取后的bitmap
         */
        @JvmStatic
        @Keep
        fun createCropBitmap(bitmap: Bitmap, rect: Rect, recycleSrc: Boolean): Bitmap? {
            // The rect supplies origin and size. For example, Rect(10, 20, 110, 70) crops 100 by
            // 50 pixels starting at (10, 20). The matrix stays identity and no filtering is
            // applied.
            return createForMatrix(
                bitmap,
                rect.left,
                rect.top,
                rect.width(),
                rect.height(),
                false,
                recycleSrc
            ) { v ->
                applyCropMatrix(v)
            }
        }

        /**
         * 通过矩阵转换，生成一张新的bitmap
         *
         * @param bitmap 要操作的bitmap
         *
         * @param v 修改bitmap的矩阵方法
         *
         * @return 新生成的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createForMatrix(bitmap: Bitmap, v: QYFieldListener<Matrix>): Bitmap? {
            // Covers the whole bitmap with no filtering and never recycles the source.
            return createForMatrix(bitmap, 0, 0, bitmap.width, bitmap.height, false, false, v)
        }

        /**
         * 通过矩阵转换，生成一张新的bitmap
         *
         * @param bitmap 要操作的bitmap
         *
         * @param recycled 是否回收原始bitmap
         *
         * @param v 修改bitmap的矩阵方法
         *
         * @return 新生成的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createForMatrix(bitmap: Bitmap, recycled: Boolean, v: QYFieldListener<Matrix>): Bitmap? {
            // The whole-bitmap variant used by the mirror, rotate and scale helpers; only the
            // recycled flag is passed through.
            return createForMatrix(
                bitmap, 0, 0, bitmap.width, bitmap.height, false, recycled, v
            )
        }

        /**
         * 通过矩阵转换，生成一张新的bitmap
         *
         * @param bitmap 要操作的bitmap
         *
         * @param x 开始的x位置
         *
         * @param y 开始的y位置
         *
         * @param width 要截取的宽度
         *
         * @param height 要截取的高度
         *
         * @param filter 过滤边界
         *
         * @param recycled 是否回收原始bitmap
         *
         * @param v 修改bitmap的矩阵方法
         *
         * @return 新生成的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createForMatrix(
            bitmap: Bitmap,
            x: Int,
            y: Int,
            width: Int,
            height: Int,
            filter: Boolean,
            recycled: Boolean,
            v: QYFieldListener<Matrix>
        ): Bitmap? {
            // A region that runs past the right or bottom edge returns the source itself, without
            // calling the callback or recycling. For example, a 100-wide bitmap with x 60 and
            // width 50 gives 110 > 100.
            if (x + width > bitmap.width) {
                return bitmap
            }
            if (y + height > bitmap.height) {
                return bitmap
            }
            // A recycled source cannot be read, so null is returned.
            if (bitmap.isRecycled) {
                return null
            }
            val m = Matrix()
            // The callback receives a fresh identity matrix and sets the transform on it in place.
            v.listener(m)
            val result =
                Bitmap.createBitmap(bitmap, x, y, width, height, m, filter)
            // createBitmap can hand back the source itself, for example for an immutable bitmap
            // when the region is the whole bitmap and the matrix is identity. The !== comparison
            // keeps the returned bitmap from being recycled.
            if (result !== bitmap && recycled) {
                bitmap.recycle()
            }
            return result
        }

        /**
         * -------------------- 矩阵相关方法 ----------------------
         */
        /**
         * 生成一个水平翻转的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @return 翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createHorizontalMirrorBitmap(bitmap: Bitmap): Bitmap? {
            return createHorizontalMirrorBitmap(bitmap, false)
        }

        /**
         * 生成一个水平翻转的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createHorizontalMirrorBitmap(bitmap: Bitmap, recycled: Boolean): Bitmap? {
            // Mirrors left to right through applyHorizontalMirrorMatrix.
            return createForMatrix(bitmap, recycled) { v ->
                applyHorizontalMirrorMatrix(v)
            }
        }

        /**
         * 生成一个镜像翻转bitmap
         *
         * @param bitmap 源bitmap
         *
         * @return 镜像翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createMirrorBitmap(bitmap: Bitmap): Bitmap? {
            return createMirrorBitmap(bitmap, false)
        }

        /**
         * 生成一个镜像翻转bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 镜像翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createMirrorBitmap(bitmap: Bitmap, recycled: Boolean): Bitmap? {
            // Scales both axes by -1.
            return createForMatrix(bitmap, recycled) { v ->
                applyMirrorMatrix(v)
            }
        }

        /**
         * 生成一个旋转后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param degrees 旋转角度
         *
         * @return 旋转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createRotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap? {
            return createRotateBitmap(bitmap, degrees, false)
        }

        /**
         * 生成一个旋转后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param degrees 旋转角度
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 旋转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createRotateBitmap(bitmap: Bitmap, degrees: Float, recycled: Boolean): Bitmap? {
            // setRotate turns around the origin, and createBitmap enlarges the output to the
            // rotated bounds. A 100 by 50 bitmap becomes 50 by 100 at 90 degrees, and about 106 by
            // 106 with empty corners at 45 degrees.
            return createForMatrix(
                bitmap, recycled
            ) { v ->
                v.setRotate(degrees)
            }
        }

        /**
         * 生成一个按宽高缩放后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param sx x缩放比例，y同x
         *
         * @return 缩放后的bitmap
         */
        @JvmStatic
        @Keep
        fun createScaledBitmap(bitmap: Bitmap, sx: Float): Bitmap? {
            // Uniform scale: sx is used for both axes.
            return createScaledBitmap(bitmap, sx, sx)
        }

        /**
         * 生成一个按宽高缩放后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param sx x缩放比例
         *
         * @param sy y缩放比例
         *
         * @return 缩放后的bitmap
         */
        @JvmStatic
        @Keep
        fun createScaledBitmap(bitmap: Bitmap, sx: Float, sy: Float): Bitmap? {
            return createScaledBitmap(bitmap, sx, sy, false)
        }

        /**
         * 生成一个按宽高缩放后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param sx x缩放比例，y同x
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 缩放后的bitmap
         */
        @JvmStatic
        @Keep
        fun createScaledBitmap(bitmap: Bitmap, sx: Float, recycled: Boolean): Bitmap? {
            return createScaledBitmap(bitmap, sx, sx, recycled)
        }

        /**
         * 生成一个按宽高缩放后的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param sx x缩放比例
         *
         * @param sy y缩放比例
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 缩放后的bitmap
         */
        @JvmStatic
        @Keep
        fun createScaledBitmap(bitmap: Bitmap, sx: Float, sy: Float, recycled: Boolean): Bitmap? {
            // The output size follows the factors; for example, 200 by 100 with sx 0.5 and sy 2
            // gives 100 by 200. The filter flag stays false, so scaling is done without bilinear
            // smoothing.
            return createForMatrix(
                bitmap, recycled
            ) { v ->
                v.setScale(sx, sy)
            }
        }

        /**
         * 生成一个垂直翻转的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @return 翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createVerticalMirrorBitmap(bitmap: Bitmap): Bitmap? {
            return createVerticalMirrorBitmap(bitmap, false)
        }

        /**
         * ----------------- 矩阵扩展方法 --------------------
         */
        /**
         * 生成一个垂直翻转的bitmap
         *
         * @param bitmap 源bitmap
         *
         * @param recycled 是否回收原始bitmap
         *
         * @return 翻转后的bitmap
         */
        @JvmStatic
        @Keep
        @Nullable
        fun createVerticalMirrorBitmap(bitmap: Bitmap, recycled: Boolean): Bitmap? {
            // Mirrors top to bottom through applyVerticalMirrorMatrix.
            return createForMatrix(bitmap, recycled) { v ->
                applyVerticalMirrorMatrix(v)
            }
        }

        /**
         * 通过View转换为Bitmap
         *
         * @param view 目标view
         *
         * @return 构造图
         */
        @JvmStatic
        @Keep
        fun getBitmap(view: View): Bitmap {
            // Uses the measured size, so the view must already be measured; a zero width or height
            // makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight, Bitmap.Config.ARGB_8888
            )
            // Clears to fully transparent, so areas the view does not paint stay see-through.
            bitmap.eraseColor(0x00000000)
            val canvas = Canvas()
            canvas.setBitmap(bitmap)
            // Lays the view out at its current bounds before drawing it into the bitmap's canvas.
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)
            return bitmap
        }

        /**
         * 保存图片到相册
         *
         * @param bitmap 保存的图片
         *
         * @param subDirectoryName 保存的相册子目录，如果无可以传null
         *
         * @param quality 质量 0-100
         *
         * @param fileName 保存的文件名
         *
         * @param context 上下文
         *
         * @return 保存后的Uri
         */
        @JvmStatic
        @Keep
        @WorkerThread
        @RequiresPermission(
            allOf = [
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ]
        )
        /**
         * Writes on the calling thread. Returns the Uri from insert, which can be null, or null
         * when no output stream opens or the write fails.
         */
        fun savePictureForAlbum(
            bitmap: Bitmap,
            subDirectoryName: String?,
            quality: Int,
            fileName: String?,
            context: Context
        ): Uri? {
            // 在主线程运行可能会耗时过长，UI不间断卡顿。
            if (Thread.currentThread().name.lowercase() == "main") {
                // The check only logs a warning; the save still runs on the calling thread.
                val t: Throwable = QYException("不建议在主线程运行,可能会耗时过长")
                Log.w(TAG, t)
            }
            var fos: OutputStream? = null
            // 获得当前时间
            val timeStamp = System.currentTimeMillis()
            // 保存地址
            val savePath = if (subDirectoryName != null && subDirectoryName.isNotEmpty()) {
                // A subdirectory "Shop" becomes "Pictures/Shop"; a null or empty one saves
                // straight into Pictures.
                Environment.DIRECTORY_PICTURES + File.separator + subDirectoryName
            } else {
                Environment.DIRECTORY_PICTURES
            }
            // A missing name becomes the current millisecond time plus .jpg, so the image is saved
            // as JPEG.
            val name = if (fileName.isNullOrEmpty()) {
                "$timeStamp.jpg"
            } else {
                fileName
            }
            // Names with any other extension keep these PNG defaults; for example, "a.gif" is
            // written as PNG data under that name.
            var format = Bitmap.CompressFormat.PNG
            var mimeType = "image/png"
            if (name.endsWith(".png")) {
                format = Bitmap.CompressFormat.PNG
                mimeType = "image/png"
            } else if (name.endsWith(".webp")) {
                // WEBP_LOSSLESS exists from Android 11; older versions use the plain WEBP format.
                // For the lossless format, quality sets compression effort rather than image
                // quality.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    format = Bitmap.CompressFormat.WEBP_LOSSLESS
                    mimeType = "image/webp"
                } else {
                    format = Bitmap.CompressFormat.WEBP
                    mimeType = "image/webp"
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                format = Bitmap.CompressFormat.JPEG
                mimeType = "image/jpeg"
            }
            var imageUri: Uri? = null
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                name
            )
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                mimeType
            )
            // MediaStore date columns take seconds, hence the division of the millisecond time.
            contentValues.put(
                MediaStore.MediaColumns.DATE_ADDED,
                timeStamp / 1000
            )
            contentValues.put(
                MediaStore.MediaColumns.DATE_MODIFIED,
                timeStamp / 1000
            )
            val resolver: ContentResolver = context.contentResolver // 通过内容解析器操作数据库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 以上
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    savePath
                )
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    name
                )
                // IS_PENDING 1 keeps the new entry hidden from other apps until it is cleared
                // after the write.
                contentValues.put(
                    MediaStore.MediaColumns.IS_PENDING,
                    1
                )
                // 设置媒体的类型
                val contentUri = MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
                // 获取uri返回
                imageUri = resolver.insert(contentUri, contentValues)
            } else { // Android 9 以下
                // 获取保存文件夹
                var savePath2 = Environment.getExternalStoragePublicDirectory(savePath).path
                // mkdir creates only the last folder level; if that fails, the file goes into the
                // Pictures root instead.
                val savePathFile = File(savePath2)
                // 判断保存的文件夹是否存在
                if (!savePathFile.exists()) {
                    // 不存在就创建
                    if (!savePathFile.mkdir()) {
                        // 创建失败
                        savePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .path
                    }
                }
                // 创建文件
                MediaUriResolver.file = File(savePath2, name)
                // Duplicate names get a counter. For example, with "a.jpg" and "a(1).jpg" already
                // indexed, the loop tries "a(1).jpg" and then settles on "a(2).jpg". A non-null
                // Uri from MediaUriResolver.toMediaUri counts as taken.
                var appendName = 1
                // 查找重复文件
                var imgUri = MediaUriResolver.toMediaUri(
                    resolver,
                    MediaUriResolver.file.absolutePath
                )
                // The name splits on dots: the last piece is the extension and the one before it
                // is the base. A name without a dot is kept whole as the base, with no extension.
                val titles = MediaUriResolver.file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                val fileName0 = if (titles.size > 1) titles[titles.size - 2] else MediaUriResolver.file.name
                val fileName1 = if (titles.size > 1) titles[titles.size - 1] else ""
                // 文件已存在时在文件名后追加序号
                while (imgUri != null) {
                    val newFileName = if (fileName1.isEmpty()) "$fileName0($appendName)" else "$fileName0($appendName).$fileName1"
                    // MediaUriResolver.file holds the current candidate through the loop and is
                    // read again afterwards for the DATA path and the size.
                    MediaUriResolver.file = File(savePath2, newFileName)
                    imgUri = MediaUriResolver.toMediaUri(
                        resolver,
                        MediaUriResolver.file.absolutePath
                    )
                    appendName++
                }
                // Stores the final deduplicated name and absolute path; on these versions the DATA
                // column tells MediaStore where the file lives.
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaUriResolver.file.name
                )
                contentValues.put(
                    MediaStore.MediaColumns.DATA,
                    MediaUriResolver.file.absolutePath
                )
                // 获取uri返回
                imageUri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            }
            // On an exception the stream is closed, the inserted entry is deleted and null is
            // returned.
            try {
                // 打开文件输出流
                fos = resolver.openOutputStream(imageUri!!)
                if (fos != null) {
                    // 如果文件输出流不为空，但把图片转换为文件输出
                    bitmap.compress(format, quality, fos)
                    fos.flush()
                    fos.close()
                } else {
                    return null
                }
            } catch (e: Exception) {
                // This also catches the NullPointerException from imageUri!! when insert returned
                // null; in that case there is no row to delete.
                e.printStackTrace()
                try {
                    fos?.close()
                } catch (ignored: IOException) {
                }
                if (imageUri != null) {
                    resolver.delete(imageUri, null, null)
                }
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // IS_PENDING = 1表示文件还為独占的. (相关APP沒有释放,其他APP不能查询到這個文件!)
                // Clearing IS_PENDING publishes the image. update reapplies the whole
                // ContentValues, whose other columns are unchanged.
                contentValues.put(
                    MediaStore.MediaColumns.IS_PENDING,
                    0
                )
                if (imageUri != null) {
                    resolver.update(imageUri, contentValues, null, null)
                }
            } else {
                contentValues.put(
                    MediaStore.MediaColumns.SIZE,
                    MediaUriResolver.file.length()
                )
                // DATA still holds the absolute path stored before insert; scanning it asks the
                // media scanner to index the written file.
                val data = contentValues[MediaStore.MediaColumns.DATA] as String?
                if (data != null && data.isNotEmpty()) { // 这里其实就是最终的绝对路径
                    MediaScannerConnection.scanFile(context, arrayOf(data), null, null)
                }
            }
            return imageUri
        }

        /**
         * 获取Bitmap的base64字节
         *
         * @param bitmap 源bitmap
         *
         * @return base64对象
         */
        @JvmStatic
        @Keep
        @Nullable
        @WorkerThread
        fun toBase64(bitmap: Bitmap): String? {
            // 在主线程运行可能会耗时过长，UI不间断卡顿。
            if (Thread.currentThread().name.lowercase() == "main") {
                // Only a warning is logged; encoding continues.
                val t: Throwable = QYException("不建议在主线程运行,可能会耗时过长")
                Log.w(TAG, t)
            }
            val baos = ByteArrayOutputStream()
            // JPEG at quality 100 drops any alpha channel. NO_WRAP gives one line without line
            // breaks, and Decode.base64 decodes with the same flag.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
                val bytes = baos.toByteArray()
                return Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            return null
        }
    }

    /**
     * Decoding entry points. Only path reads the bounds first, can subsample and rotates; the
     * others decode at full size as stored.
     */
    @Keep
    class Decode {

        companion object {

            /**
             * 解码Assets路径图片
             *
             * @param context 上下文
             * @param assetsPath 路径
             *
             * @return 位图对象
             */
            @JvmStatic
            @Keep
            @Nullable
            fun assets(context: Context, @NonNull assetsPath: String): Bitmap? {
                // Returns null when the asset cannot be opened or is not a decodable image.
                var result: Bitmap? = null
                try {
                    val `is` = context.assets.open(assetsPath)
                    result = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return result
            }

            /**
             * 解码base64位图片
             *
             * @param base64 base64编码
             *
             * @return 位图对象
             */
            @JvmStatic
            @Keep
            @WorkerThread
            fun base64(base64: String): Bitmap? {
                // decodeByteArray returns null for bytes that are not an image. Malformed Base64
                // makes Base64.decode throw IllegalArgumentException, which is not caught here.
                val result: Bitmap?
                val imageBytes: ByteArray = Base64.decode(base64, Base64.NO_WRAP)
                result = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                return result
            }

            /**
             * 解码sdcard路径图片
             *
             * @param path sdcard路径
             *
             * @return 位图对象
             */
            @JvmStatic
            @Keep
            @Nullable
            @WorkerThread
            @JvmOverloads
            fun path(path: String, maxSize: Long = MAX_SIZE, autoSample: Boolean = false): Bitmap? {
                val opts = BitmapFactory.Options()
                // The first pass with inJustDecodeBounds reads only the size, so no pixels are
                // allocated.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, opts)
                // A zero size means the file is missing or is not a decodable image.
                if (opts.outWidth == 0 || opts.outHeight == 0) {
                    val t: Throwable =
                        IllegalArgumentException("width and height must be > 0")
                    Log.e(TAG, "decodePath: ", t)
                    return null
                }
                // The degrees from QYImage.readPictureDegrees drive the rotation applied after
                // decoding.
                val degrees = QYImage.readPictureDegrees(path)
                opts.inSampleSize = 1
                var totalPixels = (opts.outWidth * opts.outHeight).toLong()
                // 如果总像素大于最大像素才进行压缩
                if (totalPixels > maxSize && autoSample) {
                    // The sample size doubles until the subsampled pixel count fits maxSize, e.g.
                    // 8192x8192 gives 2, and 5000x4000 also gives 2. With autoSample false the
                    // full size is always decoded.
                    var sample = 1
                    while (totalPixels / (sample.toLong() * sample) > maxSize) {
                        sample *= 2
                    }
                    opts.inSampleSize = sample
                }
                opts.inJustDecodeBounds = false
                var result: Bitmap? = BitmapFactory.decodeFile(path, opts)
                // result!! throws if the full decode returns null. The rotation recycles the
                // unrotated decode once a distinct rotated copy exists; at 0 degrees the decoded
                // bitmap can come back as the same instance.
                result = createRotateBitmap(result!!, degrees.toFloat(), true)
                return result
            }

            /**
             * 解码资源图片
             *
             * @param context 上下文
             * @param resId 资源id
             *
             * @return 位图对象
             */
            @JvmStatic
            @Keep
            @Nullable
            fun resource(context: Context, @DrawableRes resId: Int): Bitmap? {
                // decodeResource yields null for drawables that are not bitmaps, such as vector
                // XML; those are rendered onto a canvas below.
                var result: Bitmap? = BitmapFactory.decodeResource(context.resources, resId)
                // 如果普通转换失败，再尝试drawable方式备份
                if (result != null) {
                    return result
                }
                val drawable: Drawable? = AppCompatResources.getDrawable(context, resId)
                // The drawable is drawn at its intrinsic size, so it needs a positive width and
                // height; drawables that report -1, such as a plain color, make createBitmap
                // throw.
                if (drawable != null) {
                    // 如果普通加载失败，尝试drawable加载
                    result = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvas = result?.let { Canvas(it) }
                    if (canvas != null) {
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                    }
                    // 绘制到画布
                    canvas?.let { drawable.draw(it) }
                }
                return result
            }

            /**
             * 解码文件URI图片
             *
             * @param context 上下文
             * @param uri 路径
             *
             * @return 位图对象
             */
            @JvmStatic
            @Keep
            @WorkerThread
            fun uri(context: Context, uri: Uri): Bitmap? {
                // openInputStream can return null or throw FileNotFoundException, which is an
                // IOException; both cases leave the result null. The image is decoded at full size
                // with no rotation.
                var result: Bitmap? = null
                try {
                    val `is` = context.contentResolver.openInputStream(uri)
                    if (`is` != null) {
                        result = BitmapFactory.decodeStream(`is`)
                        `is`.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return result
            }
        }
    }
}
