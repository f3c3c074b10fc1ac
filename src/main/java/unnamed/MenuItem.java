package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public GameCommand command;

    /**
     * command may be null, as for InfoScreen's plain text rows.
     */
    public MenuItem(String label, GameCommand command) {
        this.label = label;
        this.command = command;
    }

    // Draws the row's icon centred at x, y: none by default
    public void paint(Graphics graphics, int x, int y) {
    }
}
