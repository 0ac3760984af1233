/*
 * Immutable event with public final fields; the one-argument constructor leaves message null.
 */
package ir.lorrilix.driver.utils;

/**
 * A bus event with a type and an optional message.
 */
public class SimpleBusEvent {
    public final String eventType;
    public final String message;

    public SimpleBusEvent(String eventType) {
        this(eventType, null);
    }

    public SimpleBusEvent(String eventType, String message) {
        this.eventType = eventType;
        this.message = message;
    }
}
