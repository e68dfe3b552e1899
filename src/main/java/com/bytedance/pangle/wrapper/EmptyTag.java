/*
 * Declares a final class with no members; it cannot be subclassed.
 */
package com.bytedance.pangle.wrapper;

public final class EmptyTag {

}
