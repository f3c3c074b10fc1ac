/*
 * Builds one row for each seed in DataCache.flowerInventory. When none are owned, it asks instead
 * whether to buy, passing CompleteTaskCommand to the confirm.
 */
package unnamed;

import java.util.Vector;

// "Gieo hạt": the owned seeds in the popup menu, each planting the plot under the cursor
final class SeedPicker implements GameCommand {
    SeedPicker(FarmScreen farm) {
        this.farm = farm;
    }

    public final void run() {
        // selection[1] takes the value of selection[0] before either branch runs.
        farm.selection[1] = farm.selection[0];
        Vector seeds = DataCache.getInstance().flowerInventory;
        if (seeds.size() == 0) {
            main.GameCanvas.showConfirm("B\u1EA1n kh\u00F4ng c\u00F3 h\u1EA1t gi\u1ED1ng, b\u1EA1n c\u00F3 mu\u1ED1n mua kh\u00F4ng?", new CompleteTaskCommand(this));
            return;
        }
        Vector items = new Vector();
        for (int i = 0; i < seeds.size(); i++) {
            InventoryItem seed = (InventoryItem) seeds.elementAt(i);
            SeedItem item = new SeedItem(seed.id);
            // Labels read name and count, e.g. "Hoa hồng (2)"; the same SeedItem goes to both
            // PlantSeedCommand and the row.
            items.addElement(new DelegatingMenuItem(this, seed.name + " (" + seed.count + ")", new PlantSeedCommand(this, item), item));
        }
        // The menu opens on the first seed.
        main.GameCanvas.menu.show(items, 0);
    }

    private final FarmScreen farm;

    static FarmScreen getFarm(SeedPicker picker) {
        return picker.farm;
    }
}
