/*
 * Keeps the server's room list beside matching display rows. run() shows the screen, puts up a
 * waiting dialog and asks the server for rooms.
 */
package unnamed;

import java.util.Vector;

// The game rooms; the centre key joins the selected one
public final class RoomListScreen extends BaseScreen {
    /**
     * Built once when the class loads; getInstance always returns this one.
     */
    private static RoomListScreen instance = new RoomListScreen();
    private Vector rooms = new Vector();
    public MenuItem backItem = new MenuItem("Quay l\u1EA1i", new CloseDialogCommand(this));

    private RoomListScreen() {
        title = "Ph\u00F2ng ch\u01A1i";
        rows = new Vector();
        leftCommand = new MenuItem("Menu", new MainMenuCommand(this));
        centerCommand = new MenuItem("V\u00E0o", new ShowCallbackCommand(this));
        rightCommand = backItem;
    }

    public static RoomListScreen getInstance() {
        return instance;
    }

    static Vector getRooms(RoomListScreen screen) {
        return screen.rooms;
    }

    final void setRooms(Vector list) {
        rooms = list;
        rows = new Vector();
        for (int i = 0; i < list.size(); i++) {
            RoomInfo room = (RoomInfo) list.elementAt(i);
            // Every row reuses the centre key's command, and rows keep the order of rooms, so
            // selectedIndex also indexes rooms; e.g. "Room (100 GCoin)".
            rows.addElement(new MenuItem(room.name + " (" + room.minCoin + " GCoin)", centerCommand.command));
        }
        selectedIndex = 0;
    }

    final void openSelected() {
        // On an empty or shorter list this does nothing.
        if (selectedIndex < rooms.size()) {
            new JoinRoomCommand(this).run();
        }
    }

    public final void run() {
        super.run();
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendGetRooms();
    }
}
