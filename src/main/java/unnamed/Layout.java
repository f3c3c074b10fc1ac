/*
 * A shared layout constant: the button height, sixteen pixels unless changed.
 */
package unnamed;

public final class Layout {
    public static int buttonHeight = 16;
}
