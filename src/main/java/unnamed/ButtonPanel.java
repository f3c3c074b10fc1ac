/*
 * A button area that is drawn only while visible. In mode 0 it shows a panel with actionItem's
 * label centred, and nothing when the label is empty. In mode 1 it shows three dots that light in
 * turn as update adds time; reset restarts the cycle at the first dot.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ButtonPanel {
    public boolean visible;
    public MenuItem actionItem = new MenuItem("", null);
    public int x, y, width, height;
    private int mode; // 0 plain, 1 loading
    private int time;

    public final void setText(String text) {
        actionItem.label = text;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void update(int deltaTime) {
        time += deltaTime;
    }

    public final void reset() {
        time = 0;
    }

    public final void paint(Graphics graphics) {
        if (!visible) {
            return;
        }
        if (mode == 1) {
            // three dots, lit one after the other
            for (int i = 0; i < 3; i++) {
                // One dot lights every 200 ms, so a full cycle takes 600 ms: at time 450, 450 /
                // 200 % 3 is 2, so the third dot is lit.
                graphics.setColor(time / 200 % 3 == i ? 0xffff00 : 0x4080a0);
                // The 8 px dots start 16 px left of centre and sit 12 px apart, so the row spans
                // centre-16 to centre+16.
                graphics.fillArc(x + width / 2 - 16 + i * 12, y + height / 2 - 4, 8, 8, 0, 360);
            }
        } else if (actionItem.label.length() > 0) {
            UiStyle.drawPanel(graphics, x, y, width, height);
            TextRenderer.drawString(graphics, actionItem.label, x + width / 2, y + height / 2, UiStyle.textColors[1], 3);
        }
    }
}
