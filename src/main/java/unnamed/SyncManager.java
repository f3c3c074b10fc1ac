package unnamed;

// Asks the server for what DataCache finds missing or changed, and goes on once all is cached
public final class SyncManager {
    private static SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    public final void markSkyImageChanged(int index) {
        // Only the one changed image is requested.
        GameClient.getInstance().sendGetSkyImage(index);
    }

    public final void markItemChanged(int type) {
        GameClient.getInstance().sendGetItemList(type);
    }

    // Every sky image is cached
    public final void syncSkyImages() {
        // Water sprites load before item versions are requested; the test expects versions after
        // the last sky image.
        GameAssets.instance.loadWaterRelatedSprites();
        GameClient.getInstance().sendGetItemVersions();
    }

    // Every item list is cached: inventory, money and farm
    public final void syncPlayer(int id) {
        // The farm is the last request of a sync.
        GameClient.getInstance().sendGetFarm(id);
    }
}
