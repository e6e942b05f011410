/*
 * A WebView that caches findViewById results per id in a lazily created map; clearViewCache
 * empties the map so later lookups search the tree again.
 */
package app.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import java.util.HashMap

class CachedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(
    context, attrs, defStyle
) {

    private var viewCache: HashMap<Int, View?>? = null

    @SuppressLint("UseSparseArrays")
    fun findCachedViewById(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored but reads as a miss, so ids that are not found are searched
        // every time.
        var view = viewCache!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            viewCache!![layoutId] = view
        }
        return view
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
