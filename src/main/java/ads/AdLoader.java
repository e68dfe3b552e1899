package ads;

import android.app.Activity;
import android.util.Size;

/**
 * Loads one ad for a placement. A null imgSize asks for a reward video, a size for a feed ad.
 */
public interface AdLoader {
    /**
     * LoadAdWrapper does not rely on the thread a loader calls back on, and re-posts every result
     * to the main thread.
     */
    void load(AdLoadCallback callback, int placement, Size imgSize, Activity activity);
}
