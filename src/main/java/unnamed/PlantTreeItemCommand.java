/*
 * Opens the tool list of the farm that the given PlantTreeCommand belongs to, through that farm's
 * ToolPanel.
 */
package unnamed;

final class PlantTreeItemCommand
    implements GameCommand
{

    PlantTreeItemCommand(PlantTreeCommand plantTreeCommand)
    {
        command = plantTreeCommand;
    }

    public final void run()
    {
        FarmScreen.getToolPanel(PlantTreeCommand.getFarm(command)).itemList.open();
    }

    private final PlantTreeCommand command;
}
