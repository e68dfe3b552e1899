/*
 * Exposes three persisted settings as properties whose getters and setters go straight to
 * AppConfig under fixed keys, so each read reflects the stored value and nothing is held here.
 */
package app.cache

import app.enter.EnterType
import app.image.AppConfig

object MediaCache {
  var bitmapString: String
    get() {
      return AppConfig.get().getString("bitmapString")
    }
    set(value) {
      AppConfig.get().putString("bitmapString", value)
    }
  var videoString: String
    get() {
      return AppConfig.get().getString("videoString")
    }
    set(value) {
      AppConfig.get().putString("videoString", value)
    }

  var fakefunEnterType: Int
    get() {
      // With no stored value, this falls back to the photo-animation code.
      return AppConfig.get().getInt("fakefunEnterType", EnterType.PHOTO_ANIMATION.code)
    }
    set(value) {
      AppConfig.get().putInt("fakefunEnterType", value)
    }
}
