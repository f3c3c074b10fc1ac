package unnamed;

// Asks to confirm; OK runs the given command
final class ConfirmCommand implements GameCommand {
    ConfirmCommand(String text, GameCommand onOK) {
        this.text = text;
        this.onOK = onOK;
    }

    public final void run() {
        // The dialog's OK runs onOK. This command itself sends nothing.
        main.GameCanvas.showConfirm(text, onOK);
    }

    private final String text;
    private final GameCommand onOK;
}
