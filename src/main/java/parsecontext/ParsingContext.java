package parsecontext;

/** Position of a parser in its input and the name of the current field, if any. */
public class ParsingContext {

    public final int line;
    public final int column;
    /**
     * Mutable and null until assigned; line and column never change.
     */
    public String currentName;

    public ParsingContext(int line, int column) {
        this.line = line;
        this.column = column;
    }

    /**
     * Same as the constructor.
     */
    public static ParsingContext root(int line, int column) {
        return new ParsingContext(line, column);
    }

    public String currentName() {
        return currentName;
    }
}
