/*
 * One farm plot; clear() replaces its crop with a fresh Crop.
 */
package unnamed;

public final class Plot {
    public Crop crop = new Crop();

    public final void clear() {
        crop = new Crop();
    }
}
