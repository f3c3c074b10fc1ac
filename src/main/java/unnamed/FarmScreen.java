/*
 * The farm holds 12 plots whose crops GameClient fills from the farm answer, and a cursor at
 * selection[0] that the arrow keys move. paint draws each plot with its crop, markers and cursor,
 * then the fish in DataCache's animalInventory, the running effects, the currency line, and last
 * BaseScreen's bar. update moves the fish and ages the effects. The static getters and the setter
 * give other commands in the package access to its private state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

// The player's garden: 12 plots in 2 rows of 6, fish over the water, the tools on the soft keys
public final class FarmScreen extends BaseScreen {
    /**
     * Plot i sits in column i % 6 and row i / 6: plot 8 is column 2 of the lower row.
     */
    public Plot plots[] = new Plot[12];
    // [0] the plot under the cursor, [1] the plot being planted
    public int selection[] = new int[2];
    public int ownerId;
    public int columnX[] = new int[6];
    public int rowY[] = new int[2];
    private MenuItem lastActionItem;
    private ToolPanel toolPanel;

    public FarmScreen() {
        for (int i = 0; i < plots.length; i++) {
            plots[i] = new Plot();
        }
        for (int i = 0; i < 6; i++) {
            // Centres of six equal columns: on a 240 px screen these are 20, 60, 100, 140, 180 and
            // 220.
            columnX[i] = GameCanvas.screenWidth * (2 * i + 1) / 12;
        }
        // On a 320 px screen with the 18 px bar, the two rows sit at y 232 and 274.
        rowY[0] = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 70;
        rowY[1] = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 28;
        toolPanel = new ToolPanel(this);
        lastActionItem = new MenuItem("C\u00F4ng c\u1EE5", toolPanel);
        leftCommand = lastActionItem;
        // centerCommand takes lastActionItem's value once, here; setLastActionItem later changes
        // only the field. Since the farm has no rows, FIRE also runs this center command.
        centerCommand = getCenterCommand(this);
        rightCommand = getRightCommand(this);
    }

    /**
     * Plots with money waiting, whether or not anything grows there.
     */
    public static Vector getMoneyPlots(Plot plots[]) {
        Vector result = new Vector();
        for (int i = 0; i < plots.length; i++) {
            if (plots[i].crop.money > 0) {
                result.addElement(plots[i]);
            }
        }
        return result;
    }

    /**
     * Planted plots whose crop state is 3, ripe on Crop's scale.
     */
    public static Vector getHarvestablePlots(Plot plots[]) {
        Vector result = new Vector();
        for (int i = 0; i < plots.length; i++) {
            if (plots[i].crop.typeId != -1 && plots[i].crop.state == 3) {
                result.addElement(plots[i]);
            }
        }
        return result;
    }

    /**
     * Planted plots marked dry; a dry flag on an empty plot is ignored.
     */
    public static Vector getDryPlots(Plot plots[]) {
        Vector result = new Vector();
        for (int i = 0; i < plots.length; i++) {
            if (plots[i].crop.typeId != -1 && plots[i].crop.dry) {
                result.addElement(plots[i]);
            }
        }
        return result;
    }

    static void setLastActionItem(FarmScreen farm, MenuItem item) {
        farm.lastActionItem = item;
    }

    static MenuItem getCenterCommand(FarmScreen farm) {
        return farm.lastActionItem;
    }

    static MenuItem getRightCommand(FarmScreen farm) {
        // Builds a new item on each call, whose command hides the farm.
        return new MenuItem("Quay l\u1EA1i", new CloseDialogCommand(farm));
    }

    static ToolPanel getToolPanel(FarmScreen farm) {
        return farm.toolPanel;
    }

    public final void keyPressed(int key) {
        int selected = selection[0];
        // Left and right stop at the ends of a row: from plot 6, left does nothing.
        if (key == Canvas.LEFT && selected % 6 > 0) {
            selection[0]--;
        } else if (key == Canvas.RIGHT && selected % 6 < 5) {
            selection[0]++;
        } else if (key == Canvas.UP || key == Canvas.DOWN) {
            // Up and down both swap rows: plot 3 becomes 9, and 9 becomes 3.
            selection[0] = (selected + 6) % 12;
        } else {
            super.keyPressed(key);
        }
    }

    public final void update(int deltaTime) {
        // With OptionScreen's enabled off, fish and effects stand still; paint still draws the
        // fish but no effects.
        if (!OptionScreen.getInstance().enabled) {
            return;
        }
        Vector fish = DataCache.getInstance().animalInventory;
        for (int i = 0; i < fish.size(); i++) {
            ((FishSprite) fish.elementAt(i)).update();
        }
        Effect.updateAll();
    }

    public final void paint(Graphics graphics) {
        GameAssets assets = GameAssets.instance;
        for (int i = 0; i < plots.length; i++) {
            int x = columnX[i % 6], y = rowY[i / 6];
            Crop crop = plots[i].crop;
            graphics.drawImage(assets.plotImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
            // The withered image (-49) wins over the crop image; otherwise a planted crop's state
            // picks its image from cropImages.
            if (crop.state == -49) {
                graphics.drawImage(assets.witheredImage, x, y - 8, Graphics.HCENTER | Graphics.VCENTER);
            } else if (crop.typeId != -1) {
                graphics.drawImage(assets.cropImages[crop.state], x, y - 8, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (crop.dry) {
                assets.drawDry(graphics, 0, x - 16, y - 36, 0);
            }
            if (crop.hasPest) {
                assets.drawPest(graphics, crop.pestType, x - 15, y - 24, 0);
            }
            if (crop.money > 0) {
                assets.moneySprite.drawFrame(0, x - 10, y + 2, 0, graphics);
            }
            if (i == selection[0]) {
                graphics.setColor(0xffff00);
                // The cursor box runs from 26 px above the plot's centre to 12 px below it.
                graphics.drawRect(x - 13, y - 26, 26, 38);
            }
        }
        Vector fish = DataCache.getInstance().animalInventory;
        for (int i = 0; i < fish.size(); i++) {
            ((FishSprite) fish.elementAt(i)).paint(graphics);
        }
        if (OptionScreen.getInstance().enabled) {
            Effect.paintAll(graphics);
        }
        PlayerInfo player = LongVuongMidlet.m_myPlayerInfo;
        // Needs m_myPlayerInfo, which GameClient sets on the login answer; only currencies 0 and 1
        // are shown.
        TextRenderer.drawString(graphics, "Gold " + player.getCurrency(0) + "  Xu " + player.getCurrency(1),
            2, 2, UiStyle.textColors[2], UiStyle.outlineColors[2], 4);
        // Called last, so the soft-key bar lies over the plots.
        super.paint(graphics);
    }
}
