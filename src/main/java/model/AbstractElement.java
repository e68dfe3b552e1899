/*
 * An abstract subclass of AbstractNode that declares no members of its own.
 */
package model;

abstract public class AbstractElement extends AbstractNode {
}
