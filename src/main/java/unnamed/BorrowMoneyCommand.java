/*
 * Menu command that checks the farm's money plots. It shows a notice when there are none;
 * otherwise it asks for confirmation and hands itself to ConfirmBorrowMoneyCommand.
 */
package unnamed;

final class BorrowMoneyCommand
    implements GameCommand
{

    BorrowMoneyCommand(FarmScreen screen)
    {
        farm = screen;
    }

    public final void run()
    {
        // An empty list means there is nothing to collect, so no confirmation is offered.
        if(FarmScreen.getMoneyPlots(farm.plots).size() <= 0)
        {
            main.GameCanvas.showMessage("Ch\u01B0a c\u00F3 ti\u1EC1n \u0111\u1EC3 l\u01B0\u1EE3m");
        } else
        {
            main.GameCanvas.showConfirm("L\u01B0\u1EE3m ti\u1EC1n to\u00E0n b\u1ED9 s\u1EBD m\u1EA5t 1 Xu, b\u1EA1n c\u00F3 \u0111\u1ED3ng \u00FD kh\u00F4ng?", new ConfirmBorrowMoneyCommand(this));
        }
    }

    private final FarmScreen farm;
}
