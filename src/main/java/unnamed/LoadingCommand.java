/*
 * Closes the current dialog, sends a reload request to the server, then shows a waiting notice.
 */
package unnamed;

final class LoadingCommand
    implements GameCommand
{

    LoadingCommand(InfoScreen screen)
    {
    }

    public final void run()
    {
        main.GameCanvas.closeDialog();
        GameClient.getInstance().sendReload();
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
    }
}
