/*
 * Holds a definition's name, values and tooltip text, and draws it through overridable hooks that
 * do nothing here.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TooltipItem {
    public byte type;
    public int id;
    public int cost;
    public String name;
    public int values[] = new int[2];
    public int level;
    public Vector lines;
    public int width, height;

    public void release() {
        // Drops the cached lines; paint then draws no text until lines is set again.
        lines = null;
    }

    public void paintBackground(Graphics graphics, int x, int y, int w, int h) {
    }

    public void refreshItems() {
    }

    public void paintIcon(Graphics graphics, int x, int y) {
    }

    // The tooltip the shop draws for its selected item
    public void paint(Graphics graphics, int x, int y) {
        // The hooks run in order: refresh the lines, draw the background over width by height,
        // draw the icon centred 12 pixels down, then draw each line centred from y + 24, one
        // small-font line height apart.
        refreshItems();
        paintBackground(graphics, x, y, width, height);
        paintIcon(graphics, x + width / 2, y + 12);
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                TextRenderer.drawString(graphics, (String) lines.elementAt(i), x + width / 2,
                    y + 24 + i * TextRenderer.smallFont.getLineHeight(), UiStyle.textColors[1], UiStyle.outlineColors[1], 1);
            }
        }
    }
}
