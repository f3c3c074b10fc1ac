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
        Vector promiseBackLayers = new Vector();
        promiseBackLayers.addElement(new MenuItem("C\u1EADp nh\u1EADt", new UpdateRoomsCommand(this)));
        promiseBackLayers.addElement(new MenuItem("T\u00ECm b\u00E0n ch\u01A1i", new FindTableCommand(this)));
        promiseBackLayers.addElement(screen.backItem);
        main.GameCanvas.menu.show(promiseBackLayers, 0);
    }

    private final RoomListScreen screen;
}
