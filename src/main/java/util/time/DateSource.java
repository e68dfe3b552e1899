package util.time;

/** A duration that can be added to a DateTime. */
public interface DateSource {

    /** This duration as a DateOffset (or a source that resolves to one). */
    DateSource resolve();
}
