/*
 * Clear-plot action for the selected plot. A plot in the state named below is cleared at once with
 * an effect and a server message; any other plot needs confirmation first. On either path the
 * action is recorded as the farm's last action item, and the right and center commands are
 * re-read.
 */
package unnamed;

final class PlantTreeCommand
    implements GameCommand
{

    PlantTreeCommand(FarmScreen screen)
    {
        farm = screen;
    }

    public final void run()
    {
        // A plot in state -49 is cleared at once; any other plot asks first
        if(farm.plots[farm.selection[0]].crop.state == -49)
        {
            int index = farm.selection[0];
            // Plots sit in rows of 6. For example, index 14 maps to columnX[2] and rowY[2].
            int x = farm.columnX[index % 6];
            int y = farm.rowY[index / 6];
            Effect effect = new Effect();
            // The effect plays 10 pixels left of and 40 pixels above the plot's grid point.
            effect.play(0, x - 10, y - 40);
            // The local plot is cleared before the server is told, with -1 as the second argument.
            farm.plots[farm.selection[0]].clear();
            GameClient.getInstance().sendClearPlot(farm.selection[0], -1);
        } else
        {
            main.GameCanvas.showConfirm("B\u1EA1n c\u00F3 mu\u1ED1n ph\u00E1 c\u00E2y tr\u1ED3ng", new ConfirmClearPlotCommand(this));
        }
        FarmScreen.setLastActionItem(farm, new MenuItem("L\u00E0m \u0111\u1EA5t", new PlantTreeItemCommand(this)));
        farm.rightCommand = FarmScreen.getRightCommand(farm);
        farm.centerCommand = FarmScreen.getCenterCommand(farm);
    }

    private final FarmScreen farm;

    // Accessor used by the callback commands
    static FarmScreen getFarm(PlantTreeCommand command) {
        return command.farm;
    }
}
