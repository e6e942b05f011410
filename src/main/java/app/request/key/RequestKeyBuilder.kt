/*
 * Offers a static key-building entry point whose result is null for any request.
 */
package app.request.key

import app.ui.web.WebRequest
import kotlin.jvm.JvmStatic

class RequestKeyBuilder {
    companion object {
        @JvmStatic
        fun buildKey(requests: WebRequest): String? {
            return null
        }
    }
}
