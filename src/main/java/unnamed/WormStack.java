/*
 * An owned worm stack; it adds nothing to InventoryItem.
 */
package unnamed;

public class WormStack extends InventoryItem {
}
