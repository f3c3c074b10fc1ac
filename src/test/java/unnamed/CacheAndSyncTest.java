/*
 * Checks the client's logged requests: a first start downloads every sky image and item list, and
 * a restart asks only for missing stores. It also checks that lists saved to RecordStorage load
 * back byte for byte and that inventory is filed by category.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;

public class CacheAndSyncTest {
    /**
     * Phone.start runs once for the class, so all tests here share its state and record stores.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void firstStartDownloadsEverythingAndShowsTheFarm() throws Exception {
        List<String> log = Phone.log(0);
        // The first sync ends at the first farm request, and LOGIN 1 is its second entry.
        List<String> sync = log.subList(0, log.indexOf("GET_FARM 1") + 1);
        assertEquals("LOGIN 1", sync.get(1));
        for (int i = 0; i < 10; i++) {
            assertTrue(sync.contains("GET_SKY_IMAGE " + i));
        }
        for (int t = 0; t < 8; t++) {
            assertTrue(sync.contains("GET_ITEM_LIST " + t));
        }
        // Item versions are asked for only after the last sky image.
        assertTrue(sync.indexOf("GET_ITEM_VERSIONS") > sync.indexOf("GET_SKY_IMAGE 9"));
        // Home is second from the top of the screen stack.
        assertEquals(LongVuongMidlet.home, GameCanvas.screens.elementAt(GameCanvas.screens.size() - 2));
        assertEquals(1, LongVuongMidlet.m_myPlayerInfo.id);
        assertEquals(12, Phone.farm.plots.length);
        assertEquals(1, FarmScreen.getMoneyPlots(Phone.farm.plots).size());
        assertEquals(-49, Phone.farm.plots[3].crop.state);
        FishSprite fish = (FishSprite) DataCache.getInstance().animalInventory.elementAt(0);
        assertEquals(1, fish.fishType);
        assertEquals("C\u00e1 v\u00e0ng", fish.name);
        int x = fish.motion.x, y = fish.motion.y;
        // The fish must move on its own, which shows that its motion is animated.
        Phone.waitFor(() -> fish.motion.x != x || fish.motion.y != y);
    }

    @Test
    public void restartLoadsCachedDataAndAsksOnlyForWhatIsMissing() throws Exception {
        // Deleting one sky store and one item store leaves exactly those two to fetch.
        RecordStorage.delete("Sky_BigImg3");
        RecordStorage.delete("ItemType4");
        assertEquals("[RELOAD, GET_SKY_IMAGE 3, GET_ITEM_VERSIONS, GET_ITEM_LIST 4, GET_FARM 1]", Phone.reload().toString());
        assertNotNull(RecordStorage.load("Sky_BigImg3"));

        // With nothing missing, a restart asks only for versions and the farm.
        assertEquals("[RELOAD, GET_ITEM_VERSIONS, GET_FARM 1]", Phone.reload().toString());
    }

    @Test
    public void whatHasNotComeIsNeitherReadNorTrusted() throws Exception {
        // A fresh DataCache holds no sky image before one is fetched.
        assertNull(new DataCache().getSkyImage(0));
        // the link drops before the worms' list comes
        Field out = GameClient.class.getDeclaredField("out");
        out.setAccessible(true);
        Object link = out.get(GameClient.getInstance());
        // With a byte sink in place of out, any request sent meanwhile never reaches the server.
        out.set(GameClient.getInstance(), new DataOutputStream(new ByteArrayOutputStream()));
        RecordStorage.delete("ItemType4");
        SpecialItem worms = new SpecialItem();
        worms.type = 4;
        worms.name = "Worm";
        worms.version = 1;
        Vector versions = new Vector();
        versions.addElement(worms);
        // The worms' version is announced while their store is empty and no reply can arrive.
        DataCache.getInstance().updateItems(versions);
        out.set(GameClient.getInstance(), link);
        // Knowing the version is not enough: the next start still asks for list 4.
        assertTrue(Phone.reload().contains("GET_ITEM_LIST 4"));
    }

    @Test
    public void unreachableServerShowsAMessage() throws Exception {
        // Port 1 on localhost is expected to refuse, so the connection fails and the error dialog
        // must appear.
        GameClient.getInstance().connect("socket://localhost:1");
        Phone.waitForDialog("Kh\u00F4ng k\u1EBFt n\u1ED1i");
        // The dialog is closed so it doesn't stay over the screens for later tests.
        GameCanvas.closeDialog();
    }

    @Test
    public void savedListsLoadBackFieldForField() throws Exception {
        // The seven definition stores, kept as bytes to compare after the round trip.
        String[] names = { "ListFlowerInfo", "ListPotInfo", "ListAnimalInfo", "ListToyInfo", "ListWormInfo", "ListFertilizerInfo", "ListAvatarInfo" };
        byte[][] saved = new byte[names.length][];
        for (int i = 0; i < names.length; i++) {
            saved[i] = RecordStorage.load(names[i]);
        }
        DataCache cache = new DataCache();
        cache.loadFlowers();
        cache.loadPots();
        cache.loadAnimals();
        cache.loadToys();
        cache.loadWorms();
        cache.loadFertilizers();
        cache.loadAvatars();
        // Spot checks that loading filled names, prices and values.
        assertEquals("Hoa sen", cache.findFlower(2).name);
        assertEquals(300, cache.findAnimal(2).price);
        assertEquals(5, cache.findToy(-99).values[1]);
        // Each list is copied into a new Vector and saved back over its own store.
        cache.saveFlowers(new Vector(cache.getFlowerList()));
        cache.savePots(new Vector(cache.getPotList()));
        cache.saveAnimals(new Vector(cache.getAnimalList()));
        cache.saveToys(new Vector(cache.getToyList()));
        cache.saveWorms(new Vector(cache.getWormList()));
        cache.saveFertilizers(new Vector(cache.getFertilizerList()));
        cache.saveAvatars(new Vector(cache.getAvatarList()));
        for (int i = 0; i < names.length; i++) {
            // Saving must reproduce the exact bytes that were loaded.
            assertArrayEquals(names[i], saved[i], RecordStorage.load(names[i]));
        }
    }

    @Test
    public void sortInventoryFilesItemsByCategoryWithTheirNames() throws Exception {
        DataCache cache = new DataCache();
        // The flower and avatar definitions are loaded first so that sorting can give items their
        // names.
        cache.loadFlowers();
        cache.loadAvatars();
        Vector items = new Vector();
        items.addElement(item(new FlowerStack(), 0, 2));
        items.addElement(item(new AvatarStack(), 7, 1));
        // Filing goes by category, not by class: a PotStack in category 6 does not reach
        // potInventory.
        items.addElement(item(new PotStack(), 6, 1));
        cache.sortInventory(items);
        // Sorting empties the input vector.
        assertEquals(0, items.size());
        assertEquals("Hoa sen", ((InventoryItem) cache.flowerInventory.elementAt(0)).name);
        assertEquals("N\u00e0ng ti\u00ean c\u00e1", ((InventoryItem) cache.avatarInventory.elementAt(0)).name);
        assertEquals(0, cache.potInventory.size());
    }

    /**
     * Sets category and id and returns the same item for inline use.
     */
    private static InventoryItem item(InventoryItem item, int category, int id) {
        item.category = category;
        item.id = id;
        return item;
    }
}
