/*
 * Formats each event as a name plus a string map and writes it with Log.i. The page, pop, order,
 * feature and ad helpers only pick the event name and keys before calling track. Each event reads
 * the distinct id from AppConfig, so the store must be set up before the first event, and init
 * before it for the user type to be filled.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.image.AppConfig
import java.util.UUID

/**
 * The app's event tracker. Its analytics backend is not served here, so each event is reported to
 * the log (tag "AnalyticsTracker") with the device's distinct id and the user type given to init.
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    /**
     * Set by init; track does not look at it.
     */
    var isInitialized = false
        private set

    /**
     * Stays "" until init, and that empty value is what events logged earlier carry.
     */
    private var userType = ""

    val instance: AnalyticsTracker
        get() = this

    /** Stable per install: made once and kept in the key-value store. */
    val distinctId: String
        get() {
            val config = AppConfig.getInstance()
            var id = config.getString("distinct_id")
            // getString returns "" for a missing key, so the first read on an install makes a
            // random UUID and stores it; later reads return that same id.
            if (id.isNullOrEmpty()) {
                id = UUID.randomUUID().toString()
                config.putString("distinct_id", id)
            }
            return id
        }

    fun init(context: Context, userType: String) {
        this.userType = userType
        isInitialized = true
    }

    /**
     * Example: trackPageClick("home", "start") logs "page_click {page=home, button=start}
     * distinct_id=<id> user_type=<type>".
     */
    fun track(name: String, params: Map<String, String>?) {
        Log.i(TAG, "$name $params distinct_id=$distinctId user_type=$userType")
    }

    fun trackPageShow(page: String) = track("page_show", mapOf("page" to page))

    fun trackPopShow(pop: String) = track("pop_show", mapOf("pop" to pop))

    fun trackPageClick(page: String, button: String) =
        track("page_click", mapOf("page" to page, "button" to button))

    fun trackOrder(result: String, code: String, message: String) =
        track("order", mapOf("result" to result, "code" to code, "message" to message))

    /**
     * A null extra is logged as an empty value, so every feature event has the same three keys.
     */
    private fun trackFeature(feature: String, page: String, extra: String? = null) =
        track("feature", mapOf("feature" to feature, "page" to page, "extra" to (extra ?: "")))

    fun trackAnimationPhoto(page: String) = trackFeature("动图", page)
    fun trackExpressionPhoto(page: String) = trackFeature("表情编辑", page)
    fun trackBeautyFacePhoto(page: String) = trackFeature("一键美颜", page)
    fun trackOpenEyePhoto(page: String) = trackFeature("闭眼转睁眼", page)
    fun trackTimeCamera(page: String) = trackFeature("时光相机", page)
    fun trackAiChangeFace(page: String) = trackFeature("AI换脸", page)
    fun trackFaceSwap(page: String) = trackFeature("AI换脸", page)
    fun trackBackground(page: String) = trackFeature("替换背景", page)
    fun trackBackgroundChange(page: String, template: String?) = trackFeature("替换背景", page, template)
    fun trackCartoonFace(page: String) = trackFeature("漫画脸", page)
    fun trackDesignHair(page: String) = trackFeature("发型设计", page)
    fun trackHairStyle(page: String) = trackFeature("替换发型", page)
    fun trackHairstyle(page: String) = trackFeature("发型设计", page)
    fun trackAiPainting(page: String) = trackFeature("AI作画", page)

    /**
     * JvmStatic lets Java ad code call these as static methods; a null slot or placement is logged
     * as the text "null".
     */
    @JvmStatic
    fun trackAdRequest(slotId: String?, placement: String?, requestTime: Long) =
        track("ad_request", mapOf("slot" to "$slotId", "placement" to "$placement", "time" to "$requestTime"))

    @JvmStatic
    fun trackAdFill(slotId: String?, placement: String?, costMs: Int) =
        track("ad_fill", mapOf("slot" to "$slotId", "placement" to "$placement", "cost" to "$costMs"))

    @JvmStatic
    fun trackAdShow(slotId: String?, placement: String?, ecpm: Double) =
        track("ad_show", mapOf("slot" to "$slotId", "placement" to "$placement", "ecpm" to "$ecpm"))
}
