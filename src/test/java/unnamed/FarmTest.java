/*
 * Drives the farm screen with key presses and checks the plots, balances, messages and logged
 * requests that each tool produces. Tests run in name order and share one farm, so seeds used and
 * plots cleared by earlier tests stay that way for later ones.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameCanvas;
import main.LongVuongMidlet;

// The stand-in's farm: 0 ripe, 1 dry, 2 money 50, 3 withered, 4 pest 1, 5 pest 2, 6..11 empty; one fish of type 1
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // The farm is opened once here, and every test must leave it on top again.
        farm.run();
    }

    /**
     * Balance by index: 0 Gold, 1 Xu.
     */
    private static int money(int i) {
        return LongVuongMidlet.m_myPlayerInfo.getCurrency(i);
    }

    /** OK on the confirm, then waits for the answer to close the waiting dialog. */
    private static void confirm(Class<?> command, BooleanSupplier done) throws Exception {
        // The dialog's right soft key must hold the expected confirm command, so a wrong dialog
        // fails here instead of in the wait.
        assertEquals(command, GameCanvas.dialog.rightCommand.command.getClass());
        press(BaseScreen.RIGHT_SOFT);
        waitFor(() -> top() == farm && done.getAsBoolean());
    }

    /**
     * Waits for the message, dismisses it with the left soft key and checks that the farm is back
     * on top.
     */
    private static void expectMessage(String text) throws Exception {
        waitForDialog(text);
        press(BaseScreen.LEFT_SOFT);
        assertSame(farm, top());
    }

    @Test
    public void catchPestNeedsAFishOfThePestsType() throws Exception {
        // Plot 4's pest is type 1 and a type 1 fish is owned, so the catch goes straight out as
        // CATCH_PEST 1 4.
        tool(4, "B\u1EAFt s\u00E2u");
        waitFor(() -> !farm.plots[4].crop.hasPest);
        assertTrue(log(0).contains("CATCH_PEST 1 4"));
        // The centre key now repeats the last tool, and FIRE opens the tool list.
        assertEquals("B\u1EAFt s\u00E2u", farm.centerCommand.label);
        press(Canvas.FIRE);
        assertTrue(GameCanvas.menu.visible);
        press(BaseScreen.RIGHT_SOFT);

        // Empty plot 6 has no pest to catch.
        tool(6, "B\u1EAFt s\u00E2u");
        expectMessage("C\u00E2y kh\u00F4ng c\u00F3 s\u00E2u");

        // Plot 5's type 2 pest has no matching fish; accepting the offer goes home with the shop
        // on tab 3, the fish tab, and the pest stays.
        tool(5, "B\u1EAFt s\u00E2u");
        waitForDialog("Kh\u00F4ng c\u00F3 c\u00E1 th\u00EDch h\u1EE3p");
        press(BaseScreen.RIGHT_SOFT);
        assertSame(LongVuongMidlet.home, top());
        assertEquals(3, ShopScreen.getInstance().tab);
        assertTrue(farm.plots[5].crop.hasPest);
        press(Canvas.FIRE); // "Vườn hoa"
        assertSame(farm, top());
    }

    @Test
    public void collectMoneyCostsAXuAndPaysThePlotsMoney() throws Exception {
        int gold = money(0), xu = money(1);
        tool(0, "L\u01B0\u1EE3m ti\u1EC1n");
        // Plot 2's 50 Gold is paid out for one Xu.
        confirm(ConfirmBorrowMoneyCommand.class, () -> money(0) == gold + 50);
        assertEquals(xu - 1, money(1));
        // With plot 2 emptied, a second collect finds no money.
        tool(0, "L\u01B0\u1EE3m ti\u1EC1n");
        expectMessage("Ch\u01B0a c\u00F3 ti\u1EC1n \u0111\u1EC3 l\u01B0\u1EE3m");
    }

    @Test
    public void harvestAllEmptiesTheRipePlots() throws Exception {
        int xu = money(1);
        tool(0, "Thu ho\u1EA1ch");
        // Harvesting costs one Xu, clears plot 0's type to -1 and leaves nothing ripe.
        confirm(ConfirmHarvestAllCommand.class, () -> money(1) == xu - 1);
        assertEquals(-1, farm.plots[0].crop.typeId);
        assertEquals(0, FarmScreen.getHarvestablePlots(farm.plots).size());
        tool(0, "Thu ho\u1EA1ch");
        expectMessage("Ch\u01B0a c\u00F3 hoa \u0111\u1EBFn th\u1EDDi k\u1EF3 thu ho\u1EA1ch");
    }

    @Test
    public void plantSeedUsesTheOwnedSeedsThenSendsToTheShop() throws Exception {
        tool(6, "Gieo h\u1EA1t");
        // The first seed is owned twice, and a second seed row follows it.
        assertEquals("Hoa h\u1ed3ng (2)", ((MenuItem) GameCanvas.menu.items.elementAt(0)).label);
        assertTrue(GameCanvas.menu.items.elementAt(1) instanceof DelegatingMenuItem);
        choose("Hoa h\u1ed3ng");
        waitFor(() -> farm.plots[6].crop.typeId == 1);
        assertEquals(1, ((InventoryItem) DataCache.getInstance().flowerInventory.elementAt(0)).count);
        // FIRE picks the first row each time, using up the rest of the first seed and then the
        // other one, until no seeds remain.
        for (int plot = 7; plot <= 8; plot++) {
            final int p = plot;
            tool(plot, "Gieo h\u1EA1t");
            press(Canvas.FIRE);
            waitFor(() -> farm.plots[p].crop.typeId != -1);
        }
        assertEquals(0, DataCache.getInstance().flowerInventory.size());

        // With no seeds left, the buy offer leads to the shop's seed tab, tab 2, and the farm
        // leaves the screen stack.
        tool(9, "Gieo h\u1EA1t");
        assertEquals(CompleteTaskCommand.class, GameCanvas.dialog.rightCommand.command.getClass());
        press(BaseScreen.RIGHT_SOFT);
        assertSame(ShopScreen.getInstance(), top());
        assertEquals(2, ShopScreen.getInstance().tab);
        assertFalse(GameCanvas.screens.contains(farm));
        press(BaseScreen.RIGHT_SOFT, Canvas.FIRE); // back home, "Vườn hoa"
        assertSame(farm, top());
    }

    @Test
    public void plotRulesPickPlantedPlotsOnly() {
        // Plot 0 is ripe and dry but was never given a type, so neither rule picks it; plot 2
        // shows that money plots need no crop type.
        Plot[] plots = { new Plot(), new Plot(), new Plot() };
        plots[0].crop.state = 3;
        plots[0].crop.dry = true;
        plots[1].crop.typeId = 2;
        plots[1].crop.state = 3;
        plots[1].crop.dry = true;
        plots[2].crop.money = 7;
        assertEquals(1, FarmScreen.getHarvestablePlots(plots).size());
        assertSame(plots[1], FarmScreen.getDryPlots(plots).elementAt(0));
        assertEquals(1, FarmScreen.getDryPlots(plots).size());
        assertSame(plots[2], FarmScreen.getMoneyPlots(plots).elementAt(0));
    }

    @Test
    public void tillClearsAWitheredPlotAtOnceAndAsksForAnother() throws Exception {
        int from = logSize();
        // Withered plot 3 is cleared locally without a confirm, which starts one effect, and the
        // request CLEAR_PLOT 3 -1 follows.
        tool(3, "L\u00E0m \u0111\u1EA5t");
        assertEquals(-1, farm.plots[3].crop.typeId);
        assertEquals(1, Effect.playing.size());
        assertEquals("L\u00E0m \u0111\u1EA5t", farm.centerCommand.label);
        // log(from) looks only at requests logged after this test began.
        waitFor(() -> log(from).contains("CLEAR_PLOT 3 -1"));
        press(Canvas.FIRE);
        assertTrue(GameCanvas.menu.visible);
        press(BaseScreen.RIGHT_SOFT);

        // Giving plot 10 a type makes it a planted plot, which needs a confirm before clearing.
        farm.plots[10].crop.typeId = 2;
        tool(10, "L\u00E0m \u0111\u1EA5t");
        confirm(ConfirmClearPlotCommand.class, () -> farm.plots[10].crop.typeId == -1);
    }

    @Test
    public void waterAllLeavesNoPlotDry() throws Exception {
        int xu = money(1);
        tool(0, "T\u01B0\u1EDBi n\u01B0\u1EDBc");
        // Watering everything costs one Xu and leaves no dry plot, so a second try has nothing to
        // water.
        confirm(ConfirmWaterAllCommand.class, () -> money(1) == xu - 1);
        assertEquals(0, FarmScreen.getDryPlots(farm.plots).size());
        tool(0, "T\u01B0\u1EDBi n\u01B0\u1EDBc");
        expectMessage("Ch\u01B0a c\u00F3 hoa c\u1EA7n t\u01B0\u1EDBi n\u01B0\u1EDBc");
    }
}
