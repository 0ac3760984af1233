/*
 * Immutable holder of a travel id, a phone string and a ReceiverModel, set once through the
 * constructor and read through public final fields.
 */
package ir.lorrilix.driver.utils;

import ir.lorrilix.driver.models.ReceiverModel;

/**
 * The travel a trip dialog acts on: its id, the passenger's phone and the receiver to call.
 */
public class RideData {
    public final String travelId;
    public final String phone;
    public final ReceiverModel contact;

    public RideData(String travelId, String phone, ReceiverModel contact) {
        this.travelId = travelId;
        this.phone = phone;
        this.contact = contact;
    }
}
