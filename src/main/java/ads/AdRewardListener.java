/*
 * Follows a shown ad's events; each callback does nothing unless overridden.
 */
package ads;

public interface AdRewardListener {
    default void onSuccess() {
    }

    default void onError(String msg) {
    }

    default void onClose() {
    }

    default void onReward(float ecpm) {
    }
}
