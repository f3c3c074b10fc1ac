/*
 * Full-screen canvas that keeps a stack of BaseScreens in a shared static Vector and drives it
 * from its own thread. Every 50 ms each shown screen gets update(50) and the canvas repaints. Keys
 * go to the popup menu while it is visible, and otherwise to the top screen. Static helpers let
 * any class show or hide screens and open the one shared dialog.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Background;
import unnamed.BaseScreen;
import unnamed.DialogScreen;
import unnamed.GameCommand;
import unnamed.PopupMenu;

public final class GameCanvas extends Canvas implements Runnable {
    /**
     * The constructor sets these, so a GameCanvas must exist before any screen that reads them,
     * such as FarmScreen, is built; bottomBarHeight (18) is the height of BaseScreen's soft-key
     * bar.
     */
    public static int screenWidth, screenHeight, centerX, bottomBarHeight = 18, worldWidth;
    public static Background background = new Background();
    public static PopupMenu menu = new PopupMenu();
    public static DialogScreen dialog;
    // The shown screens, the top one last
    public static Vector screens = new Vector();

    public GameCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        worldWidth = screenWidth;
        dialog = new DialogScreen();
        // The thread starts last, once the sizes and the dialog it may paint are set.
        new Thread(this).start();
    }

    /**
     * Removing first moves a screen that is already shown to the top, instead of adding it twice.
     */
    public static void show(BaseScreen screen) {
        screens.removeElement(screen);
        screens.addElement(screen);
    }

    public static void hide(BaseScreen screen) {
        screens.removeElement(screen);
    }

    public static void showMessage(String text) {
        dialog.show(text, null, 0);
        // Both soft keys then run the left one's command.
        dialog.rightCommand.command = dialog.leftCommand.command;
        dialog.run();
    }

    public static void showConfirm(String text, GameCommand command) {
        dialog.show(text, command, 0);
        dialog.run();
    }

    public static void showWaiting(String text) {
        dialog.show(text, null, 1);
        dialog.run();
    }

    public static void closeDialog() {
        dialog.hide();
    }

    // The screens as they stand, while the reader thread may show or close some
    private static Object[] shownScreens() {
        // Holding the Vector's lock across size and copyInto keeps another thread from changing
        // its length between the two calls.
        synchronized (screens) {
            Object shown[] = new Object[screens.size()];
            screens.copyInto(shown);
            return shown;
        }
    }

    public void run() {
        while (true) {
            Object shown[] = shownScreens();
            // Goes from the top screen down over a copy, so screens shown or hidden meanwhile
            // don't disturb this pass.
            for (int i = shown.length - 1; i >= 0; i--) {
                ((BaseScreen) shown[i]).update(50);
            }
            repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics graphics) {
        background.paint(graphics);
        Object shown[] = shownScreens();
        // the dialog is drawn over the screen below it
        int from = shown.length - 1;
        // With screens [home, farm, dialog], from drops from 2 to 1, so farm and then the dialog
        // are painted; with only the dialog, from stays 0; with no screens, from is -1 and the
        // loop below paints nothing.
        if (from > 0 && shown[from] == dialog) {
            from--;
        }
        for (int i = Math.max(from, 0); i < shown.length; i++) {
            ((BaseScreen) shown[i]).paint(graphics);
        }
        menu.paint(graphics);
    }

    public void keyPressed(int keyCode) {
        // Soft keys stay raw codes so screens can match LEFT_SOFT and RIGHT_SOFT; every other code
        // becomes a game action such as UP or FIRE.
        int key = keyCode == BaseScreen.LEFT_SOFT || keyCode == BaseScreen.RIGHT_SOFT ? keyCode : getGameAction(keyCode);
        if (menu.visible) {
            menu.keyPressed(key);
        } else if (screens.size() > 0) {
            ((BaseScreen) screens.lastElement()).keyPressed(key);
        }
    }
}
