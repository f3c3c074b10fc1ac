package unnamed;

// Closes a dialog, or any screen it is given
final class CloseDialogCommand implements GameCommand {
    CloseDialogCommand(BaseScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Hiding a screen that is not in the stack does nothing.
        screen.hide();
    }

    private final BaseScreen screen;
}
