package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shared colours and the rounded panel; index 1 colours the menu and tooltip text.
 */
public final class UiStyle {
    public static int textColors[] = { 0xff4040, 0xffffff, 0xffff00 };
    public static int outlineColors[] = { 0x400000, 0x003060, 0x000000 };

    public static void drawPanel(Graphics graphics, int x, int y, int w, int h) {
        graphics.setColor(0x10406c);
        graphics.fillRoundRect(x, y, w, h, 8, 8);
        graphics.setColor(0x9cd8ff);
        // Using w - 1 and h - 1 keeps the border inside the filled area.
        graphics.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }
}
