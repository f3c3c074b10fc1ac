/*
 * A titled list of MenuItem rows with three soft-key commands, which subclasses extend. As a
 * GameCommand, run puts the screen on top of GameCanvas's stack, so a MenuItem can open it.
 * keyPressed runs a soft key's command, or on FIRE the selected row's command (the center one when
 * there are no rows); UP and DOWN move the selection. paint draws the title, the rows and the
 * soft-key bar.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BaseScreen implements GameCommand {
    /**
     * Compared with the raw key codes that GameCanvas passes on; all other keys arrive as game
     * actions.
     */
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    public MenuItem leftCommand, rightCommand, centerCommand;
    public int selectedIndex;
    public String title;
    public Vector rows;

    // Shows the screen on top of the others
    public void run() {
        main.GameCanvas.show(this);
    }

    public void hide() {
        main.GameCanvas.hide(this);
    }

    public void update(int deltaTime) {
    }

    /**
     * A missing item, or one without a command, is ignored, as with home's center command.
     */
    static void select(MenuItem item) {
        if (item != null && item.command != null) {
            item.command.run();
        }
    }

    public void keyPressed(int key) {
        if (key == LEFT_SOFT) {
            select(leftCommand);
        } else if (key == RIGHT_SOFT) {
            select(rightCommand);
        } else if (key == Canvas.FIRE) {
            select(rows != null && rows.size() > 0 ? (MenuItem) rows.elementAt(selectedIndex) : centerCommand);
        } else if (rows != null && key == Canvas.UP && selectedIndex > 0) {
            selectedIndex--;
        } else if (rows != null && key == Canvas.DOWN && selectedIndex < rows.size() - 1) {
            selectedIndex++;
        }
    }

    public void paint(Graphics graphics) {
        int w = main.GameCanvas.screenWidth;
        if (title != null) {
            TextRenderer.drawString(graphics, title, main.GameCanvas.centerX, 4, UiStyle.textColors[2], UiStyle.outlineColors[2], 1);
        }
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                MenuItem row = (MenuItem) rows.elementAt(i);
                // Rows start 24 px down and are 20 px apart: row 2 spans y 64 to 84, with its icon
                // and label centred on 74.
                int y = 24 + i * 20;
                if (i == selectedIndex) {
                    UiStyle.drawPanel(graphics, 4, y, w - 8, 20);
                }
                row.paint(graphics, 16, y + 10);
                TextRenderer.drawString(graphics, row.label, 28, y + 10, UiStyle.textColors[1], UiStyle.outlineColors[1], 6);
            }
        }
        int barY = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight;
        graphics.setColor(0x082840);
        graphics.fillRect(0, barY, w, main.GameCanvas.bottomBarHeight);
        // Labels sit on the middle of the bar: a 320 px screen puts the bar at 302 and its labels
        // at 311.
        barY += main.GameCanvas.bottomBarHeight / 2;
        if (leftCommand != null) {
            TextRenderer.drawString(graphics, leftCommand.label, 2, barY, UiStyle.textColors[1], 6);
        }
        if (centerCommand != null) {
            TextRenderer.drawString(graphics, centerCommand.label, main.GameCanvas.centerX, barY, UiStyle.textColors[2], 3);
        }
        if (rightCommand != null) {
            TextRenderer.drawString(graphics, rightCommand.label, w - 2, barY, UiStyle.textColors[1], 2);
        }
    }
}
