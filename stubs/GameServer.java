/*
 * Stand-in for the Long Vương Garden game server (not the real server): one player, a small world of
 * definitions, generated sky images, an inventory, a farm and two rooms, with the game's rules applied to them.
 * It speaks the client's protocol (a command byte, then the fields) and prints one line per request.
 * Start: java stubs/GameServer.java [port]   (default port 19000)
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class GameServer {
    static final String[] REQUESTS = { "", "LOGIN", "GET_SKY_IMAGE", "GET_ITEM_VERSIONS", "GET_ITEM_LIST", "GET_FARM",
        "PLANT_SEED", "CLEAR_PLOT", "CATCH_PEST", "HARVEST_ALL", "WATER_ALL", "COLLECT_MONEY", "BUY", "GET_ROOMS",
        "JOIN_ROOM", "FIND_TABLE", "EXCHANGE_COIN", "RELOAD" };
    static final String[] TYPE_NAMES = { "Flower", "Pot", "Animal", "Toy", "Worm", "Fertilizer", "SpecialItem", "Avatar" };
    // Each list's layout, as the client's DataCache stores it: b byte, s short, i int, u UTF; ids are field 1,
    // names the first u, the Gold price the first i
    static final String[] LAYOUTS = { "bsussiississs", "bsusiisss", "bbuiisbsbbu", "bbsuii", "bbsuiib", "bbsubii", "bbu", "bbsuii" };
    static final Object[][][] DEFINITIONS = {
        { { 0, 1, "Hoa h\u1ed3ng", 10, 60, 20, 0, 3, 10, 30, 5, 2, 1 }, { 0, 2, "Hoa sen", 15, 90, 30, 0, 2, 15, 45, 4, 3, 1 },
          { 0, 3, "Hoa c\u00fac", 5, 30, 10, 0, 4, 5, 15, 6, 1, 1 } },
        { { 1, 1, "Ch\u1eadu \u0111\u1ea5t", 5, 50, 0, 4, 2, 1 }, { 1, 2, "Ch\u1eadu s\u1ee9", 10, 150, 1, 6, 3, 2 } },
        { { 1, 1, "C\u00e1 v\u00e0ng", 100, 0, 100, 1, 30, 0, 1, "B\u1eaft s\u00e2u xanh" },
          { 2, 2, "C\u00e1 h\u1ec1", 300, 0, 300, 1, 60, 0, 2, "B\u1eaft s\u00e2u \u0111\u1ecf" } },
        { { 3, 1, 10, "L\u00e2u \u0111\u00e0i", 200, 0 }, { 3, -99, 0, "T\u1ea7ng san h\u00f4", 0, 5 } },
        { { 4, 1, 5, "Giun \u0111\u1ecf", 20, 0, 1 } },
        { { 5, 1, 5, "Ph\u00e2n NPK", 1, 30, 0 } },
        { { 6, 1, "H\u1ed9p qu\u00e0" } },
        { { 7, 1, 0, "N\u00e0ng ti\u00ean c\u00e1", 500, 2 } } };
    // Frame sizes of the sky images; 4x4 frames each, but image 7, a single picture
    static final int[][] SKY = { { 31, 31 }, { 22, 22 }, { 33, 30 }, { 30, 20 }, { 21, 21 }, { 22, 20 }, { 17, 17 },
        { 176, 24 }, { 21, 21 }, { 21, 21 } };
    static final Object[][] ROOMS = { { 1, "Ph\u00f2ng th\u01b0\u1eddng", 0 }, { 2, "Ph\u00f2ng VIP", 100 } };

    // The world: money (Gold, Xu, GCoin), inventory rows {category, id, count, fishType},
    // plots {typeId, state, dry, pestType, hasPest, money}
    static int[] money = { 1000, 10, 0 };
    static List<int[]> inventory = new ArrayList<>();
    static int[][] plots = new int[12][];

    public static void main(String[] args) throws IOException {
        inventory.add(new int[] { 0, 1, 2, 0 });
        inventory.add(new int[] { 0, 2, 1, 0 });
        inventory.add(new int[] { 2, 1, 1, 1 });
        plots[0] = new int[] { 1, 3, 0, -1, 0, 0 };
        plots[1] = new int[] { 2, 1, 1, -1, 0, 0 };
        plots[2] = new int[] { 1, 2, 0, -1, 0, 50 };
        plots[3] = new int[] { 1, -49, 0, -1, 0, 0 };
        plots[4] = new int[] { 2, 2, 0, 1, 1, 0 };
        plots[5] = new int[] { 3, 1, 0, 2, 1, 0 };
        for (int i = 6; i < 12; i++) {
            clear(i);
        }
        ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 19000);
        System.out.println("Listening on " + server.getLocalPort());
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    static void clear(int plot) {
        plots[plot] = new int[] { -1, 0, 0, -1, 0, 0 };
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true) {
                int command = in.readByte();
                synchronized (GameServer.class) {
                    answer(command, in, out);
                }
                out.flush();
            }
        } catch (EOFException e) {
            System.out.println("Client left");
        } catch (IOException e) {
            System.out.println("Connection closed: " + e);
        }
    }

    static void answer(int command, DataInputStream in, DataOutputStream out) throws IOException {
        String name = command > 0 && command < REQUESTS.length ? REQUESTS[command] : "UNKNOWN " + command;
        int a = 0, b = 0;
        switch (command) {
        case 1: case 4: case 14: a = in.readByte(); break;
        case 2: a = in.readShort(); break;
        case 5: a = in.readInt(); break;
        case 6: case 7: a = in.readShort(); b = in.readShort(); break;
        case 8: a = in.readInt(); b = in.readShort(); break;
        case 12: a = in.readByte(); b = in.readShort(); break;
        }
        System.out.println(name + (command == 1 || command == 2 || command == 4 || command == 5 || command == 14 ? " " + a
            : command == 6 || command == 7 || command == 8 || command == 12 ? " " + a + " " + b : ""));
        switch (command) {
        case 1: case 17: // LOGIN, RELOAD
            out.writeByte(1);
            out.writeInt(1);
            out.writeUTF("Long V\u01b0\u01a1ng");
            sendMoney(out);
            out.writeByte(2);
            out.writeShort(SKY.length);
            for (int i = 0; i < SKY.length; i++) {
                out.writeShort(i);
                out.writeShort(1);
            }
            break;
        case 2: // GET_SKY_IMAGE
            byte[] png = skyImage(a);
            out.writeByte(3);
            out.writeShort(a);
            out.writeShort(1);
            out.writeInt(png.length);
            out.write(png);
            break;
        case 3: // GET_ITEM_VERSIONS
            out.writeByte(4);
            out.writeShort(TYPE_NAMES.length);
            for (int t = 0; t < TYPE_NAMES.length; t++) {
                out.writeByte(t);
                out.writeUTF(TYPE_NAMES[t]);
                out.writeInt(1);
            }
            break;
        case 4: // GET_ITEM_LIST
            out.writeByte(5);
            out.writeByte(a);
            out.writeShort(DEFINITIONS[a].length);
            for (Object[] row : DEFINITIONS[a]) {
                for (int f = 0; f < row.length; f++) {
                    char kind = LAYOUTS[a].charAt(f);
                    if (kind == 'u') {
                        out.writeUTF((String) row[f]);
                    } else if (kind == 'b') {
                        out.writeByte((Integer) row[f]);
                    } else if (kind == 's') {
                        out.writeShort((Integer) row[f]);
                    } else {
                        out.writeInt((Integer) row[f]);
                    }
                }
            }
            break;
        case 5: // GET_FARM
            out.writeByte(6);
            out.writeShort(inventory.size());
            for (int[] item : inventory) {
                out.writeByte(item[0]);
                out.writeShort(item[1]);
                out.writeShort(item[2]);
                out.writeByte(item[3]);
            }
            sendFarm(out);
            break;
        case 6: // PLANT_SEED plot, flower id
            int[] seed = find(0, b);
            if (plots[a][0] != -1 || seed == null) {
                sendMessage(out, "Kh\u00f4ng th\u1ec3 gieo h\u1ea1t \u1edf \u00f4 n\u00e0y");
                break;
            }
            if (--seed[2] == 0) {
                inventory.remove(seed);
            }
            plots[a] = new int[] { b, 0, 0, -1, 0, 0 };
            sendItem(out, 10, 0, b);
            sendFarm(out);
            break;
        case 7: // CLEAR_PLOT
            clear(a);
            sendFarm(out);
            break;
        case 8: // CATCH_PEST owner, plot
            int pest = plots[b][3];
            boolean fish = false;
            for (int[] item : inventory) {
                fish |= item[0] == 2 && item[3] == pest;
            }
            if (plots[b][4] == 0 || !fish) {
                sendMessage(out, "Kh\u00f4ng b\u1eaft \u0111\u01b0\u1ee3c s\u00e2u");
                break;
            }
            plots[b][3] = -1;
            plots[b][4] = 0;
            sendFarm(out);
            break;
        case 9: case 10: case 11: // HARVEST_ALL, WATER_ALL, COLLECT_MONEY: 1 Xu each
            if (money[1] < 1) {
                sendMessage(out, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu");
                break;
            }
            money[1]--;
            for (int i = 0; i < plots.length; i++) {
                if (command == 9 && plots[i][0] != -1 && plots[i][1] == 3) {
                    clear(i);
                } else if (command == 10) {
                    plots[i][2] = 0;
                } else if (command == 11) {
                    money[0] += plots[i][5];
                    plots[i][5] = 0;
                }
            }
            sendFarm(out);
            sendMoney(out);
            break;
        case 12: // BUY category, id
            Object[] definition = null;
            for (Object[] row : DEFINITIONS[a]) {
                if (((Integer) row[1]) == b) {
                    definition = row;
                }
            }
            int price = (Integer) definition[LAYOUTS[a].indexOf('i')];
            if (money[0] < price) {
                sendMessage(out, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Gold");
                break;
            }
            money[0] -= price;
            int[] owned = find(a, b);
            if (owned == null) {
                inventory.add(new int[] { a, b, 1, a == 2 ? (Integer) definition[0] : 0 });
            } else {
                owned[2]++;
            }
            sendItem(out, 9, a, b);
            sendMoney(out);
            break;
        case 13: // GET_ROOMS
            out.writeByte(11);
            out.writeShort(ROOMS.length);
            for (Object[] room : ROOMS) {
                out.writeByte((Integer) room[0]);
                out.writeUTF((String) room[1]);
                out.writeInt((Integer) room[2]);
            }
            break;
        case 14: // JOIN_ROOM
            for (Object[] room : ROOMS) {
                if ((Integer) room[0] == a) {
                    sendMessage(out, money[2] < (Integer) room[2] ? "B\u1ea1n kh\u00f4ng \u0111\u1ee7 GCoin"
                        : "B\u1ea1n \u0111\u00e3 v\u00e0o " + room[1]);
                }
            }
            break;
        case 15: // FIND_TABLE: the stand-in hosts no game tables
            sendMessage(out, "Ch\u01b0a c\u00f3 b\u00e0n ch\u01a1i tr\u1ed1ng");
            break;
        case 16: // EXCHANGE_COIN: 1 Xu for 100 GCoin
            if (money[1] < 1) {
                sendMessage(out, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu");
                break;
            }
            money[1]--;
            money[2] += 100;
            sendMoney(out);
            break;
        }
    }

    static int[] find(int category, int id) {
        for (int[] item : inventory) {
            if (item[0] == category && item[1] == id) {
                return item;
            }
        }
        return null;
    }

    static void sendItem(DataOutputStream out, int command, int category, int id) throws IOException {
        out.writeByte(command);
        out.writeByte(category);
        out.writeShort(id);
        out.writeShort(1);
    }

    static void sendMoney(DataOutputStream out) throws IOException {
        out.writeByte(8);
        for (int m : money) {
            out.writeInt(m);
        }
    }

    static void sendMessage(DataOutputStream out, String text) throws IOException {
        out.writeByte(12);
        out.writeUTF(text);
    }

    static void sendFarm(DataOutputStream out) throws IOException {
        out.writeByte(7);
        out.writeInt(1);
        out.writeShort(plots.length);
        for (int[] p : plots) {
            out.writeShort(p[0]);
            out.writeByte(p[1]);
            out.writeBoolean(p[2] != 0);
            out.writeByte(p[3]);
            out.writeBoolean(p[4] != 0);
            out.writeShort(p[5]);
        }
    }

    // A PNG of 4x4 frames of the image's frame size, each a coloured disc on its own square
    static byte[] skyImage(int index) throws IOException {
        int w = SKY[index][0], h = SKY[index][1], n = index == 7 ? 1 : 4;
        BufferedImage image = new BufferedImage(w * n, h * n, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (int f = 0; f < n * n; f++) {
            int x = f % n * w, y = f / n * h;
            g.setColor(Color.getHSBColor(index / 10f + f / 40f, 0.5f, 0.6f));
            g.fillRect(x, y, w, h);
            g.setColor(Color.getHSBColor(index / 10f + f / 40f, 0.8f, 1f));
            g.fillOval(x + 2, y + 2, w - 4, h - 4);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
