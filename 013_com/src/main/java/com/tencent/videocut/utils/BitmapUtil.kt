/*
 * Decodes image files into size-bounded bitmaps, applies their EXIF orientation, and writes
 * bitmaps to disk as PNG. In getBitmapWithMaxEdge, the orientation is read first and
 * compressBitmap decodes a subsampled bitmap using calculateInSampleSize. One matrix then rotates,
 * flips and scales it in a single createBitmap call. getBitmapWidthAndHeight reads only the header
 * bounds and swaps them for quarter-turn rotations, so callers get the displayed size. Reading the
 * orientation never throws; unreadable EXIF falls back to no rotation and no flip.
 */
package com.tencent.videocut.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import com.tencent.icreate_douyin.utils.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {
    private const val TAG = "BitmapUtils"

    private const val CENTER_X = 0.5f
    private const val CENTER_Y = 0.5f

    private const val ROTATE_0 = 0
    private const val ROTATE_90 = 90
    private const val ROTATE_180 = 180
    private const val ROTATE_270 = 270

    private const val ENCODE_QUALITY = 100

    private const val SCALE_DEFAULT = 1.0f
    private const val SCALE_FLIP = -1.0f

    enum class FlipType {
        NONE,
        HORIZONTAL,
        VERTICAL
    }

    /**
     * degree is 0, 90, 180 or 270, and the matrix applies it before flip.
     */
    data class ImageOrientationInfo(val degree: Int, val flip: FlipType)

    /**
     * Compress a bitmap to target size
     *
     * @param path target bitmap file
     * @return a compressed bitmap
     */
    fun compressBitmap(path: String, size: Size): Bitmap? {
        if (!File(path).exists()) {
            Logger.e(TAG,"target file not exit")
            return null
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        /**
         * This bounds-only pass fills just outWidth and outHeight, which calculateInSampleSize
         * needs before the real decode below.
         */
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, size.width, size.height)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        // An image already within the request on both axes keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Doubles the factor while the halved size divided by it still covers both requested
            // edges, so the decoded bitmap stays at least the requested size. Example: 4000x3000
            // with 1000x1000 gives halves 2000 and 1500; at 1 both pass, at 2 the 750 fails, so
            // the factor is 2 and the decode is 2000x1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Decode a bitmap with max edge.
     *
     * @param [maxLength] max of width or height
     * @param [path] a source file
     *
     * If no exception, return a [Bitmap] with max edge or Null.
     */
    fun getBitmapWithMaxEdge(maxLength: Int, path: String): Bitmap? {
        val orientation = getImageOrientationInfo(path)
        var bmp = compressBitmap(path, Size(maxLength, maxLength))

        bmp?.let {
            // Rotation and flip are applied whenever EXIF asks for them, and the bitmap is scaled
            // down when it still exceeds maxLength; other bitmaps are returned as decoded.
            if (it.height > maxLength || it.width > maxLength ||
                orientation.degree != ROTATE_0 || orientation.flip != FlipType.NONE) {
                val matrix = Matrix()
                // Fits the longer edge to maxLength and is capped at 1, so a small image is never
                // enlarged; 2000x1500 with maxLength 1000 gives min(0.5, 0.667, 1) = 0.5. Both
                // edges are tested against the same limit, so a later quarter-turn rotation does
                // not change the result.
                val scale = (maxLength.toFloat() / it.width).coerceAtMost(maxLength.toFloat() / it.height)
                    .coerceAtMost(SCALE_DEFAULT)

                // Adjust orientation
                matrix.postRotate(orientation.degree.toFloat(), CENTER_X, CENTER_Y)
                if (orientation.flip != FlipType.NONE) {
                    // The mirror is posted after the rotation, so it acts on the already rotated
                    // axes.
                    matrix.postScale(
                        if (orientation.flip==FlipType.HORIZONTAL) SCALE_FLIP else SCALE_DEFAULT,
                        if (orientation.flip== FlipType.VERTICAL) SCALE_FLIP else SCALE_DEFAULT,
                        CENTER_X, CENTER_Y
                    )
                }
                // Adjust bitmap size to max edge
                matrix.postScale(scale, scale)

                val bitmap = Bitmap.createBitmap(
                    it, 0, 0, it.width, it.height, matrix, true
                )
                // The decoded bitmap is recycled only when createBitmap returned a different
                // object, so the returned bitmap is never a recycled one.
                if (bitmap != bmp && bmp?.isRecycled == false) {
                    bmp.recycle()
                }
                bmp = bitmap
            }
        } ?: run {
            // compressBitmap gives null for a missing or undecodable file; that case is logged
            // here and returns null.
            Logger.e(TAG,"invalid file can't be decoded")
            return null
        }

        return bmp
    }

    /**
     * Save bitmap to [path]
     *
     * @param path target file
     * @param bitmap
     */
    fun saveBitmap(path: String, bitmap: Bitmap): File? {
        // An empty path returns null without touching the disk.
        if (path.isEmpty()) {
            return null
        }

        // An existing file is deleted and missing parent directories are created before writing.
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        val parent = file.parentFile
        if (!parent.exists()) {
            parent.mkdirs()
        }

        // An IOException while creating or writing deletes the partial file and returns null; on
        // success the returned File holds the PNG.
        return try {
            file.createNewFile()
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, ENCODE_QUALITY, it)
                it.flush()
            }
            file
        } catch (e: IOException) {
            Logger.e(TAG, e.message)
            file.delete()
            null
        }
    }

    /**
     * Get the width and height of a bitmap
     *
     * @param path
     * @return [Pair(Int,Int)] width and height
     */
    fun getBitmapWidthAndHeight(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        return getImageOrientationInfo(path).run {
            // A 90 or 270 degree orientation swaps the header size, so a 4000x3000 file tagged for
            // 90 degrees reports (3000, 4000).
            if (degree%180!=0) Pair(options.outHeight, options.outWidth)
            else Pair(options.outWidth, options.outHeight)
        }
    }

    /**
     * An IOException from the EXIF reader is logged, and the value stays ORIENTATION_NORMAL.
     */
    private fun getBitmapOrientation(path: String) : Int {
        var orientation = ExifInterface.ORIENTATION_NORMAL
        try {
            orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        }catch (e: IOException){
            Logger.e(TAG,e.message)
        }
        return orientation
    }

    fun getImageOrientationInfo(path: String) : ImageOrientationInfo {
        return decodeExifOrientationTag(getBitmapOrientation(path))
    }

    /**
     * Values 2 to 8 map to the rotation and mirror shown; any other value, including the normal
     * default, gives no rotation and no flip.
     */
    private fun decodeExifOrientationTag(tag: Int): ImageOrientationInfo {
        return when (tag) {
            2 -> ImageOrientationInfo(ROTATE_0, FlipType.HORIZONTAL)
            3 -> ImageOrientationInfo(ROTATE_180, FlipType.NONE)
            4 -> ImageOrientationInfo(ROTATE_0, FlipType.VERTICAL)
            5 -> ImageOrientationInfo(ROTATE_90, FlipType.HORIZONTAL)
            6 -> ImageOrientationInfo(ROTATE_90, FlipType.NONE)
            7 -> ImageOrientationInfo(ROTATE_90, FlipType.VERTICAL)
            8 -> ImageOrientationInfo(ROTATE_270, FlipType.NONE)
            else -> ImageOrientationInfo(0, FlipType.NONE)
        }
    }
}
