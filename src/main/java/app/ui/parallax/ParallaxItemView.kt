/*
 * Base FrameLayout for parallax items. It holds the geometry (offset, maxOffset, targetHeight) and
 * the screen size, and keeps the click listener so subclasses can forward clicks from inner views.
 * It declares the bind/translate/recycle/release contract the subclasses implement, and caches
 * findViewById results by id.
 */
package app.ui.parallax

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.net.util.VisibilityTracker
import com.ixvevel.colombia.android.commons.CommonUtil
import com.ixvevel.colombia.android.service.NativeItem
import java.util.HashMap

abstract class ParallaxItemView(
    context: Context,
    val visibilityChecker: VisibilityTracker.ViewVisibilityChecker,
    val translateListener: TranslateListener
) :
    FrameLayout(context) {
    var offset = 0
    var maxOffset = 0

    var targetHeight = 0
        set

    var clickListener: OnClickListener? = null

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // Kept so subclasses can fire it from views that consume touches themselves.
        clickListener = l
    }

    val screenWidth = CommonUtil.d()
    val screenHeight = CommonUtil.c()

    abstract fun bind(item: NativeItem)
    abstract fun release()

    abstract fun applyTranslation(translation: Int)

    private var cachedViews: HashMap<Int, View?>? = null

    open fun onSizeReady() {}

    abstract fun recycle()

    /**
     * maxOffset is replaced only when larger than the new offset, e.g. (300, 200) keeps the old
     * maxOffset.
     */
    fun updateOffset(targetOffset: Int, targetMaxOffset: Int) {
        offset = targetOffset
        if (targetMaxOffset > targetOffset) {
            maxOffset = targetMaxOffset
        }
    }

    interface TranslateListener {
        fun doTranslate(): Boolean
    }

    @SuppressLint("UseSparseArrays")
    open fun findCachedViewById(layoutId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // Null results are cached too but read as misses, so ids that are not found are searched
        // on every call.
        var view = cachedViews!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            cachedViews!![layoutId] = view
        }
        return view
    }

    open fun clearCachedViews() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

}
