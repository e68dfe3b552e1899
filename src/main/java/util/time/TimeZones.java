package util.time;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The zones DateTime tells apart by identity. */
public final class TimeZones {

    /** The zone of a normalised (UTC) value. */
    public static final TimeZone UTC = new SimpleTimeZone(0, "Z");

    /** Used where a value with no zone needs one, e.g. for a Calendar. */
    public static final TimeZone DEFAULT = new SimpleTimeZone(0, "MISSING");

    /**
     * No instances. Both zones have offset 0, so comparing offsets cannot tell them apart.
     */
    private TimeZones() {
    }
}
