/*
 * A tooltip item that also carries a version number.
 */
package unnamed;

public class SpecialItem extends TooltipItem {
    public int version;
}
