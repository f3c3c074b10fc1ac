package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItemThree extends MenuItem {
    IconMenuItemThree(FarmScreen menuItem, String string, GameCommand onSelect) {
        super(string, onSelect);
    }

    public final void paint(Graphics graphics, int page, int line) {
        GameAssets.instance.drawToolIcon(graphics, 3, page - 10, line - 10, 0);
    }
}
