/*
 * Entry of item list type 0; readItemList fills these fields from the server.
 */
package unnamed;

public class Flower extends TooltipItem {
    public int growTime, harvestCount, seedCost, sellPrice, yield, waterNeed;
}
