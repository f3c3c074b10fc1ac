/*
 * Harvest-all command that shows a notice and stops when no plot is harvestable. Otherwise it asks
 * for confirmation and hands itself to ConfirmHarvestAllCommand.
 */
package unnamed;

final class HarvestAllCommand implements GameCommand {
    HarvestAllCommand(FarmScreen farm) {
        this.farm = farm;
    }

    public final void run() {
        // A size of zero means no plot is ready.
        if (FarmScreen.getHarvestablePlots(farm.plots).size() <= 0) {
            main.GameCanvas.showMessage("Ch\u01b0a c\u00f3 hoa \u0111\u1ebfn th\u1eddi k\u1ef3 thu ho\u1ea1ch");
            return;
        }
        main.GameCanvas.showConfirm("Thu ho\u1ea1ch to\u00e0n b\u1ed9 m\u1ea5t 1 Xu, b\u1ea1n c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng?",
            new ConfirmHarvestAllCommand(this));
    }

    private final FarmScreen farm;
}
