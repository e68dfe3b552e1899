package validation;

/** What a datatype may ask of the document it validates a value for. */
public interface ValidationContext {

    boolean isUnparsedEntity(String name);

    /**
     * Maps a prefix found in a value to its namespace.
     */
    String resolveNamespacePrefix(String prefix);
}
