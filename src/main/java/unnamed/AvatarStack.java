/*
 * Inventory entry for any category outside 0 to 5; it has no fields of its own.
 */
package unnamed;

public class AvatarStack extends InventoryItem {
}
