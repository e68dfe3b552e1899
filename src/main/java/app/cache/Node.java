/*
 * Empty abstract base type; StripedCache tables keep their entries in Node arrays.
 */
package app.cache;

public abstract class Node {
}
