package datatype;

/** Further details of a datatype's derivation. */
public interface TypeDetails {
}
