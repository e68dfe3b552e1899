/*
 * Another name for constant.PhotoType; both refer to one type.
 */
package feature

typealias FeatureType = constant.PhotoType
