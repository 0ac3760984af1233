/*
 * Holds one travel's values in public final fields, all set by a single positional constructor and
 * never changed by this class. The two list fields keep the caller's lists, so their contents can
 * still change through those references.
 */
package ir.lorrilix.driver.utils;

import ir.lorrilix.driver.models.ReceiverModel;
import ir.lorrilix.driver.models.SomeOneElse;
import ir.lorrilix.driver.models.TravelOptionsModel;

import java.util.ArrayList;

/**
 * A travel as the offer popup and the trip screen show it.
 */
public class TravelModel {
    public final boolean reserved;
    public final int discountAmount;
    public final String cost;
    public final String travelTime;
    public final String sourceAddress;
    public final String sourceDetails;
    public final String destinationAddress;
    public final String travelId;
    public final String payType;
    public final boolean paid;
    public final String phone;
    /**
     * The four coordinates are consecutive doubles in the constructor, so a swapped latitude and
     * longitude compiles without warning.
     */
    public final double sourceLat;
    public final double sourceLng;
    public final double destinationLat;
    public final double destinationLng;
    public final int timeoutSeconds;
    /**
     * Stored as passed; this class adds no marker for a travel without a second destination.
     */
    public final double secondDestinationLat;
    public final double secondDestinationLng;
    public final String secondDestinationAddress;
    public final boolean arrived;
    public final String customerName;
    public final String customerFamily;
    public final int giftAmount;
    public final float giftRatio;
    public final String serviceType;
    public final ReceiverModel receiver;
    /**
     * Stored without copying, so a later change to the caller's list shows up here.
     */
    public final ArrayList<String> messages;
    public final ArrayList<TravelOptionsModel> options;
    public final SomeOneElse senderInfo;
    public final String supportNote;
    public final boolean dispatcher;

    /**
     * Thirty-one positional parameters in field order. Neighbouring parameters often share a type
     * (Strings, doubles, ints), so the compiler cannot catch an argument shifted by one place.
     */
    public TravelModel(boolean reserved, int discountAmount, String cost, String travelTime, String sourceAddress,
                       String sourceDetails, String destinationAddress, String travelId, String payType, boolean paid,
                       String phone, double sourceLat, double sourceLng, double destinationLat, double destinationLng,
                       int timeoutSeconds, double secondDestinationLat, double secondDestinationLng,
                       String secondDestinationAddress, boolean arrived, String customerName, String customerFamily,
                       int giftAmount, float giftRatio, String serviceType, ReceiverModel receiver,
                       ArrayList<String> messages, ArrayList<TravelOptionsModel> options, SomeOneElse senderInfo,
                       String supportNote, boolean dispatcher) {
        this.reserved = reserved;
        this.discountAmount = discountAmount;
        this.cost = cost;
        this.travelTime = travelTime;
        this.sourceAddress = sourceAddress;
        this.sourceDetails = sourceDetails;
        this.destinationAddress = destinationAddress;
        this.travelId = travelId;
        this.payType = payType;
        this.paid = paid;
        this.phone = phone;
        this.sourceLat = sourceLat;
        this.sourceLng = sourceLng;
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
        this.timeoutSeconds = timeoutSeconds;
        this.secondDestinationLat = secondDestinationLat;
        this.secondDestinationLng = secondDestinationLng;
        this.secondDestinationAddress = secondDestinationAddress;
        this.arrived = arrived;
        this.customerName = customerName;
        this.customerFamily = customerFamily;
        this.giftAmount = giftAmount;
        this.giftRatio = giftRatio;
        this.serviceType = serviceType;
        this.receiver = receiver;
        this.messages = messages;
        this.options = options;
        this.senderInfo = senderInfo;
        this.supportNote = supportNote;
        this.dispatcher = dispatcher;
    }
}
