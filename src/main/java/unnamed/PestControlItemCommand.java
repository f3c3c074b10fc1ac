/*
 * Repeat action that opens the item list in the tool panel of the farm behind the given pest
 * command.
 */
package unnamed;

final class PestControlItemCommand
    implements GameCommand
{

    PestControlItemCommand(PestControlCommand pestControlCommand)
    {
        command = pestControlCommand;
    }

    public final void run()
    {
        FarmScreen.getToolPanel(PestControlCommand.getFarm(command)).itemList.open();
    }

    private final PestControlCommand command;
}
