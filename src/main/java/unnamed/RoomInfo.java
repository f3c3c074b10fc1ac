/*
 * A room's id, its name and the GCoin amount its label shows.
 */
package unnamed;

public final class RoomInfo {
    public int id;
    public String name;
    public int minCoin;
}
