/*
 * Receives an ad load's outcome; onError does nothing unless overridden.
 */
package ads;

public interface AdLoadCallback {
    void onSuccess(NativeAd ad);

    default void onError(String msg) {
    }
}
