/*
 * Clears the farm plot under the cursor, selection[0] of the farm that PlantTreeCommand.getFarm
 * returns. It opens the waiting dialog, then sends -1 as the item.
 */
package unnamed;

final class ConfirmClearPlotCommand
    implements GameCommand
{

    ConfirmClearPlotCommand(PlantTreeCommand plantTreeCommand)
    {
        command = plantTreeCommand;
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendClearPlot(PlantTreeCommand.getFarm(command).selection[0], -1);
    }

    private final PlantTreeCommand command;
}
