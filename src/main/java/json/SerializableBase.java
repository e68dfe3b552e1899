package json;

import java.io.Serializable;

/**
 * Empty serializable base type.
 */
public class SerializableBase implements Serializable {
    /**
     * Fixed so that serialized forms stay compatible across class changes.
     */
    private static final long serialVersionUID = 1L;
}
