/*
 * Command that calls refresh() on the option screen it was built with.
 */
package unnamed;

final class RefreshCommand
    implements GameCommand
{

    RefreshCommand(OptionScreen screen)
    {
        target = screen;
    }

    public final void run()
    {
        target.refresh();
    }

    private final OptionScreen target;
}
