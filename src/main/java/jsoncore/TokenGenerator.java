package jsoncore;

/**
 * Base of token writers such as json.TokenBuffer.
 */
public abstract class TokenGenerator {

    /**
     * Neither close nor flush declares a checked exception, unlike TokenParser.nextToken.
     */
    public abstract void close();

    public abstract void flush();
}
