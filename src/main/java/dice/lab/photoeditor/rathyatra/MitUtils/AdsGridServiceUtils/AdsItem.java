/*
 * Holds one ad entry's name, package name and icon URL, each an empty string until the parser sets
 * it. The static items list is one slot shared by the whole class; setItems replaces the reference
 * rather than adding to it.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsItem {

    String name = "";
    String packageName = "";
    String icon = "";
    public static ArrayList<AdsItem> items = new ArrayList<>();

    public static void setItems(ArrayList<AdsItem> items) {
        AdsItem.items = items;
    }

    public static ArrayList<AdsItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
