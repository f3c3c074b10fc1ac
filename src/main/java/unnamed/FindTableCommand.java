/*
 * When run, opens the waiting dialog and sends the find-table request.
 */
package unnamed;

final class FindTableCommand
    implements GameCommand
{

    FindTableCommand(MainMenuCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendFindTable();
    }
}
