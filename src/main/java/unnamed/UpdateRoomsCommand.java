package unnamed;

final class UpdateRoomsCommand
    implements GameCommand
{

    UpdateRoomsCommand(MainMenuCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.closeDialog();
        GameClient.getInstance().sendGetRooms();
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
    }
}
