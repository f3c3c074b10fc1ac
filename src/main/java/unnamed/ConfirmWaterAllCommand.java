/*
 * When run, opens the waiting dialog and sends the water-all request.
 */
package unnamed;

final class ConfirmWaterAllCommand
    implements GameCommand
{

    ConfirmWaterAllCommand(WaterCropCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendWaterAll();
    }
}
