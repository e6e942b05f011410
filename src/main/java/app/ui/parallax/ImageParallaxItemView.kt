/*
 * Shows a native item's image as a parallax strip. bind creates a matrix-scaled ImageView that is
 * screen-width wide and as tall as the span from offset to maxOffset. It also registers a tree
 * scroll listener that asks the translate listener to reposition the image. Each size change runs
 * onSizeReady, which loads the bitmap (decoding it from file for offline items), copies it, scales
 * it to cover the view, crops it around focusX/focusY, then requests a translation.
 * applyTranslation shifts the image on every translate. release detaches the listener and recycles
 * the item's image and both owned bitmaps.
 */
package app.ui.parallax

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import app.net.util.VisibilityTracker
import com.ixvevel.colombia.android.internal.Log
import com.ixvevel.colombia.android.service.ColombiaUtil
import com.ixvevel.colombia.android.service.NativeItem
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ImageParallaxItemView(
    context: Context,
    visibilityChecker: VisibilityTracker.ViewVisibilityChecker,
    translateListener: ParallaxItemView.TranslateListener
) : ParallaxItemView(
    context, visibilityChecker, translateListener
) {

    /**
     * Set by bind; onSizeReady, applyTranslation and release read it, so they need bind to have
     * run first.
     */
    lateinit var item: NativeItem
    lateinit var imageView: ImageView
    var inverted: Boolean = false
    var imageOffset = 0
    private var originalBitmap: Bitmap? = null
    private var croppedBitmap: Bitmap? = null
    private var scale = 0f
    private var cachedViews: HashMap<Int, View?>? = null
    /**
     * Fractions of the bitmap's width and height that the crop is centred on; 0.5 centres it.
     */
    var focusX = 0.5f
    var focusY = 0.5f
    private val scrollListener: ImageScrollListener =
        ImageScrollListener(translateListener)

    override fun bind(item: NativeItem) {
        this.item = item
        setupImageView()
    }

    private fun setupImageView() {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        // A maxOffset of zero or less falls back to the screen height, e.g. offset 200 with
        // screenHeight 1920 gives targetHeight 1720.
        if (maxOffset <= 0) {
            maxOffset = screenHeight
        }
        targetHeight = maxOffset - offset
        // Removing first keeps a single registration if bind runs again on this view.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        val lp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(screenWidth, targetHeight)
        addView(imageView, lp)
        visibilityChecker.notifyVisibility(this.rootView, imageView)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun applyTranslation(translation: Int) {
        val imageMatrix = imageView.imageMatrix
        // setScale replaces the whole matrix, dropping the previous translation, so each call
        // positions the image from scratch instead of accumulating.
        imageMatrix.setScale(1f, 1f)
        val f = FloatArray(9)
        imageMatrix.getValues(f)
        if (inverted) {
            // When inverted, imageOffset moves the image horizontally and only the translation
            // moves it vertically; otherwise, e.g. imageOffset 0 and translation 300 draw it 300px
            // higher.
            imageMatrix.postTranslate(imageOffset.toFloat(), (-translation).toFloat())
        } else {
            imageMatrix.postTranslate(0f, imageOffset.toFloat() - translation)
        }
        imageView.imageMatrix = imageMatrix
        if (croppedBitmap != null && !croppedBitmap!!.isRecycled) {
            imageView.invalidate()
        }
    }

    /**
     * Nulling after recycling makes a second call a no-op.
     */
    override fun recycle() {
        if (originalBitmap != null) {
            originalBitmap!!.recycle()
            originalBitmap = null
        }
        if (croppedBitmap != null) {
            croppedBitmap!!.recycle()
            croppedBitmap = null
        }
    }

    override fun onSizeReady() {
        try {
            // Offline items overwrite item.image with a bitmap decoded from the file path of the
            // item's image URI.
            if (item.isOffline) {
                val uri: String = ColombiaUtil.getImageUri(item).toString()
                val bitmap: Bitmap? = BitmapFactory.decodeFile(
                    uri
                )
                item.image = bitmap
            }
            if (item.image != null) {
                // A mutable copy, so this view's bitmaps are separate from item.image, which
                // release recycles separately.
                originalBitmap = item.image.copy(item.image.config, true)
            }

            if (originalBitmap == null || originalBitmap!!.isRecycled) return
            scale = calculateScale(originalBitmap!!)

            val m: Matrix = Matrix()
            m.postScale(scale, scale)
            // Crop size in source-bitmap pixels, so scaling by m fills the view: content 1080x1720
            // on a 540x600 bitmap gives scale ≈2.867, a crop ≈377 wide and 600 tall.
            val targetWidth: Int =
                ((width - paddingLeft - paddingRight) / scale).roundToInt()
            val targetHeight: Int = (this.targetHeight / scale).roundToInt()
            // Centres the crop on the focus point; with focusX 0.5 that is 270 - 188 = 82 (integer
            // half-width).
            val scaled_offset_x = (focusX * originalBitmap!!.width - targetWidth / 2).toInt()
            val scaled_offset_y = (focusY * originalBitmap!!.height - targetHeight / 2).toInt()
            // Clamping keeps the crop inside the bitmap, between 0 and size minus crop; the last
            // argument turns on filtering while scaling.
            croppedBitmap = Bitmap.createBitmap(
                originalBitmap!!,
                max(
                    min(
                        scaled_offset_x,
                        originalBitmap!!.width - targetWidth
                    ), 0
                ),
                max(
                    min(
                        scaled_offset_y,
                        originalBitmap!!.height - targetHeight
                    ), 0
                ),
                targetWidth, targetHeight, m, true
            )
            imageView.setImageBitmap(croppedBitmap)
            // Positions the new bitmap immediately instead of waiting for the next scroll.
            translateListener.doTranslate()
        } catch (t: Throwable) {
            // Any failure, including decode or bitmap-creation errors, is only logged.
            Log.internal("ImageParallaxItemView", "initOnSizeChanged", t)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeReady()
    }

    /**
     * Takes the larger ratio so the scaled bitmap covers both dimensions, cropping the other:
     * scaleX 2 vs scaleY 2.867 returns 2.867.
     */
    private fun calculateScale(bitmap: Bitmap): Float {
        val targetWidth: Int = width - paddingLeft - paddingRight
        val targetHeight = this.targetHeight
        val w1: Int = bitmap.width
        val h1: Int = bitmap.height
        val scaleY = targetHeight.toFloat() / h1.toFloat()
        val scaleX = targetWidth.toFloat() / w1.toFloat()
        return if (scaleY < scaleX) scaleX else scaleY
    }

    override fun release() {
        // The listener goes first, so no scroll-driven translate runs while the bitmaps are being
        // recycled.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        if (item.image != null) {
            item.image.recycle()
            item.image = null
        }
        recycle()
    }

    /**
     * This map is separate from the base class's private cache; a null lookup counts as a miss, so
     * absent ids are searched again.
     */
    @SuppressLint("UseSparseArrays")
    override fun findCachedViewById(layoutId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var view = cachedViews!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            cachedViews!![layoutId] = view
        }
        return view
    }

    override fun clearCachedViews() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

    /**
     * Fires on any scroll in the view tree and hands it to the translate listener.
     */
    private class ImageScrollListener(private val translateListener: TranslateListener) :
        ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            translateListener.doTranslate()
        }
    }
}
