/*
 * Jersey runs this auto-discovery hook to register FastJsonProvider by default; the system
 * property fastjson.auto.discoverable can turn it off.
 */
package jaxrs;

import javax.annotation.Priority;

import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.internal.spi.AutoDiscoverable;

@Priority(1999)
public class FastjsonAutoDiscoverable implements AutoDiscoverable {
    public static volatile boolean enabled = true;
    static {
        try {
            // Read once at class load. A missing property keeps true, any value except "true"
            // gives false, and a failed read keeps the default.
            enabled = Boolean.parseBoolean(System.getProperty("fastjson.auto.discoverable", String.valueOf(enabled)));
        } catch (Throwable e) {
        }
    }

    /** Registers the JSON provider, unless switched off or already registered. */
    @Override
    public void configure(FeatureContext context) {
        if (enabled && !context.getConfiguration().isRegistered(FastJsonProvider.class)) {
            context.register(FastJsonProvider.class);
        }
    }
}
