/*
 * Builds one persistent list of six farm tools, each row pairing a label with the command that
 * performs it.
 */
package unnamed;

// The farm's tools; run() opens their list
final class ToolPanel implements GameCommand {
    public PopupMenu itemList = new PopupMenu();

    ToolPanel(FarmScreen farm) {
        // The order of insertion fixes each tool's position in the list.
        itemList.items.addElement(new IconMenuItemZero(farm, "Gieo h\u1EA1t", new SeedPicker(farm)));
        itemList.items.addElement(new IconMenuItemTwo(farm, "L\u00E0m \u0111\u1EA5t", new PlantTreeCommand(farm)));
        itemList.items.addElement(new IconMenuItemThree(farm, "B\u1EAFt s\u00E2u", new PestControlCommand(farm)));
        itemList.items.addElement(new IconMenuItemFive(farm, "T\u01B0\u1EDBi n\u01B0\u1EDBc", new WaterCropCommand(farm)));
        itemList.items.addElement(new IconMenuItemSix(farm, "Thu ho\u1EA1ch", new HarvestAllCommand(farm)));
        itemList.items.addElement(new IconMenuItemTwelve(farm, "L\u01B0\u1EE3m ti\u1EC1n", new BorrowMoneyCommand(farm)));
    }

    public final void run() {
        // The rows appear in the canvas-wide menu, not in itemList itself.
        itemList.open();
    }
}
