/*
 * Talks to the game server over one socket from its own thread. connect stores the address and
 * starts run, which opens the streams, logs in, then reads answers until the connection fails.
 * Each answer starts with a command byte that dispatch switches on. dispatch reads that answer's
 * fields and stores them in DataCache, the farm, the player info or the room list, or shows a
 * message. Commands call the sendX methods after opening the waiting dialog. dispatch closes that
 * dialog when a farm, money or room answer arrives outside the login sync.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameCanvas;
import main.LongVuongMidlet;

// The game server's socket: one sendX per request, and a reader thread that dispatches the answers
public final class GameClient implements Runnable {
    /**
     * Built when the class loads; getInstance hands every caller this one connection.
     */
    private static GameClient instance = new GameClient();
    private String url;
    private DataInputStream in;
    private DataOutputStream out;
    // from login until the farm has come
    private boolean syncing;

    public static GameClient getInstance() {
        return instance;
    }

    /**
     * Returns at once; the socket opens on the new thread, so the streams exist only once run has
     * got that far.
     */
    public final void connect(String url) {
        this.url = url;
        new Thread(this).start();
    }

    public final void run() {
        StreamConnection connection = null;
        try {
            connection = (StreamConnection) Connector.open(url);
            in = connection.openDataInputStream();
            out = connection.openDataOutputStream();
            // Login is the first request: command 1, carrying the value from GameAssets.readCpid
            // in one byte.
            send(1, GameAssets.readCpid(), 1, 0, 0);
            // The loop ends only through an exception, such as the server closing the stream,
            // which leads to the catch below.
            while (true) {
                dispatch(in.readByte());
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameCanvas.showMessage("Kh\u00F4ng k\u1EBFt n\u1ED1i \u0111\u01B0\u1EE3c m\u00E1y ch\u1EE7");
            // Errors while closing are ignored, and the reader thread then ends.
            try {
                connection.close();
                in.close();
                out.close();
            } catch (Exception closed) {
            }
        }
    }

    // A command byte, then up to two fields of 1, 2 or 4 bytes (size 0: none)
    private synchronized void send(int command, int a, int sizeA, int b, int sizeB) {
        // Synchronized, so requests from different threads don't interleave their bytes. For
        // example, sendPlantSeed(4, 17) writes 6, then 0 4, then 0 17: five bytes, high byte
        // first.
        try {
            out.writeByte(command);
            write(a, sizeA);
            write(b, sizeB);
            out.flush();
        } catch (Exception e) {
            // A failed write shows a message and returns; the caller is not told.
            GameCanvas.showMessage("M\u1EA5t k\u1EBFt n\u1ED1i m\u00E1y ch\u1EE7");
        }
    }

    /**
     * Only the low bytes of value are sent: writeByte(300) sends 44. Any size other than 1, 2 or 4
     * writes nothing.
     */
    private void write(int value, int size) throws IOException {
        if (size == 1) {
            out.writeByte(value);
        } else if (size == 2) {
            out.writeShort(value);
        } else if (size == 4) {
            out.writeInt(value);
        }
    }

    public final void sendGetSkyImage(int index) {
        send(2, index, 2, 0, 0);
    }

    public final void sendGetItemVersions() {
        send(3, 0, 0, 0, 0);
    }

    public final void sendGetItemList(int type) {
        send(4, type, 1, 0, 0);
    }

    public final void sendGetFarm(int playerId) {
        send(5, playerId, 4, 0, 0);
    }

    public final void sendPlantSeed(int plot, int typeId) {
        send(6, plot, 2, typeId, 2);
    }

    public final void sendClearPlot(int plot, int item) {
        send(7, plot, 2, item, 2);
    }

    public final void sendCatchPest(int ownerId, int plot) {
        send(8, ownerId, 4, plot, 2);
    }

    public final void sendHarvestAll() {
        send(9, 0, 0, 0, 0);
    }

    public final void sendWaterAll() {
        send(10, 0, 0, 0, 0);
    }

    public final void sendCollectMoney() {
        send(11, 0, 0, 0, 0);
    }

    public final void sendBuy(int category, int id) {
        send(12, category, 1, id, 2);
    }

    public final void sendGetRooms() {
        send(13, 0, 0, 0, 0);
    }

    /**
     * The byte id widens to an int and goes out as the same single byte.
     */
    public final void sendJoinRoom(byte id) {
        send(14, id, 1, 0, 0);
    }

    public final void sendFindTable() {
        send(15, 0, 0, 0, 0);
    }

    public final void sendExchangeCoin() {
        send(16, 0, 0, 0, 0);
    }

    public final void sendReload() {
        send(17, 0, 0, 0, 0);
    }

    /**
     * The stream carries no lengths, so each case must read exactly the fields the server sent for
     * its command, in this order, or every later answer is misread. A command with no case reads
     * nothing.
     */
    private void dispatch(int command) throws IOException {
        DataCache cache = DataCache.getInstance();
        Vector list = new Vector();
        switch (command) {
        case 1: // LOGIN_OK
            // Starts the sync; the player's id and then name replace m_myPlayerInfo.
            syncing = true;
            PlayerInfo player = new PlayerInfo();
            player.id = in.readInt();
            player.name = in.readUTF();
            LongVuongMidlet.m_myPlayerInfo = player;
            break;
        case 2: // SKY_LIST
            // A count of zero or less yields an empty list, which is still handed to the cache.
            for (int n = in.readShort(); n > 0; n--) {
                SkyImage image = new SkyImage();
                image.index = in.readShort();
                image.version = in.readShort();
                list.addElement(image);
            }
            cache.setSkyImages(list);
            break;
        case 3: // SKY_IMAGE
            SkyImage image = new SkyImage();
            image.index = in.readShort();
            image.version = in.readShort();
            // An int length comes first, then readFully blocks until all of the image's bytes have
            // arrived.
            image.data = new byte[in.readInt()];
            in.readFully(image.data);
            cache.saveSkyImage(image);
            break;
        case 4: // ITEM_VERSIONS
            for (int n = in.readShort(); n > 0; n--) {
                SpecialItem item = new SpecialItem();
                item.type = in.readByte();
                item.name = in.readUTF();
                item.version = in.readInt();
                list.addElement(item);
            }
            cache.updateItems(list);
            break;
        case 5: // ITEM_LIST
            readItemList(in.readByte(), list);
            break;
        case 6: // INVENTORY
            for (int n = in.readShort(); n > 0; n--) {
                list.addElement(readInventoryItem());
            }
            cache.sortInventory(list);
            break;
        case 7: // FARM
            FarmScreen farm = LongVuongMidlet.farm;
            farm.ownerId = in.readInt();
            // The count must not exceed the 12 plots; plots past the count keep their previous
            // crops.
            for (int i = 0, n = in.readShort(); i < n; i++) {
                Crop crop = farm.plots[i].crop;
                crop.typeId = in.readShort();
                crop.state = in.readByte();
                crop.dry = in.readBoolean();
                crop.pestType = in.readByte();
                crop.hasPest = in.readBoolean();
                crop.money = in.readShort();
            }
            // This runs only on the first farm answer after login, and only if home is not yet
            // shown: home goes on the stack, then the farm above it.
            if (syncing && !GameCanvas.screens.contains(LongVuongMidlet.home)) {
                LongVuongMidlet.home.run();
                farm.run();
            }
            syncing = false;
            break;
        case 8: // MONEY
            // Three currencies; FarmScreen shows the first two.
            for (int i = 0; i < 3; i++) {
                LongVuongMidlet.m_myPlayerInfo.currency[i] = in.readInt();
            }
            break;
        case 9: // ADD_ITEM
            // Java evaluates arguments left to right, so the byte and the two shorts are read in
            // the order they were sent; USE_ITEM below relies on the same order.
            cache.addItem(in.readByte(), in.readShort(), in.readShort());
            break;
        case 10: // USE_ITEM
            cache.consumeItem(in.readByte(), in.readShort(), in.readShort());
            break;
        case 11: // ROOMS
            for (int n = in.readShort(); n > 0; n--) {
                RoomInfo room = new RoomInfo();
                // Each room is an id byte, a name and an int minimum of coins.
                room.id = in.readByte();
                room.name = in.readUTF();
                room.minCoin = in.readInt();
                list.addElement(room);
            }
            RoomListScreen.getInstance().setRooms(list);
            break;
        case 12: // MESSAGE
            GameCanvas.showMessage(in.readUTF());
            break;
        }
        // an answer to a request the user waits on
        if (!syncing && (command == 7 || command == 8 || command == 11)) {
            GameCanvas.closeDialog();
        }
    }

    private InventoryItem readInventoryItem() throws IOException {
        // Every entry carries these four fields, fishType included, whatever its category; only
        // fish use fishType.
        int category = in.readByte();
        int id = in.readShort();
        int count = in.readShort();
        int fishType = in.readByte();
        InventoryItem item;
        switch (category) {
        case 0:
            item = new FlowerStack();
            break;
        case 1:
            item = new PotStack();
            break;
        case 2:
            // Category 2 becomes a FishSprite built from the id, with its fish type narrowed to a
            // short.
            FishSprite fish = new FishSprite(id);
            fish.fishType = (short) fishType;
            item = fish;
            break;
        case 3:
            item = new ToyStack();
            break;
        case 4:
            item = new WormStack();
            break;
        case 5:
            item = new FertilizerStack();
            break;
        default:
            item = new AvatarStack();
        }
        item.category = category;
        item.id = id;
        item.count = count;
        return item;
    }

    // The list in the layout that DataCache's saveX writes
    private void readItemList(int type, Vector list) throws IOException {
        // Reads the count, then one entry in the type's layout. It stores the list through that
        // type's saveX, and last records the type with saveItemType, which runs for any type.
        DataCache cache = DataCache.getInstance();
        for (int n = in.readShort(); n > 0; n--) {
            TooltipItem item;
            switch (type) {
            case 0:
                Flower flower = new Flower();
                flower.type = in.readByte();
                flower.id = in.readShort();
                flower.name = in.readUTF();
                flower.cost = in.readShort();
                flower.growTime = in.readShort();
                // Flowers take their two values between growTime and harvestCount; their ids are
                // shorts, while animals, headers and special items read a byte.
                readValues(flower);
                flower.harvestCount = in.readShort();
                flower.seedCost = in.readShort();
                flower.sellPrice = in.readInt();
                flower.yield = in.readShort();
                flower.waterNeed = in.readShort();
                flower.level = in.readShort();
                item = flower;
                break;
            case 1:
                Pot pot = new Pot();
                pot.type = in.readByte();
                pot.id = in.readShort();
                pot.name = in.readUTF();
                pot.cost = in.readShort();
                readValues(pot);
                pot.capacity = in.readShort();
                pot.slots = in.readShort();
                pot.level = in.readShort();
                item = pot;
                break;
            case 2:
                Animal animal = new Animal();
                animal.type = in.readByte();
                animal.id = in.readByte();
                animal.name = in.readUTF();
                readValues(animal);
                animal.price = in.readShort();
                animal.mood = in.readByte();
                animal.productTime = in.readShort();
                animal.stage = in.readByte();
                animal.level = in.readByte();
                animal.description = in.readUTF();
                item = animal;
                break;
            case 5:
                Fertilizer fertilizer = new Fertilizer();
                // Fertilizers read their level before the values; worms below read it after.
                readHeader(fertilizer);
                fertilizer.level = in.readByte();
                readValues(fertilizer);
                item = fertilizer;
                break;
            case 6:
                item = new SpecialItem();
                item.type = in.readByte();
                item.id = in.readByte();
                item.name = in.readUTF();
                break;
            default: // 3 toys, 4 worms, 7 avatars
                // Type 3 gives a RewardListPanel, 4 a Worm and any other type an Avatar; only
                // worms add a level byte.
                item = type == 3 ? new RewardListPanel() : type == 4 ? (TooltipItem) new Worm() : new Avatar();
                readHeader(item);
                readValues(item);
                if (type == 4) {
                    item.level = in.readByte();
                }
            }
            list.addElement(item);
        }
        switch (type) {
        case 0:
            cache.saveFlowers(list);
            break;
        case 1:
            cache.savePots(list);
            break;
        case 2:
            cache.saveAnimals(list);
            break;
        case 3:
            cache.saveToys(list);
            break;
        case 4:
            cache.saveWorms(list);
            break;
        case 5:
            cache.saveFertilizers(list);
            break;
        case 6:
            cache.saveSpecialItems(list);
            break;
        case 7:
            cache.saveAvatars(list);
            break;
        }
        DataCache.saveItemType(type);
    }

    // type, id, cost and name, as toys, worms, fertilizers and avatars begin
    private void readHeader(TooltipItem item) throws IOException {
        // Here cost comes before the name, the reverse of flowers and pots.
        item.type = in.readByte();
        item.id = in.readByte();
        item.cost = in.readShort();
        item.name = in.readUTF();
    }

    private void readValues(TooltipItem item) throws IOException {
        // Two ints go into values[0] and values[1], so TooltipItem's values must hold at least two
        // entries.
        item.values[0] = in.readInt();
        item.values[1] = in.readInt();
    }
}
