/*
 * A list of menu rows in the bottom-left corner. Keys move a cursor through the rows and run the
 * chosen row's command. show() replaces the rows and cursor, while open() passes this menu's rows
 * to the canvas-wide menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class PopupMenu {
    public Vector items = new Vector();
    public int selected;
    public boolean visible;

    public final void show(Vector items, int selected) {
        this.items = items;
        this.selected = selected;
        visible = true;
    }

    // Shows this menu's own items in the canvas' popup
    public final void open() {
        main.GameCanvas.menu.show(items, selected);
    }

    public final void keyPressed(int key) {
        // The cursor stays within 0..size-1, and keys past either end are ignored.
        if (key == Canvas.UP && selected > 0) {
            selected--;
        } else if (key == Canvas.DOWN && selected < items.size() - 1) {
            selected++;
        } else if (key == Canvas.FIRE || key == BaseScreen.LEFT_SOFT) {
            // visible is cleared before select runs, so a command that calls show() on this menu
            // leaves it visible.
            visible = false;
            BaseScreen.select((MenuItem) items.elementAt(selected));
        } else if (key == BaseScreen.RIGHT_SOFT) {
            visible = false;
        }
    }

    public final void paint(Graphics graphics) {
        if (!visible) {
            return;
        }
        // Each row is 22 pixels, with 3 pixels of padding above and below: three rows give a
        // height of 72, drawn just above the bottom bar.
        int h = items.size() * 22 + 6;
        int y = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - h;
        UiStyle.drawPanel(graphics, 2, y, 120, h);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            int rowY = y + 3 + i * 22;
            if (i == selected) {
                graphics.setColor(0x3a8cc8);
                graphics.fillRect(5, rowY, 114, 22);
            }
            item.paint(graphics, 16, rowY + 11);
            TextRenderer.drawString(graphics, item.label, 30, rowY + 11, UiStyle.textColors[1], 6);
        }
    }
}
