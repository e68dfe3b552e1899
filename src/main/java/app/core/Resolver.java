package app.core;

/**
 * Marker for the resolver interfaces.
 */
public interface Resolver {
}
