package config;

/**
 * Holder for a single global flag.
 */
public enum FeatureFlags {
    /**
     * No constants; the enum only serves as a holder for the static flag.
     */
    ;

    public static boolean enabled;

    /**
     * Reads lock on FeatureFlags.class, but writes to the public field do not take that lock.
     */
    public static synchronized boolean isEnabled() {
        return enabled;
    }
}
