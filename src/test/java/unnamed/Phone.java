/*
 * Starts the game once per test run in a headless emulator and drives it through key presses,
 * while a separate GameServer process answers its requests on port 19091. start launches that
 * process, collects each line it prints into serverLog, writes a JAD naming the server, starts the
 * MIDlet and waits for the farm screen. The other methods read the shared static state: the
 * server's log, the GameCanvas screen stack, its dialog and its popup menu. Every helper that
 * presses keys needs start to have finished, because before that canvas and farm are null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import main.GameCanvas;
import main.LongVuongMidlet;

/** The game started once per test run, as Headless starts it, against the stand-in server; keys pressed on its canvas. */
final class Phone {
    /**
     * Filled by the reader thread and read by the test thread, so every access locks the list
     * itself.
     */
    static final List<String> serverLog = new ArrayList<String>();
    /**
     * A non-null canvas marks the game as started; start is synchronized and returns early, so
     * later test classes reuse the same game and server.
     */
    static Canvas canvas;
    static FarmScreen farm;

    static synchronized void start() throws Exception {
        if (canvas != null) {
            return;
        }
        // Runs the server's single source file with this JVM's own java, and merges stderr into
        // stdout so that one reader sees both.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "19091")
            .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Drains the server's output into serverLog until the stream ends; a read error just ends
        // the thread.
        new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null;) {
                    synchronized (serverLog) {
                        serverLog.add(line);
                    }
                }
            } catch (Exception e) {
            }
        }).start();
        // The MIDlet must not connect before the server has printed that it is listening.
        waitFor(() -> log(0).contains("Listening on 19091"));
        File jad = File.createTempFile("longvuong", ".jad");
        try (FileWriter w = new FileWriter(jad)) {
            w.write("Server-Url: socket://localhost:19091\n");
        }
        // Headless keeps its Common in a private field; reading it lets initParams take this
        // argument list in place of a command line.
        Field field = Headless.class.getDeclaredField("emulator");
        field.setAccessible(true);
        Common emulator = (Common) field.get(new Headless());
        emulator.initParams(new ArrayList<String>(Arrays.asList("--usesystemclassloader", "--rms", "memory", "--propertiesjad", jad.getPath(),
            "main.LongVuongMidlet")), new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
            J2SEDevice.class);
        emulator.initMIDlet(true);
        // The farm on top of the screen stack means login and the first sync have finished.
        waitFor(() -> GameCanvas.screens.size() > 0 && GameCanvas.screens.lastElement() == LongVuongMidlet.farm);
        farm = LongVuongMidlet.farm;
        canvas = (Canvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** The stand-in's lines from the index on. */
    static List<String> log(int from) {
        synchronized (serverLog) {
            return new ArrayList<String>(serverLog.subList(from, serverLog.size()));
        }
    }

    static int logSize() {
        synchronized (serverLog) {
            return serverLog.size();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 polls of 50 ms, so about 10 s; the condition is checked once more after the
        // loop, because the last sleep may have made it true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            // Shows only the last 8 server lines; Math.max keeps the start at 0 when fewer lines
            // exist.
            throw new AssertionError("timed out; the stand-in's log: " + log(Math.max(0, logSize() - 8)));
        }
        Thread.sleep(30); // lets the rest of the answer be dispatched
    }

    /** "Tải lại"'s own command; returns the requests of the sync that follows. */
    static List<String> reload() throws Exception {
        // Taken before the command runs, so only the lines of this sync are returned.
        int from = logSize();
        new LoadingCommand(null).run();
        waitFor(() -> top() != GameCanvas.dialog && log(from).contains("GET_FARM 1"));
        return log(from);
    }

    /** Presses soft keys (BaseScreen.LEFT_SOFT, RIGHT_SOFT) or game actions (Canvas.UP, FIRE...). */
    static void press(int... keys) {
        for (int key : keys) {
            ((GameCanvas) canvas).keyPressed(key < 0 ? key : canvas.getKeyCode(key));
        }
    }

    static BaseScreen top() {
        return (BaseScreen) GameCanvas.screens.lastElement();
    }

    /** The text of the dialog on top, or "" */
    static String dialogText() throws Exception {
        if (top() != GameCanvas.dialog) {
            return "";
        }
        // lines is private, so it is read by reflection and joined with spaces.
        Field lines = DialogScreen.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return String.join(" ", (String[]) lines.get(GameCanvas.dialog));
    }

    static void waitForDialog(String text) throws Exception {
        waitFor(() -> {
            try {
                return dialogText().contains(text);
            } catch (Exception e) {
                // A failed reflective read counts as "not yet", so waitFor keeps polling.
                return false;
            }
        });
    }

    /** Moves the selection of the open popup menu to the row with the label, and picks it. */
    static void choose(String label) {
        PopupMenu menu = GameCanvas.menu;
        assertTrue("a menu for " + label + " over " + top(), menu.visible);
        // Starting from row 0 makes the downward search cover the whole menu.
        while (menu.selected > 0) {
            press(Canvas.UP);
        }
        while (!((MenuItem) menu.items.elementAt(menu.selected)).label.startsWith(label)) {
            // Fails at the last row rather than pressing DOWN forever when no label matches.
            assertTrue(label + " in the menu", menu.selected < menu.items.size() - 1);
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** On the farm: the cursor to the plot, then the tool from the tool list. */
    static void tool(int plot, String label) {
        // Plots run in rows of 6, so dividing by 6 gives the row. For plot 5 with the cursor on 0,
        // both give row 0, so no DOWN is pressed and RIGHT is pressed five times.
        if (farm.selection[0] / 6 != plot / 6) {
            press(Canvas.DOWN);
        }
        while (farm.selection[0] < plot) {
            press(Canvas.RIGHT);
        }
        while (farm.selection[0] > plot) {
            press(Canvas.LEFT);
        }
        press(BaseScreen.LEFT_SOFT);
        choose(label);
    }
}
