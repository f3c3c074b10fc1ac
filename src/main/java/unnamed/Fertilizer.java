/*
 * Entry of item list type 5; readItemList reads its level between the header and the values.
 */
package unnamed;

public class Fertilizer extends TooltipItem {
}
