/*
 * Water-all command that shows a notice when the farm has no dry plots. Otherwise it asks for
 * confirmation and hands itself to ConfirmWaterAllCommand.
 */
package unnamed;

import java.util.Vector;

final class WaterCropCommand
    implements GameCommand
{

    WaterCropCommand(FarmScreen screen)
    {
        farm = screen;
    }

    public final void run()
    {
        // The dry-plot list is used here only for its size.
        Vector v = FarmScreen.getDryPlots(farm.plots);
        if(v.size() <= 0)
        {
            main.GameCanvas.showMessage("Ch\u01B0a c\u00F3 hoa c\u1EA7n t\u01B0\u1EDBi n\u01B0\u1EDBc");
        } else
        {
            main.GameCanvas.showConfirm("Ch\u1EE9c n\u0103ng t\u01B0\u1EDBi n\u01B0\u1EDBc to\u00E0n b\u1ED9 s\u1EBD t\u1ED1n 1 Xu, b\u1EA1n c\u00F3 \u0111\u1ED3ng \u00FD kh\u00F4ng?", new ConfirmWaterAllCommand(this));
        }
    }

    private final FarmScreen farm;
}
