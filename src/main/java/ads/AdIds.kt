/*
 * Picks ad slot identifiers and display titles from two config flags, "isGenuine" and "isFirst",
 * which are read again from AppConfig on every call, so each result follows the config's current
 * values. The splash slot, reward-video title and banner slot choose among three values, checking
 * isGenuine first. The interstitial and native slots depend on isFirst alone.
 */
package ads

import app.image.AppConfig

object AdIds {

    fun getSplashAdTitle(): String {
        return if (AppConfig.getInstance().getBoolean("isGenuine")) {
            if (AppConfig.getInstance().getBoolean("isFirst")) "开屏广告-首次" else "开屏广告"
        } else "开屏广告-假"
    }

    fun getSplashAdId(): String {
        return if (AppConfig.getInstance().getBoolean("isGenuine")) {
            if (AppConfig.getInstance().getBoolean("isFirst")) "AD_SLOT_ID_1" else "AD_SLOT_ID_2"
        } else "AD_SLOT_ID_3"
    }

    fun getInterstitialAdId(): String {
        return if (AppConfig.getInstance().getBoolean("isFirst")) "AD_SLOT_ID_4" else "AD_SLOT_ID_5"
    }
    fun getRewardVideoTitle(): String {
        return if (AppConfig.getInstance().getBoolean("isGenuine")) {
            if (AppConfig.getInstance().getBoolean("isFirst")) "真页面通用激励视频-首次" else "真页面通用激励视频"
        } else "假页面通用激励视频"
    }
    fun getNativeAdId(): String {
        return if (AppConfig.getInstance().getBoolean("isFirst")) "AD_SLOT_ID_6" else "AD_SLOT_ID_7"
    }

    /**
     * When isGenuine is true, returns the same slot ids 4 and 5 that getInterstitialAdId returns.
     */
    fun getBannerAdId(): String {
        return if (AppConfig.getInstance().getBoolean("isGenuine")) {
            if (AppConfig.getInstance().getBoolean("isFirst")) "AD_SLOT_ID_4" else "AD_SLOT_ID_5"
        } else "AD_SLOT_ID_8"
    }
}
