/*
 * Returns the global animator duration scale, or 1.0 (normal speed) when the setting has no value.
 */
package progressindicator;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Reads the ANIMATOR_DURATION_SCALE developer setting of the device.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorScaleHelper {

  public float getAnimatorDurationScale(@NonNull ContentResolver contentResolver) {
    return Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
  }
}
