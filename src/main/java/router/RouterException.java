/*
 * An unchecked exception that carries only a message, so callers do not have to declare it.
 */
package router;

public class RouterException extends RuntimeException {

    public RouterException(String detailMessage) {
        super(detailMessage);
    }

}
