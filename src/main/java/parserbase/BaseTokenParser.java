package parserbase;

import jsoncore.TokenParser;

/** Parser base that keeps the feature bits it was created with. */
public abstract class BaseTokenParser extends TokenParser {

    /**
     * Public and writable, so the bits can change after construction.
     */
    public int features;

    protected BaseTokenParser(int features) {
        this.features = features;
    }
}
