/*
 * Paints the backdrop of every frame. It fills the whole screen with one blue and the lower half
 * with a darker one, then draws GameAssets' background image at the top left once that image is
 * loaded.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The water behind every screen; fish swim below offsetY's top edge
public final class Background {
    public int offsetY = -24;

    public final void paint(Graphics graphics) {
        int w = main.GameCanvas.screenWidth, h = main.GameCanvas.screenHeight;
        graphics.setColor(0x0a5a8c);
        graphics.fillRect(0, 0, w, h);
        graphics.setColor(0x084870);
        graphics.fillRect(0, h / 2, w, h / 2);
        if (GameAssets.instance.backgroundImage != null) {
            graphics.drawImage(GameAssets.instance.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }
}
