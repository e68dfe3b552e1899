/*
 * Stores a millisecond timestamp string under one config key. It reports whether the current local
 * calendar day is later than the day of the stored timestamp.
 */
package app.media

import app.image.AppConfig
import java.text.SimpleDateFormat
import java.util.Date

object EveryDaySubscription {
    fun saveLastDay(time: String) {
        AppConfig.get().put("everyDaySubscript", time)
    }

    fun getLastDay(): String {
        return AppConfig.get().getString("everyDaySubscript", "")
    }

    /**
     * 没有记录，或今天晚于记录的日期时返回 true
     */
    fun isNewDay(): Boolean {
        val lastD = getLastDay()
        return if (!lastD.isEmpty()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val today = formatter.format(Date(System.currentTimeMillis()))
            // Formatting and then re-parsing drops the time of day, so a save at 23:59 followed by
            // a check at 00:01 returns true. A non-numeric stored value makes toLong throw.
            val date2 = formatter.format(Date(lastD.toLong()))
            formatter.parse(today).time > formatter.parse(date2).time
        } else {
            true
        }
    }

}
