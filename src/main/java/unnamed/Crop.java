package unnamed;

/**
 * Filled in place by GameClient's FARM message, in field order.
 */
public final class Crop {
    public int typeId = -1; // flower id, -1 empty
    public int state;       // 0..3 growth, 3 ripe, -49 withered
    public boolean dry;
    public int pestType = -1;
    public boolean hasPest;
    public int money;
}
