package ads;

import android.view.ViewGroup;

/**
 * One loaded ad: its code id, its eCPM ("0" when unknown), and show, which puts a feed ad into
 * the container (a reward video needs none).
 */
public interface NativeAd {
    String id();

    String ecpm();

    /**
     * In LoadAdWrapper the listener's events reach it on the main thread.
     */
    void show(ViewGroup container, AdRewardListener listener);
}
