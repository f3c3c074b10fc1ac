/*
 * Buys the selected entry of the shop's current list. It opens the waiting dialog, then sends the
 * tab's category and the item's id.
 */
package unnamed;

// Buys the shop's selected item with Gold
final class BuyCommand implements GameCommand {
    BuyCommand(ShopScreen shop) {
        this.shop = shop;
    }

    public final void run() {
        TooltipItem item = (TooltipItem) shop.getList().elementAt(shop.selectedIndex);
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        GameClient.getInstance().sendBuy(ShopScreen.CATEGORIES[shop.tab], item.id);
    }

    private final ShopScreen shop;
}
