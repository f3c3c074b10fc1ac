package unnamed;

final class FindTableCommand
    implements GameCommand
{

    FindTableCommand(MainMenuCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.closeDialog();
        GameClient.getInstance().sendFindTable();
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
    }
}
