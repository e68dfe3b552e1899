package app.resolve;

/**
 * Looks up the prefix of a namespace.
 */
public interface PrefixResolver {

  /**
   * Looks up the prefix of a namespace.
   * 
   * @param namespace The namespace whose prefix is looked up.
   * @return The prefix.
   */
  String getNamespacePrefix( String namespace );

}
