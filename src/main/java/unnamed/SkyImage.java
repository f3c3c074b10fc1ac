/*
 * An indexed, versioned image kept as bytes; decode() turns data into image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SkyImage {
    public short index, version;
    public byte data[];
    public Image image;

    public final void decode() {
        image = Image.createImage(data, 0, data.length);
    }
}
