/*
 * When run, opens the waiting dialog and sends the collect-money request.
 */
package unnamed;

final class ConfirmBorrowMoneyCommand
    implements GameCommand
{

    ConfirmBorrowMoneyCommand(BorrowMoneyCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendCollectMoney();
    }
}
