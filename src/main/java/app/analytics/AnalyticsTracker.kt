package app.analytics

import app.image.NetLog

/**
 * Ad analytics events (request, fill time, show eCPM). No analytics SDK is served, so the events
 * go to the log.
 */
object AnalyticsTracker {
    @JvmStatic
    fun trackAdRequest(slotId: String?, placement: String?, time: Int) =
        NetLog.infoLog("ad_request $slotId $placement $time")

    @JvmStatic
    fun trackAdFill(slotId: String?, placement: String?, costMillis: Int) =
        NetLog.infoLog("ad_fill $slotId $placement $costMillis")

    @JvmStatic
    fun trackAdShow(slotId: String?, placement: String?, ecpm: Double) =
        NetLog.infoLog("ad_show $slotId $placement $ecpm")
}
