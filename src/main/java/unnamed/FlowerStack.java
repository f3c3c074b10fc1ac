/*
 * Inventory entry for category 0; readInventoryItem sets only its inherited category, id and
 * count.
 */
package unnamed;

public class FlowerStack extends InventoryItem {
    public int sellPrice, seedCost, level, harvestCount;
}
