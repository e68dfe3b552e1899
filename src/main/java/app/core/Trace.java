package app.core;

/**
 * The context a name is resolved in.
 */
public class Trace {
}
