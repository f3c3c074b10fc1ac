/*
 * Menu entry that takes its label and select command from the base item and hands icon painting to
 * a seed item.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DelegatingMenuItem extends MenuItem {
    DelegatingMenuItem(SeedPicker picker, String label, GameCommand onSelect, SeedItem item) {
        super(label, onSelect);
        // The seed item is kept only to draw the icon.
        iconRenderer = item;
    }

    public final void paint(Graphics graphics, int x, int y) {
        iconRenderer.paintIcon(graphics, x, y);
    }

    private final SeedItem iconRenderer;
}
