package datatype;

/** A facet (such as a value range) that a datatype declares. */
public interface FacetMap {
}
