/*
 * Command that hides the picker's farm view, opens shop tab 2 and then closes the current dialog,
 * in that order.
 */
package unnamed;

final class CompleteTaskCommand
    implements GameCommand
{

    CompleteTaskCommand(SeedPicker picker)
    {
        this.picker = picker;
    }

    public final void run()
    {
        SeedPicker.getFarm(picker).hide();
        ShopScreen.getInstance().openTab(2);
        main.GameCanvas.closeDialog();
    }

    private final SeedPicker picker;
}
