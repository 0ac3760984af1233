/*
 * A plain event holder. eventType is fixed, and each constructor sets one payload field while the
 * others keep their defaults (null, false, 0). The payload fields are public and mutable.
 */
package ir.lorrilix.driver.utils;

/**
 * An event on the app's bus: its type, and the message, state, number or data that comes with it.
 */
public class BusEvent {
    public final String eventType;
    public String message;
    public boolean state;
    public int number;
    public Object data;

    public BusEvent(String eventType) {
        this.eventType = eventType;
    }

    public BusEvent(String eventType, String message) {
        this(eventType);
        this.message = message;
    }

    public BusEvent(String eventType, boolean state) {
        this(eventType);
        this.state = state;
    }

    public BusEvent(String eventType, int number) {
        this(eventType);
        this.number = number;
    }

    /**
     * The overload is chosen by static type: a String goes to message, a primitive int to number,
     * a primitive boolean to state, and anything else lands in data, including a boxed Integer or
     * Boolean.
     */
    public BusEvent(String eventType, Object data) {
        this(eventType);
        this.data = data;
    }
}
