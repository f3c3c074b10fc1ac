/*
 * Opens a menu built from two new entries, update and find table, followed by the room list
 * screen's own back item, and passes 0 to show.
 */
package unnamed;

import java.util.Vector;

final class MainMenuCommand
    implements GameCommand
{

    MainMenuCommand(RoomListScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        Vector items = new Vector();
        items.addElement(new MenuItem("C\u1EADp nh\u1EADt", new UpdateRoomsCommand(this)));
        items.addElement(new MenuItem("T\u00ECm b\u00E0n ch\u01A1i", new FindTableCommand(this)));
        items.addElement(screen.backItem);
        main.GameCanvas.menu.show(items, 0);
    }

    private final RoomListScreen screen;
}
