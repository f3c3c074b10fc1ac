/*
 * Joins the room at the list's selected index after showing a waiting notice. If the player's
 * currency slot 2 is below the room's minimum, a coin exchange is offered. Otherwise a join
 * request goes to the server.
 */
package unnamed;

import main.LongVuongMidlet;

final class JoinRoomCommand
    implements GameCommand
{

    JoinRoomCommand(RoomListScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        main.GameCanvas.showWaiting("Xin ch\u1EDD");
        RoomInfo room = (RoomInfo)RoomListScreen.getRooms(screen).elementAt(screen.selectedIndex);
        if(LongVuongMidlet.m_myPlayerInfo.getCurrency(2) < room.minCoin)
        {
            main.GameCanvas.showConfirm("B\u1EA1n kh\u00F4ng \u0111\u1EE7 GCoin \u0111\u1EC3 v\u00E0o tham gia ph\u00F2ng ch\u01A1i n\u00E0y, b\u1EA1n c\u00F3 mu\u1ED1n \u0111\u1ED5i GCoin?", new ExchangeCoinCommand(this));
        } else
        {
            // The room id is narrowed to a byte, so ids above 127 wrap to negative values.
            GameClient.getInstance().sendJoinRoom((byte)room.id);
        }
    }

    private final RoomListScreen screen;
}
