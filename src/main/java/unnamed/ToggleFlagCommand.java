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
            return;
        } else
        {
            target.enabled = true;
            return;
        }
    }

    private final OptionScreen target;
}
