package util.time;

import java.io.Serializable;

/** A date/time value of XML Schema that can be ordered against another. */
public interface DateValue extends Serializable {

    /** -1, 0 or 1, or 999 when the order cannot be decided. */
    int compareWith(DateValue other);

    /**
     * The result is itself a DateValue, so it can be passed to compareWith.
     */
    DateValue toDateTime();
}
