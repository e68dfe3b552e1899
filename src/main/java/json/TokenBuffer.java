/*
 * Provides a token generator whose content is read back through a parser, and a toString that
 * lists those tokens. asParser hands the buffer's codec to a new BufferParser. That parser's
 * nextToken always returns null, so reading from it ends at once and toString yields
 * "[TokenBuffer: ]".
 */
package json;

import java.io.IOException;

import jsoncore.Codec;
import jsoncore.StreamContext;
import jsoncore.TokenGenerator;
import jsoncore.TokenParser;
import jsoncore.TokenType;

public class TokenBuffer extends TokenGenerator {

    /**
     * Computed once when the class loads, from the parser option defaults.
     */
    public static final int defaultFeatures = TokenParser.Option.defaultMask();

    @Override
    public void close() {
        this.closed = true;
    }

    @Override
    public void flush() {

    }

    public TokenParser newParser(Codec codec) {
        return new BufferParser(null, codec);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[TokenBuffer: ");
        TokenParser jp = asParser();

        int i = 0;
        try {
            while (true) {
                TokenType t = jp.nextToken();
                if (t == null) {
                    break;
                }
                // Only the first 100 tokens are printed, but all are counted: 130 tokens print 100
                // and end with " ... (truncated 30 entries)".
                if (i < 100) {
                    if (i > 0) { // separate values with commas
                        sb.append(", ");
                    }
                    sb.append(t.toString());
                    if (t == TokenType.FIELD_NAME) {
                        sb.append('(');
                        sb.append(jp.currentName());
                        sb.append(')');
                    }
                }
                ++i;
            }
        } catch (IOException e) {
            // toString cannot throw a checked exception, so a read failure surfaces as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }

        if (i >= 100) {
            sb.append(" ... (truncated ").append(i - 100).append(" entries)");
        }
        sb.append(']');
        return sb.toString();
    }

    public TokenParser asParser() {
        return newParser(codec);
    }

    public static final class EmptyToken {
        // DUMMY CLASS
    }

    public Codec codec;

    public boolean closed;

    public static final class BufferParser extends parserbase.BaseTokenParser {
        public boolean closed;
        public StreamContext parentContext = null;
        public int index = -1;
        public Codec codec;
        public parsecontext.ParsingContext parsingContext;

        public BufferParser(EmptyToken token, Codec codec) {
            super(0);
            this.codec = codec;
            parsingContext = parsecontext.ParsingContext.root(-1, -1); // token buffers have no offsets
        }

        @Override
        public void close() {
            // The flag makes repeated close calls no-ops.
            if (!closed) {
                closed = true;
            }
        }

        @Override
        public TokenType nextToken() {
            return null;
        }

        @Override
        public String currentName() {
            return parsingContext.currentName();
        }
    }
}
