package datatype;

import java.io.Serializable;

/** An XML Schema datatype: its name, the type it derives from and its facets. */
public interface Datatype extends Serializable {

    String getName();

    /**
     * Null for a type with no base, as DecimalDatatype returns.
     */
    Datatype getBaseType();

    FacetMap getFacet(String facetName);
}
