/*
 * Loads an image by number from the resource root: 7 reads /7.png.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Resources {
    public static Image loadImage(int id) throws IOException {
        return Image.createImage("/" + id + ".png");
    }
}
