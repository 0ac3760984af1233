package ir.lorrilix.driver.models;

/**
 * One item of the navigation drawer, built by the app. The tag is the page name handed to
 * ToastListener.showToast on a click; the id is the item's icon. Details "" shows none, and a
 * colour of 0 keeps the default.
 */
public class DrawerLayoutModel {

    private String drawerItemName;
    private int drawerItemId;
    private String drawerItemTag;
    private String drawerItemDetails = "";
    private int itemBackgroundColor;
    private int drawerItemTextColor;

    public DrawerLayoutModel(String drawerItemName, int drawerItemId, String drawerItemTag) {
        this.drawerItemName = drawerItemName;
        this.drawerItemId = drawerItemId;
        this.drawerItemTag = drawerItemTag;
    }

    public String getDrawerItemName() {
        return drawerItemName;
    }

    public int getDrawerItemId() {
        return drawerItemId;
    }

    public String getDrawerItemTag() {
        return drawerItemTag;
    }

    public String getDrawerItemDetails() {
        return drawerItemDetails;
    }

    /**
     * A null value is stored as "", since the adapter compares the details with "".
     */
    public void setDrawerItemDetails(String drawerItemDetails) {
        this.drawerItemDetails = drawerItemDetails == null ? "" : drawerItemDetails;
    }

    public int getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    public int getDrawerItemTextColor() {
        return drawerItemTextColor;
    }

    public void setDrawerItemTextColor(int drawerItemTextColor) {
        this.drawerItemTextColor = drawerItemTextColor;
    }
}
