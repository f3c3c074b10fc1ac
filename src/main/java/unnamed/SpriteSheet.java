/*
 * Draws single frames cut from a grid image of equal-sized frames.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private Image image;
    public int frameWidth;
    private int frameHeight;

    public SpriteSheet() {
    }

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    // Frames are numbered row by row; transform 2 mirrors
    public final void drawFrame(int frame, int x, int y, int transform, Graphics graphics) {
        // The no-argument constructor leaves image null, and such a sheet draws nothing.
        if (image == null) {
            return;
        }
        // With a 64-pixel-wide image and 16-pixel frames there are 4 columns, so frame 5 is cut at
        // x 16, y frameHeight.
        int columns = image.getWidth() / frameWidth;
        graphics.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight,
            frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
