package progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.resources.MaterialResources;

/**
 * Base spec of progress indicators, holds properties for styling them. Child classes need to
 * implement the notifyChanged method to propagate property changes.
 */
public abstract class BaseProgressIndicatorSpec {

  /** One or more colors of the progress indicator. */
  @NonNull public int[] indicatorColors;

  /** Size of the track. */
  @Px public int trackThickness;

  /** Corner radius for the rectangle ends of the track. */
  @Px public int trackCornerRadius;

  /** Color of the track. */
  @ColorInt public int trackColor;

  /** Optional behavior how the progress indicator shows up. */
  public int showAnimationBehavior;

  /** Optional behavior how the progress indicator hides itself. */
  public int hideAnimationBehavior;

  /**
   * Reads every styled attribute into the fields. trackThickness is read before trackCornerRadius
   * because the radius is clamped to it. Indicator colors are loaded before the track color
   * because the default track color is derived from indicatorColors[0].
   */
  public BaseProgressIndicatorSpec(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    // Starts non-null so the field holds an array even before loadIndicatorColors replaces it.
    indicatorColors = new int[0];
    int defaultTrackThickness =
        context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
    trackThickness =
        MaterialResources.getDimensionPixelSize(
            context, a, R.styleable.BaseProgressIndicator_trackThickness,
            defaultTrackThickness);
    // Caps the radius at half the thickness using integer division. For example, a thickness of 5
    // gives a cap of 2, so a requested radius of 10 becomes 2.
    trackCornerRadius =
        Math.min(
            MaterialResources.getDimensionPixelSize(
                context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0),
            trackThickness / 2);
    showAnimationBehavior =
        a.getInt(
            R.styleable.BaseProgressIndicator_showAnimationBehavior,
            BaseProgressIndicator.SHOW_NONE);
    hideAnimationBehavior =
        a.getInt(
            R.styleable.BaseProgressIndicator_hideAnimationBehavior,
            BaseProgressIndicator.HIDE_NONE);
    loadIndicatorColors(context, a);
    loadTrackColor(context, a);
    // Recycled only after both load methods have read from it; the array must not be read
    // afterwards.
    a.recycle();
  }

  /**
   * Whether the progress indicator has a predefined show animation behavior or not.
   *
   * @return true if the progress indicator has a predefined show animation behavior, otherwise
   *     returns false.
   */
  public boolean hasShowAnimation() {
    // 0 is the value used when the attribute is absent, meaning no show animation.
    return showAnimationBehavior != BaseProgressIndicator.SHOW_NONE;
  }

  /**
   * Whether the progress indicator has a predefined hide animation behavior or not.
   *
   * @return true if the progress indicator has a predefined hide animation behavior, otherwise
   *     returns false.
   */
  public boolean hasHideAnimation() {
    return hideAnimationBehavior != BaseProgressIndicator.HIDE_NONE;
  }

  /** Load the indicator drawable color(s) from the attribute file if set or from defaults. */
  public final void loadIndicatorColors(
      @NonNull Context context, @NonNull TypedArray attributes) {
    // Check whether style attribute file has already defined multiple indicator color resources and
    // use it.
    if (attributes.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
      TypedValue value =
          attributes.peekValue(R.styleable.BaseProgressIndicator_indicatorColor);
      // A resource reference is read as an int array of colors; any other value is taken as one
      // color.
      if (value.type == TypedValue.TYPE_REFERENCE) {
        indicatorColors =
            context
                .getResources()
                .getIntArray(
                    attributes.getResourceId(
                        R.styleable.BaseProgressIndicator_indicatorColor, -1));
        // An empty array is rejected because loadTrackColor reads element 0.
        if (indicatorColors.length == 0) {
          throw new IllegalArgumentException(
              "indicatorColors cannot be empty when indicatorColor is not used.");
        }
        return;
      } else {
        // If the indicator color is not a resource reference, use it as the single color of the
        // indicatorColors array.
        indicatorColors = new int[]{
            attributes.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)
        };
        return;
      }
    }

    // If neither multiple indicator colors nor single color is specified by the attributes,
    // use the default theme color.
    indicatorColors =
        new int[]{
            MaterialColors.getColor(context, R.attr.colorPrimary, -1)
        };
  }

  /** Load the track color of this drawable. */
  public final void loadTrackColor(@NonNull Context context, @NonNull TypedArray attributes) {
    if (attributes.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
      trackColor = attributes.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
    } else {
      // Relies on indicatorColors being non-empty, which loadIndicatorColors guarantees.
      trackColor = indicatorColors[0];

      // No track color is set in the attributes. Derive it from the first indicator color and the
      // theme's disabled alpha value.
      TypedArray a =
          context
              .getTheme()
              .obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
      // Falls back to 0.2 when the theme has no disabledAlpha.
      float disabledAlpha = a.getFloat(0, 0.2f);
      a.recycle();
      // The alpha is truncated to an int. For example, 0.3 * 255 = 76.5 becomes 76, and the
      // default 0.2 gives 51.
      trackColor = MaterialColors.compositeARGBWithAlpha(trackColor, (int) (disabledAlpha * 255));
    }
  }

  /**
   * When some fields defined by this spec have been changed, this function will notify the
   * implementation to propagate the changes if needed.
   */
  public abstract void notifyChanged();
}
