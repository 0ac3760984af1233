/*
 * Plain holder for a travel id, passenger name and service type, set once through the constructor.
 */
package ir.lorrilix.driver.models;

public class CommentInfoModel {

    /**
     * The sole constructor overwrites these empty-string initializers, so a null argument is
     * stored as null.
     */
    public String travelId = "";
    public String passengerName = "";
    public String serviceType = "";


    public CommentInfoModel(String travelId, String passengerName, String serviceType) {
        this.travelId = travelId;
        this.passengerName = passengerName;
        this.serviceType = serviceType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTravelId() {
        return travelId;
    }
}
