package unnamed;

import javax.microedition.lcdui.Graphics;

// A seed of one flower, as the seed menu shows it
final class SeedItem {
    SeedItem(int typeId) {
        this.typeId = typeId;
    }

    final void paintIcon(Graphics graphics, int x, int y) {
        // Offset by 10 px so that x, y is the icon's centre, as for menu rows.
        GameAssets.instance.drawSeedIcon(graphics, typeId, x - 10, y - 10, 0);
    }

    final int typeId;
}
