package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItemFive extends MenuItem {
    IconMenuItemFive(FarmScreen menuItem, String string, GameCommand onSelect) {
        super(string, onSelect);
    }

    public final void paint(Graphics graphics, int page, int line) {
        GameAssets.instance.drawToolIcon(graphics, 5, page - 10, line - 10, 0);
    }
}
