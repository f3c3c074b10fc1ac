/*
 * Shows a waiting dialog and asks the server for the room list.
 */
package unnamed;

final class UpdateRoomsCommand
    implements GameCommand
{

    UpdateRoomsCommand(MainMenuCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendGetRooms();
    }
}
