/*
 * Plays the home list's entries end to end against the GameServer: the shop, the rooms, the player
 * info, the options and the farm's tool list. Each test returns to the home list first, then opens
 * an entry by its row and checks labels, the server's log, money, pixels or stored records. The
 * server keeps money and inventory for the whole run, so a purchase or exchange made in one test
 * is still there in the next.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;

public class ScreensTest {
    @BeforeClass
    public static void start() throws Exception {
        // Phone.start returns at once if the game is already running.
        Phone.start();
    }

    /** Back to the home list, its first row selected. */
    @Before
    public void home() {
        // Backs out with the right soft key at most five times, then fails if the home list is
        // still not on top.
        for (int i = 0; i < 5 && top() != LongVuongMidlet.home; i++) {
            press(BaseScreen.RIGHT_SOFT);
        }
        assertSame(LongVuongMidlet.home, top());
        // open counts its DOWN presses from row 0.
        LongVuongMidlet.home.selectedIndex = 0;
    }

    private static void open(int row) {
        for (int i = 0; i < row; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    private static int money(int i) {
        // Index 0 is Gold, 1 Xu and 2 GCoin, in the order the server sends them.
        return LongVuongMidlet.m_myPlayerInfo.getCurrency(i);
    }

    /**
     * Draws the screen on top and then the popup menu into an offscreen image, and returns its
     * ARGB pixels so that two frames can be compared.
     */
    private static int[] render() {
        Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        top().paint(image.getGraphics());
        GameCanvas.menu.paint(image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    @Test
    public void shopBuysWithGoldAndTheBoughtFishCatchesItsPest() throws Exception {
        ShopScreen shop = ShopScreen.getInstance();
        open(1);
        // At most 7 RIGHT presses; the loop stops as soon as the shop is on tab 3.
        for (int i = 0; i < 7 && shop.tab != 3; i++) {
            press(Canvas.RIGHT);
        }
        assertEquals("C\u00e1 h\u1ec1 - 300 Gold", ((MenuItem) shop.rows.elementAt(1)).label);
        int gold = money(0);
        press(Canvas.DOWN, Canvas.FIRE);
        waitForDialog("C\u00e1 h\u1ec1");
        press(BaseScreen.RIGHT_SOFT);
        // Closing the confirmation with the right soft key sends BUY; the server takes the 300
        // Gold price and adds the fish with fishType 2.
        waitFor(() -> money(0) == gold - 300 && top() == shop);
        FishSprite fish = (FishSprite) DataCache.getInstance().animalInventory.lastElement();
        assertEquals(2, fish.fishType);
        render();

        press(Canvas.LEFT, Canvas.LEFT); // the toys
        assertEquals(1, shop.tab);
        RewardListPanel toy = (RewardListPanel) shop.getList().elementAt(0);
        // lines is read only after a paint call, here into a 10x10 image.
        toy.paint(Image.createImage(10, 10).getGraphics(), 0, 0);
        assertEquals("[L\u00e2u \u0111\u00e0i, Gold 200]", toy.lines.toString());
        press(Canvas.DOWN);
        render();
        assertEquals("[T\u1ea7ng san h\u00f4, M\u1edf t\u1ea7ng san h\u00f4 m\u1edbi]", ((RewardListPanel) shop.getList().elementAt(1)).lines.toString());

        shop.openTab(6); // the avatar costs 500: bought until the Gold runs short
        // Each avatar costs 500. Starting from 700 Gold, one purchase leaves 200 and the loop
        // ends; the cap of 3 limits the loop when Gold is higher.
        for (int i = 0; i < 3 && money(0) >= 500; i++) {
            int before = money(0);
            press(Canvas.FIRE, BaseScreen.RIGHT_SOFT);
            waitFor(() -> money(0) == before - 500);
        }
        // This purchase must fail, because less than 500 Gold is left.
        press(Canvas.FIRE, BaseScreen.RIGHT_SOFT);
        waitForDialog("kh\u00f4ng \u0111\u1ee7 Gold");
        // Closes the dialog, leaves the shop, then moves up from row 1 to row 0 and opens the
        // farm.
        press(BaseScreen.LEFT_SOFT, BaseScreen.RIGHT_SOFT, Canvas.UP, Canvas.FIRE);

        assertSame(farm, top());
        // Plot 5 starts with pest type 2. The server removes the pest only if a fish in the
        // inventory has that fishType, which the fish bought above does.
        tool(5, "B\u1EAFt s\u00E2u");
        waitFor(() -> !farm.plots[5].crop.hasPest);
    }

    @Test
    public void roomsJoinTheFreeRoomAndExchangeCoinForTheOther() throws Exception {
        open(2);
        RoomListScreen rooms = RoomListScreen.getInstance();
        waitFor(() -> rooms.rows.size() == 2 && top() == rooms);
        assertEquals("Ph\u00f2ng VIP (100 GCoin)", ((MenuItem) rooms.rows.elementAt(1)).label);
        press(BaseScreen.LEFT_SOFT);
        choose("T\u00ECm b\u00E0n ch\u01A1i");
        waitForDialog("Ch\u01b0a c\u00f3 b\u00e0n ch\u01a1i");
        // The free room, row 0, costs 0 GCoin, so joining it succeeds.
        press(BaseScreen.LEFT_SOFT, Canvas.FIRE);
        waitForDialog("B\u1ea1n \u0111\u00e3 v\u00e0o Ph\u00f2ng th\u01b0\u1eddng");
        press(BaseScreen.LEFT_SOFT, Canvas.DOWN, Canvas.FIRE);
        // Joining row 1 with 0 GCoin gives a dialog whose right command exchanges coin.
        assertEquals(ExchangeCoinCommand.class, GameCanvas.dialog.rightCommand.command.getClass());
        press(BaseScreen.RIGHT_SOFT);
        // One Xu buys 100 GCoin, which is enough for the 100 GCoin room.
        waitFor(() -> money(2) == 100 && top() == rooms);
        press(Canvas.FIRE);
        waitForDialog("B\u1ea1n \u0111\u00e3 v\u00e0o Ph\u00f2ng VIP");
        int from = logSize();
        press(BaseScreen.LEFT_SOFT, BaseScreen.LEFT_SOFT);
        choose("C\u1EADp nh\u1EADt");
        waitFor(() -> log(from).contains("GET_ROOMS") && top() == rooms);
    }

    @Test
    public void infoShowsThePlayerAndReloads() throws Exception {
        open(3);
        assertEquals("ID: 1", ((MenuItem) top().rows.elementAt(1)).label);
        assertEquals("Gold: " + money(0), ((MenuItem) top().rows.elementAt(2)).label);
        BaseScreen info = top();
        int from = logSize();
        press(Canvas.FIRE);
        assertEquals(LoadingCommand.class, GameCanvas.dialog.rightCommand.command.getClass());
        press(BaseScreen.RIGHT_SOFT);
        // Two frames taken 250 ms apart must differ while the reload is running.
        int[] waiting = render();
        Thread.sleep(250);
        assertFalse("the loading animation moves", Arrays.equals(waiting, render()));
        waitFor(() -> log(from).contains("GET_FARM 1") && top() == info);
        // RELOAD is the first request of the sync that follows.
        assertEquals("RELOAD", log(from).get(0));
    }

    @Test
    public void optionsKeepTheEffectsFlagAndClearTheData() throws Exception {
        OptionScreen options = OptionScreen.getInstance();
        open(4);
        press(Canvas.FIRE, Canvas.DOWN, Canvas.FIRE);
        // Row 0's label changes, and the first byte of the "Option" record becomes 0.
        assertEquals("Hi\u1EC7u \u1EE9ng: T\u1EAFt", ((MenuItem) options.rows.elementAt(0)).label);
        assertEquals(0, RecordStorage.load("Option")[0]);
        FishSprite fish = (FishSprite) DataCache.getInstance().animalInventory.elementAt(0);
        int x = fish.motion.x;
        Thread.sleep(200);
        // With the effects flag at 0, the fish must not move over 200 ms.
        assertEquals(x, fish.motion.x);
        press(Canvas.UP, Canvas.FIRE, Canvas.DOWN, Canvas.FIRE);
        assertEquals(1, RecordStorage.load("Option")[0]);

        // Clearing the data is confirmed with the right soft key; afterwards the stored records
        // are gone, so they read as null.
        press(Canvas.DOWN, Canvas.FIRE, BaseScreen.RIGHT_SOFT);
        waitForDialog("X\u00F3a d\u1EEF li\u1EC7u th\u00E0nh c\u00F4ng !");
        assertNull(RecordStorage.load("ListFlowerInfo"));
        assertNull(RecordStorage.load("Sky_BigImg9"));
        String sync = reload().toString();
        // Split pieces minus one gives the number of occurrences: 10 sky images and 8 item lists,
        // one for each entry the server lists.
        assertEquals(10, sync.split("GET_SKY_IMAGE").length - 1);
        assertEquals(8, sync.split("GET_ITEM_LIST").length - 1);
    }

    @Test
    public void toolListRowsPaintTheirIcons() throws Exception {
        open(0);
        press(BaseScreen.LEFT_SOFT);
        int[] withIcons = render();
        PopupMenu menu = GameCanvas.menu;
        java.util.Vector rows = menu.items;
        java.util.Vector plain = new java.util.Vector();
        for (int i = 0; i < rows.size(); i++) {
            // Copies each row with the same label but a null second argument, so the two renders
            // can differ only where the icons were drawn.
            plain.addElement(new MenuItem(((MenuItem) rows.elementAt(i)).label, null));
        }
        menu.items = plain;
        assertFalse(Arrays.equals(withIcons, render()));
        // Puts the original rows back before the right soft key closes the menu.
        menu.items = rows;
        press(BaseScreen.RIGHT_SOFT);
    }
}
