/*
 * Immutable holder of a receiver's name, phone number, address, description and the payByReceiver
 * flag. Every value is set once in the constructor and only read back through the getters; nulls
 * are kept as given.
 */
package ir.lorrilix.driver.utils;

/**
 * The receiver of a delivery as the receiver dialog shows it.
 */
public class DeliveryData {
    private final String name;
    private final String phoneNumber;
    private final String address;
    private final String description;
    private final boolean payByReceiver;

    /**
     * Takes the values in field order. The four Strings are positional, so swapped arguments still
     * compile.
     */
    public DeliveryData(String name, String phoneNumber, String address, String description, boolean payByReceiver) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.description = description;
        this.payByReceiver = payByReceiver;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPayByReceiver() {
        return payByReceiver;
    }
}
