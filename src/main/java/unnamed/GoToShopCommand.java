/*
 * Shop redirect after a failed pest catch: it hides the farm, selects shop tab 3 by writing the
 * field directly, then closes the dialog.
 */
package unnamed;

final class GoToShopCommand
    implements GameCommand
{

    GoToShopCommand(PestControlCommand pestControlCommand)
    {
        command = pestControlCommand;
    }

    public final void run()
    {
        PestControlCommand.getFarm(command).hide();
        ShopScreen.getInstance().tab = 3;
        main.GameCanvas.closeDialog();
    }

    private final PestControlCommand command;
}
