/*
 * Holds whether a travel is for another person, with that person's name and phone number, in
 * fields set once by the constructor.
 */
package ir.lorrilix.driver.models;

/**
 * Whether the travel was ordered for someone else, with that person's name and phone number. The
 * app builds it itself (not parsed from JSON).
 */
public class SomeOneElse {

    private boolean is_from;
    private String name;
    private String phone_number;

    /**
     * Stores the values as given, with no checks; either string may be null.
     */
    public SomeOneElse(boolean is_from, String name, String phone_number) {
        this.is_from = is_from;
        this.name = name;
        this.phone_number = phone_number;
    }

    /**
     * The only accessor; name and phone_number have no getters here.
     */
    public boolean isIs_from() {
        return is_from;
    }
}
