package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** Shared lookup of the hand-written bindings in this package. */
final class Bindings {
    private Bindings() {
    }

    /** The child with this id, or the binding's usual error naming the missing view. */
    @NonNull
    static <T extends View> T require(@NonNull View rootView, int id) {
        // findChildViewById returns null for a root that is not a ViewGroup. It searches each
        // child's subtree in child order, never the root itself.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:id/entry name and throws if the id is
            // unknown.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /** The root's own child with this id (a title bar holds a tv_save of its own). */
    @NonNull
    @SuppressWarnings("unchecked")
    static <T extends View> T child(@NonNull View rootView, int id) {
        // Only direct children are compared, in index order. The first match wins and nested views
        // are never reached. A root that is not a ViewGroup throws ClassCastException.
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return (T) group.getChildAt(i);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
