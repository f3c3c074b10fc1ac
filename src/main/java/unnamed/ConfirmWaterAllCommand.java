package unnamed;

final class ConfirmWaterAllCommand
    implements GameCommand
{

    ConfirmWaterAllCommand(WaterCropCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.closeDialog();
        GameClient.getInstance().sendWaterAll();
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
    }
}
