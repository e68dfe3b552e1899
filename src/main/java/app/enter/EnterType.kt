/*
 * Gives PhotoType a second name; both names mean one type.
 */
package app.enter

typealias EnterType = constant.PhotoType
