package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handle to the views of one layout, bound by bind(View); all six fields are final and set
 * once in the constructor.
 */
public final class NestedImageGridBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    public NestedImageGridBinding(@NonNull NestedScrollView rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage, @NonNull ImageView fifthImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks up the five images in a fixed order and stops at the first one absent, so only that
     * one id is reported even if several are missing.
     */
    @NonNull
    public static NestedImageGridBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block, leaving id set to the view that was not
        // found; reaching the code after it therefore always means failure.
        missingId: {
            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.fourth_image;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.fifth_image;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            // The root must itself be a NestedScrollView; any other root type fails this cast with
            // a ClassCastException.
            return new NestedImageGridBinding((NestedScrollView) rootView, firstImage, secondImage,
                    thirdImage, fourthImage, fifthImage);
        }
        // id always holds a resource id from a lookup above, so getResourceName can turn it into a
        // readable name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
