/*
 * Lets model code refer to constant.PhotoType by the name PhotoMode.
 */
package model

typealias PhotoMode = constant.PhotoType
