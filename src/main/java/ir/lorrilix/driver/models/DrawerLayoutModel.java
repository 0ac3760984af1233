package ir.lorrilix.driver.models;

/**
 * One item of the navigation drawer, built by the app. The tag is the page name handed to
 * ToastListener.showToast on a click; the id is the item's icon. Details "" shows none, and a
 * colour of 0 keeps the default.
 */
public class DrawerLayoutModel {

    private final String drawerItemName;
    private final int drawerItemId;
    private final String drawerItemTag;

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
        return "";
    }

    public int getItemBackgroundColor() {
        return 0;
    }

    public int getDrawerItemTextColor() {
        return 0;
    }
}
