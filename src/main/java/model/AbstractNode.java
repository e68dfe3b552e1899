/*
 * An empty abstract base type with no fields or methods, extended by AbstractElement.
 */
package model;

abstract public class AbstractNode {
}
