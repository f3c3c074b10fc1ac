/*
 * Command that flips the option screen's enabled flag each time it runs, with no other effect.
 */
package unnamed;

final class ToggleFlagCommand
    implements GameCommand
{

    ToggleFlagCommand(OptionScreen screen)
    {
        target = screen;
    }

    public final void run()
    {
        if(target.enabled)
        {
            target.enabled = false;
        } else
        {
            target.enabled = true;
        }
    }

    private final OptionScreen target;
}
