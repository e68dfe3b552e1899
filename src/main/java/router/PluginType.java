/*
 * The kinds of plugin. fromCode maps 0 to PROVIDER, 1 to PLUGIN, and any other integer, negatives
 * included, to UNKNOWN.
 */
package router;

public enum PluginType {

    PROVIDER,

    PLUGIN,

    UNKNOWN;

    public static PluginType fromCode(int code) {
        switch (code) {
            case 0:
                return PROVIDER;
            case 1:
                return PLUGIN;
            default:
                return UNKNOWN;
        }
    }

}
