/*
 * Catch-pest action for the selected plot. If the crop has a pest, it looks in the animal
 * inventory for a fish whose type equals the pest type. It then either sends a catch request for
 * the farm owner and plot, or offers a shop redirect. A crop with no pest only gets a notice. On
 * every path it then records a repeat menu item for this action and re-reads the farm's right and
 * center commands.
 */
package unnamed;

final class PestControlCommand
    implements GameCommand
{

    PestControlCommand(FarmScreen screen)
    {
        farm = screen;
    }

    public final void run()
    {
        // selection[0] is the plot index on this farm.
        Plot plot = farm.plots[farm.selection[0]];
        // A pest type of -1 means none, and hasPest must also be set.
        if(plot.crop.pestType != -1 && plot.crop.hasPest)
        {
            // A pest can only be caught with a matching fish in the inventory
            boolean isValidFish = false;
            // Every inventory element is cast to FishSprite, so every entry must be one.
            int size = DataCache.getInstance().animalInventory.size();
            for(int i = 0; i < size; i++)
            {
                FishSprite fish = (FishSprite)DataCache.getInstance().animalInventory.elementAt(i);
                if(plot.crop.pestType == fish.fishType)
                {
                    isValidFish = true;
                    break;
                }
            }

            if(isValidFish)
            {
                GameClient.getInstance().sendCatchPest(farm.ownerId, farm.selection[0]);
            } else
            {
                main.GameCanvas.showConfirm("Kh\u00F4ng c\u00F3 c\u00E1 th\u00EDch h\u1EE3p \u0111\u1EC3 b\u1EAFt s\u00E2u, vui l\u00F2ng mua t\u1EA1i c\u1EEDa h\u00E0ng", new GoToShopCommand(this));
            }
        } else
        {
            main.GameCanvas.showMessage("C\u00E2y kh\u00F4ng c\u00F3 s\u00E2u");
        }
        // Runs on every path, even when no request was sent.
        FarmScreen.setLastActionItem(farm, new MenuItem("B\u1EAFt s\u00E2u", new PestControlItemCommand(this)));
        // The right and center commands are re-read after the last action item changes so that
        // they reflect it.
        farm.rightCommand = FarmScreen.getRightCommand(farm);
        farm.centerCommand = FarmScreen.getCenterCommand(farm);
    }

    private final FarmScreen farm;

    // Accessor used by the callback commands
    static FarmScreen getFarm(PestControlCommand command) {
        return command.farm;
    }
}
