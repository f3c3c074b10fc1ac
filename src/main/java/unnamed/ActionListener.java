/*
 * Contract for a listener with two callbacks: one receives an action event, the other runs on
 * close.
 */
package unnamed;

public interface ActionListener
{
    public abstract void onAction(ActionEvent event);

    public abstract void onClose();
}
