/*
 * An owned toy stack; it adds nothing to InventoryItem.
 */
package unnamed;

public class ToyStack extends InventoryItem {
}
