/*
 * Turns a plugin request into an object. The first call builds the plugin registry from the
 * caller's context, the request must then bind to a registered plugin, and the class it names is
 * created through its no-argument constructor. An enabled provider is cached by class name in a
 * map that only the synchronized navigate touches, so later calls get the same instance. A
 * disabled provider and a plain plugin get a new instance on each call.
 */
package router;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a plugin request: binds it to a known plugin and creates the class named by the plugin.
 * A provider whose info is enabled is created once and then reused.
 */
public class TRouter {

    private static final TRouter INSTANCE = new TRouter();

    private final Map<String, Object> providers = new HashMap<>();

    public static TRouter getInstance() {
        return INSTANCE;
    }

    public synchronized Object navigate(Context context, PluginRequest request) {
        if (PluginRouter.pluginRegistry == null) {
            PluginRouter.init(context);
        }
        // An unknown plugin name fails here, before any class is loaded.
        if (!PluginRouter.bindPlugin(request)) {
            throw new RouterException("No plugin named " + request.getPluginName());
        }
        switch (request.getType()) {
            case PROVIDER:
                // A disabled provider skips the cache, so each call creates a new object and
                // nothing is stored.
                if (!request.isEnabled()) {
                    return newInstance(request.getName());
                }
                Object provider = providers.get(request.getName());
                if (provider == null) {
                    provider = newInstance(request.getName());
                    providers.put(request.getName(), provider);
                }
                return provider;
            case PLUGIN:
                return newInstance(request.getName());
            default:
                throw new RouterException("Unknown type of plugin " + request.getPluginName());
        }
    }

    private static Object newInstance(String className) {
        try {
            // Any reflection failure, such as a missing class or a missing no-argument
            // constructor, is rethrown as RouterException with the cause's text.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RouterException("Cannot create " + className + ": " + e);
        }
    }
}
