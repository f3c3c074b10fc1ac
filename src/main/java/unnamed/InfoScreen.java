/*
 * Fills the base screen with read-only rows of player data plus one reload row, then shows it.
 */
package unnamed;

import java.util.Vector;

import main.LongVuongMidlet;

// The game's version and the player's name, id and money
public final class InfoScreen extends BaseScreen {
    public InfoScreen() {
        rightCommand = new MenuItem("Quay l\u1EA1i", new CloseDialogCommand(this));
    }

    public final void run() {
        // The player is read on every run, so reopening the screen shows current values.
        PlayerInfo player = LongVuongMidlet.m_myPlayerInfo;
        title = GameAssets.versionName;
        rows = new Vector();
        rows.addElement(new MenuItem("T\u00EAn: " + player.name, null));
        rows.addElement(new MenuItem("ID: " + player.id, null));
        rows.addElement(new MenuItem("Gold: " + player.getCurrency(0), null));
        rows.addElement(new MenuItem("Xu: " + player.getCurrency(1), null));
        rows.addElement(new MenuItem("GCoin: " + player.getCurrency(2), null));
        rows.addElement(new MenuItem("T\u1EA3i l\u1EA1i", new ConfirmCommand("B\u1EA1n c\u00F3 mu\u1ED1n t\u1EA3i l\u1EA1i d\u1EEF li\u1EC7u?", new LoadingCommand(this))));
        // Index 5 is the reload row, the only row with a command, so it starts selected.
        selectedIndex = 5;
        super.run();
    }
}
