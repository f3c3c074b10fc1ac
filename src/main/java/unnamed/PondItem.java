/*
 * An inventory entry with a type id, a height offset and a price.
 */
package unnamed;

public class PondItem extends InventoryItem {
    public int typeId;
    public int heightOffset;
    public int price;
}
