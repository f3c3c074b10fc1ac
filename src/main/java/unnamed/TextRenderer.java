/*
 * Measures and wraps text with a chosen font, and draws it with the bold font, optionally
 * outlined.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    public static TextRenderer font = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    public static TextRenderer smallFont = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    private final Font face;

    private TextRenderer(Font face) {
        this.face = face;
    }

    public final int getLineHeight() {
        return face.getHeight();
    }

    public final int getWidth(String s) {
        return face.stringWidth(s);
    }

    // Breaks the text into lines no wider than width, at spaces
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // Using <= length lets the word after the final space be read; a trailing space adds an
        // empty word.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A word moves to a new line only when the current line already holds something, so a
            // word wider than width still gets a line of its own.
            if (line.length() > 0 && getWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        // The last line is always added, so empty text returns one empty line; e.g. "ab cd ef",
        // where only "ab cd" fits, gives ["ab cd", "ef"].
        lines.addElement(line);
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void drawString(Graphics graphics, String s, int x, int y, int color, int anchor) {
        drawString(graphics, s, x, y, color, -1, anchor);
    }

    // anchor bits: 1 centre horizontally, 2 centre vertically, 4 left (else right); outline -1 for none
    public static void drawString(Graphics graphics, String s, int x, int y, int color, int outline, int anchor) {
        graphics.setFont(font.face);
        // Anchor 1 makes x the centre, 4 the left edge, and neither the right edge: a 40-pixel
        // string at x 100 starts at 80, 100 or 60.
        if ((anchor & 1) != 0) {
            x -= font.getWidth(s) / 2;
        } else if ((anchor & 4) == 0) {
            x -= font.getWidth(s);
        }
        if ((anchor & 2) != 0) {
            y -= font.getLineHeight() / 2;
        }
        // The outline is drawn at four one-pixel offsets first, so the main text lands on top of
        // it.
        if (outline != -1) {
            graphics.setColor(outline);
            graphics.drawString(s, x - 1, y, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(s, x + 1, y, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(s, x, y - 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString(s, x, y + 1, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(color);
        graphics.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
