/*
 * Inventory entry for category 5; it has no fields of its own.
 */
package unnamed;

public class FertilizerStack extends InventoryItem {
}
