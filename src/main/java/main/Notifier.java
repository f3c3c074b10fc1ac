/*
 * Shows text in the shared message dialog through GameCanvas.
 */
package main;

public final class Notifier {
    public static void show(String text) {
        GameCanvas.showMessage(text);
    }
}
