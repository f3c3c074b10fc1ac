/*
 * When run, opens the waiting dialog and sends the coin-exchange request.
 */
package unnamed;

final class ExchangeCoinCommand
    implements GameCommand
{

    ExchangeCoinCommand(JoinRoomCommand command)
    {
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendExchangeCoin();
    }
}
