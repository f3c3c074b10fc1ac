package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItemTwo extends MenuItem {
    IconMenuItemTwo(FarmScreen menuItem, String string, GameCommand onSelect) {
        super(string, onSelect);
    }

    public final void paint(Graphics graphics, int page, int line) {
        GameAssets.instance.drawToolIcon(graphics, 2, page - 10, line - 10, 0);
    }
}
