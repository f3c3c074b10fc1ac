package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItemZero extends MenuItem {
    IconMenuItemZero(FarmScreen menuItem, String string, GameCommand onSelect) {
        super(string, onSelect);
    }

    public final void paint(Graphics graphics, int page, int line) {
        GameAssets.instance.drawToolIcon(graphics, 0, page - 10, line - 10, 0);
    }
}
