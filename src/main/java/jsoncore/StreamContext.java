package jsoncore;

/** Context of an enclosing stream a parser may be nested in. */
public class StreamContext {
}
