/*
 * A player's id, name and three balances read by index.
 */
package unnamed;

public final class PlayerInfo {
    public int id;
    public String name;
    // 0 Gold, 1 Xu, 2 GCoin
    public int currency[] = new int[3];

    public final int getCurrency(int i) {
        return currency[i];
    }
}
