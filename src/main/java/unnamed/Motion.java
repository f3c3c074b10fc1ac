/*
 * A moving thing's position x, y and its deltas dx, dy.
 */
package unnamed;

public final class Motion {
    public int x, y, dx, dy;
}
