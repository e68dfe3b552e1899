package app.resolve;

import app.core.Resolver;
import app.core.Trace;

/**
 * Resolves the value of a name.
 */
public interface ValueResolver extends Resolver {

  /**
   * Gets the value of a name.
   * 
   * @param qname The name to resolve.
   * @param trace The trace the name is resolved in.
   * @return The resolved value.
   */
  Object resolveValue( String qname,
                       Trace trace );
}
