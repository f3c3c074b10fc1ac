/*
 * An owned stack: its category, definition id, display name and count.
 */
package unnamed;

public class InventoryItem {
    public int category;
    public int id;
    public String name;
    public int count;
}
