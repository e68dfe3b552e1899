package util.time;

/** A duration that can be added to a DateTime. */
public interface DurationValue {

    /** This duration as a DateOffset (or a duration that resolves to one). */
    DurationValue resolve();
}
