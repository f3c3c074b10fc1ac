/*
 * A parameterless action that a menu item holds and starts with run().
 */
package unnamed;

public interface GameCommand {
    public abstract void run();
}
