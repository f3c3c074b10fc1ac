/*
 * Rebuilds its rows from the current tab's definition list on every run. Each row confirms a
 * purchase before handing it to BuyCommand. The selected item's tooltip is drawn beneath the list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// DataCache's definitions for sale, a tab for each kind; left and right switch tabs
public final class ShopScreen extends BaseScreen {
    /**
     * TABS, CATEGORIES and the lists in getList are parallel arrays of seven, indexed by tab.
     */
    static final String TABS[] = { "Ch\u1EADu", "\u0110\u1ED3 ch\u01A1i", "H\u1EA1t gi\u1ED1ng", "C\u00E1", "Giun", "Ph\u00E2n b\u00F3n", "Avatar" };
    // the inventory category that each tab sells
    static final int CATEGORIES[] = { 1, 3, 0, 2, 4, 5, 7 };
    private static ShopScreen instance = new ShopScreen();
    public int tab;

    private ShopScreen() {
        rightCommand = new MenuItem("Quay l\u1EA1i", new CloseDialogCommand(this));
        centerCommand = new MenuItem("Mua", null);
    }

    public static ShopScreen getInstance() {
        return instance;
    }

    public final void openTab(int n) {
        tab = n;
        run();
    }

    public final void run() {
        // Selection resets to the first row on every run, including tab changes.
        selectedIndex = 0;
        title = "< " + TABS[tab] + " >";
        rows = new Vector();
        Vector list = getList();
        for (int i = 0; i < list.size(); i++) {
            TooltipItem item = (TooltipItem) list.elementAt(i);
            // values[0] is shown as the Gold price, e.g. "Name - 120 Gold".
            String label = item.name + " - " + item.values[0] + " Gold";
            rows.addElement(new MenuItem(label, new ConfirmCommand("B\u1EA1n c\u00F3 mu\u1ED1n mua " + label + "?", new BuyCommand(this))));
        }
        super.run();
    }

    final Vector getList() {
        DataCache cache = DataCache.getInstance();
        Vector lists[] = { cache.getPotList(), cache.getToyList(), cache.getFlowerList(), cache.getAnimalList(),
            cache.getWormList(), cache.getFertilizerList(), cache.getAvatarList() };
        // A list not yet cached gives an empty Vector, so run and paint show an empty tab instead
        // of failing.
        return lists[tab] != null ? lists[tab] : new Vector();
    }

    public final void keyPressed(int key) {
        if (key == Canvas.LEFT || key == Canvas.RIGHT) {
            // Left adds length-1 instead of subtracting 1 so the sum stays non-negative: from tab
            // 0, (0 + 6) % 7 = 6; right from tab 6 gives (6 + 1) % 7 = 0.
            openTab((tab + (key == Canvas.LEFT ? TABS.length - 1 : 1)) % TABS.length);
        } else {
            super.keyPressed(key);
        }
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        Vector list = getList();
        // An empty tab draws no tooltip; otherwise the tooltip is centred horizontally, 72 pixels
        // above the bottom bar.
        if (selectedIndex < list.size()) {
            TooltipItem item = (TooltipItem) list.elementAt(selectedIndex);
            item.paint(graphics, main.GameCanvas.centerX - item.width / 2, main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - 72);
        }
    }
}
