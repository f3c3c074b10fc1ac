/*
 * An owned pot stack; it adds nothing to InventoryItem.
 */
package unnamed;

public class PotStack extends InventoryItem {
}
