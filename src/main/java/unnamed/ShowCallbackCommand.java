/*
 * Command that calls openSelected on the room list screen given at construction.
 */
package unnamed;

final class ShowCallbackCommand
    implements GameCommand
{

    ShowCallbackCommand(RoomListScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.openSelected();
    }

    private final RoomListScreen screen;
}
