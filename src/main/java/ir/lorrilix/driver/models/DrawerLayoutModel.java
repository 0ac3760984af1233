/*
 * Immutable: the three final fields come only from the constructor, while details, background
 * colour and text colour are fixed in code for every instance.
 */
package ir.lorrilix.driver.models;

/**
 * One item of the navigation drawer, built by the app. The tag is the page name handed to
 * ToastListener.showToast on a click; the icon is a drawable resource id. Details "" shows none, and a
 * colour of 0 keeps the default.
 */
public class DrawerLayoutModel {

    private final String drawerItemName;
    private final int drawerItemIcon;
    private final String drawerItemTag;

    public DrawerLayoutModel(String drawerItemName, int drawerItemIcon, String drawerItemTag) {
        this.drawerItemName = drawerItemName;
        this.drawerItemIcon = drawerItemIcon;
        this.drawerItemTag = drawerItemTag;
    }

    public String getDrawerItemName() {
        return drawerItemName;
    }

    public int getDrawerItemIcon() {
        return drawerItemIcon;
    }

    public String getDrawerItemTag() {
        return drawerItemTag;
    }

    /**
     * The same "" for every instance of this class; a subclass would have to override it to show
     * details.
     */
    public String getDrawerItemDetails() {
        return "";
    }

    /**
     * 0 for every instance, so the default background applies; the text colour below works the
     * same way.
     */
    public int getItemBackgroundColor() {
        return 0;
    }

    public int getDrawerItemTextColor() {
        return 0;
    }
}
