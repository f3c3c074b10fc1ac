/*
 * A worm definition; it adds nothing to TooltipItem.
 */
package unnamed;

public class Worm extends TooltipItem {
}
