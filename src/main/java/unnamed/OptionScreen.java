package unnamed;

import java.util.Vector;

// The effects flag (fish and Effect animation), kept in RecordStorage "Option", and clearing the cached data
public final class OptionScreen extends BaseScreen {
    /**
     * Built on first use, so the stored flag is read only once.
     */
    private static OptionScreen instance;
    public boolean enabled;

    private OptionScreen() {
        byte data[] = RecordStorage.load("Option");
        // No record, or a failed read, means effects on; otherwise only byte value 1 is on.
        enabled = data == null || data[0] == 1;
        title = "T\u00F9y ch\u1ECDn";
        rows = new Vector();
        rows.addElement(new MenuItem("", new ToggleFlagCommand(this)));
        rows.addElement(new MenuItem("L\u01B0u", new RefreshCommand(this)));
        rows.addElement(new MenuItem("X\u00F3a d\u1EEF li\u1EC7u", new ConfirmCommand("X\u00F3a to\u00E0n b\u1ED9 d\u1EEF li\u1EC7u \u0111\u00E3 t\u1EA3i?", new ClearDataCommand())));
        rightCommand = new MenuItem("Quay l\u1EA1i", new CloseDialogCommand(this));
        // Fills the toggle row's empty label and writes the flag straight away.
        refresh();
    }

    public static OptionScreen getInstance() {
        if (instance == null) {
            instance = new OptionScreen();
        }
        return instance;
    }

    // Row labels from the flag, and the flag kept
    public final void refresh() {
        ((MenuItem) rows.elementAt(0)).label = "Hi\u1EC7u \u1EE9ng: " + (enabled ? "B\u1EADt" : "T\u1EAFt");
        // Always one byte, so data[0] exists whenever a record was saved here.
        RecordStorage.save("Option", new byte[] { (byte) (enabled ? 1 : 0) });
    }
}
