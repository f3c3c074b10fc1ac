package unnamed;

// Buys the shop's selected item with Gold
final class BuyCommand implements GameCommand {
    BuyCommand(ShopScreen shop) {
        this.shop = shop;
    }

    public final void run() {
        main.GameCanvas.closeDialog();
        TooltipItem item = (TooltipItem) shop.getList().elementAt(shop.selectedIndex);
        GameClient.getInstance().sendBuy(ShopScreen.CATEGORIES[shop.tab], item.id);
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
    }

    private final ShopScreen shop;
}
