package router;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins known at build time, by name. No module declares any yet, so the table starts
 * empty; plugins registered at run time go into PluginRouter.localPlugins.
 */
public class PluginTable {

    public static Map<String, PluginInfo> getPlugins() {
        // Returns a new mutable map each call, so changes to it are not kept.
        return new HashMap<>();
    }
}
