/*
 * When run, opens the waiting dialog and sends the harvest-all request.
 */
package unnamed;

final class ConfirmHarvestAllCommand
    implements GameCommand
{

    ConfirmHarvestAllCommand(HarvestAllCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendHarvestAll();
    }
}
