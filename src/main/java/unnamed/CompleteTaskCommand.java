package unnamed;

final class CompleteTaskCommand
    implements GameCommand
{

    CompleteTaskCommand(SeedPicker picker)
    {
        task = picker;
    }

    public final void run()
    {
        SeedPicker.getFarm(task).hide();
        ShopScreen.getInstance().openTab(2);
        main.GameCanvas.closeDialog();
    }

    private final SeedPicker task;
}
