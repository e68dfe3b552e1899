package statistics;

import java.util.Map;

/** Receives the task module's analytics events. */
public interface StatisticsListener {
    /**
     * params holds the event's attributes as string pairs.
     */
    void post(String id, Map<String, String> params);
}
