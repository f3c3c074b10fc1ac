/*
 * Built by readItemList for type 7 and for any type not handled otherwise; it has no fields of its
 * own.
 */
package unnamed;

public class Avatar extends TooltipItem {
}
