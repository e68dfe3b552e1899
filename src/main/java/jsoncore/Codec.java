package jsoncore;

/** Handle of the object codec a parser is created with. */
public interface Codec {
}
