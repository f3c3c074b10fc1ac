/*
 * Entry of item list type 2, filled field by field by GameClient.readItemList.
 */
package unnamed;

public class Animal extends TooltipItem {
    public int price, mood, productTime, stage;
    public String description;
}
