/*
 * On first start, builds the canvas, the farm and the home menu, then opens a waiting dialog and
 * starts the server connection. Home is not shown here; GameClient shows it, with the farm above
 * it, when the first farm answer after login arrives.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BaseScreen;
import unnamed.DataCache;
import unnamed.FarmScreen;
import unnamed.GameAssets;
import unnamed.GameClient;
import unnamed.GameCommand;
import unnamed.InfoScreen;
import unnamed.MenuItem;
import unnamed.OptionScreen;
import unnamed.PlayerInfo;
import unnamed.RoomListScreen;
import unnamed.ShopScreen;

// Its run() is the home list's "Thoát"
public final class LongVuongMidlet extends MIDlet implements GameCommand {
    public static PlayerInfo m_myPlayerInfo;
    public static BaseScreen home;
    public static FarmScreen farm;
    private GameCanvas canvas;

    protected void startApp() {
        // startApp runs again after a pause, and this return keeps the screens and the connection
        // from being built twice.
        if (canvas != null) {
            return;
        }
        // The canvas comes first because FarmScreen's constructor reads the screen sizes it sets.
        canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        farm = new FarmScreen();
        home = new BaseScreen();
        home.title = GameAssets.versionName;
        home.rows = new Vector();
        home.rows.addElement(new MenuItem("V\u01B0\u1EDDn hoa", farm));
        home.rows.addElement(new MenuItem("C\u1EEDa h\u00E0ng", ShopScreen.getInstance()));
        home.rows.addElement(new MenuItem("Ph\u00F2ng ch\u01A1i", RoomListScreen.getInstance()));
        home.rows.addElement(new MenuItem("Th\u00F4ng tin", new InfoScreen()));
        home.rows.addElement(new MenuItem("T\u00F9y ch\u1ECDn", OptionScreen.getInstance()));
        home.rows.addElement(new MenuItem("Tho\u00E1t", this));
        // Only a label: while rows exist, FIRE runs the selected row instead, and a null command
        // does nothing anyway.
        home.centerCommand = new MenuItem("Ch\u1ECDn", null);
        GameCanvas.showWaiting("Xin ch\u1EDD");
        String url = getAppProperty("Server-Url");
        // The Server-Url application property overrides the local socket address.
        GameClient.getInstance().connect(url != null ? url : "socket://localhost:19000");
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        DataCache.getInstance().release();
    }

    /**
     * Frees DataCache, then tells the platform the midlet is done.
     */
    public void run() {
        destroyApp(true);
        notifyDestroyed();
    }
}
