/*
 * A tooltip item with a capacity and a slot count.
 */
package unnamed;

public class Pot extends TooltipItem {
    public int capacity, slots;
}
