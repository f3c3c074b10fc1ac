/*
 * Menu entry whose paint draws frame 2 of the 21x21 tool icon sheet, offset 10 pixels up and left
 * of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItemTwo extends MenuItem {
    IconMenuItemTwo(FarmScreen farm, String label, GameCommand onSelect) {
        super(label, onSelect);
    }

    public final void paint(Graphics graphics, int x, int y) {
        GameAssets.instance.drawToolIcon(graphics, 2, x - 10, y - 10, 0);
    }
}
