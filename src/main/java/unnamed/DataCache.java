/*
 * Holds one shared cache of the game's item definition lists, the player's inventory vectors for
 * each category and the decoded sky images, and stores the definition lists and sky images as
 * RecordStorage records. Sync runs in two phases. First, updateItems or setSkyImages compares each
 * incoming version with the stored one, loads current data from storage, marks the rest as changed
 * in the SyncManager and counts them in pendingSaves. Then each later save method writes its
 * record, lowers the counter and, at zero, calls the next SyncManager step. The inventory methods
 * copy names and prices from the definition lists, so those lists must be loaded or saved first.
 * Category codes are the same throughout: 0 flower, 1 pot, 2 animal, 3 toy, 4 worm, 5 fertilizer,
 * 6 special item, 7 avatar.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.LongVuongMidlet;
import main.Notifier;

/**
 * Singleton data cache for game items, inventory, and sky images.
 * Stores item lists (animals, toys, pots, flowers, etc.) in memory
 * and persists them to RecordStorage with version-based sync.
 */
public final class DataCache {

	// ── Singleton ───────────────────────────────────────────────────

	private static int pendingSaves = 0;
	// item type versions whose list is still awaited
	private static Hashtable itemTypes = new Hashtable();
	/**
	 * Static, so it covers the whole cache: release sets it so that a second call returns at once,
	 * and clearAllData clears it.
	 */
	public static boolean released = false;
	/**
	 * Created when the class is initialised, so getInstance never returns null and every caller
	 * shares the same lists, inventories and counters.
	 */
	private static DataCache instance = new DataCache();

	public static DataCache getInstance() {
		return instance;
	}

	// ── Inventory vectors (public) ──────────────────────────────────

	public Vector potInventory = new Vector();
	/**
	 * Like the other inventory vectors, this one is refilled by sortInventory and changed in place
	 * by addItem and consumeItem. This class never replaces the reference, so holders of it see
	 * those changes.
	 */
	public Vector flowerInventory = new Vector();
	public Vector animalInventory = new Vector();
	public Vector toyInventory = new Vector();
	public Vector fertilizerInventory = new Vector();
	public Vector wormInventory = new Vector();
	public Vector avatarInventory = new Vector();

	// Partly cleared by resetCache
	public Vector spareVectorA;
	/**
	 * resetCache nulls A, C, D, E, F and G, while B and H keep whatever they hold.
	 */
	public Vector spareVectorB;
	public Vector spareVectorC;
	public Vector spareVectorD;
	public Vector spareVectorE;
	public Vector spareVectorF;
	public Vector spareVectorG;
	public Vector spareVectorH;

	/**
	 * A null vector is ignored. Otherwise the vector object is kept and only emptied, so any other
	 * holder of the same reference also sees it empty.
	 */
	public static void clearVector(Vector items) {
		if (items != null) {
			items.removeAllElements();
		}
	}

	// ── Item definition vectors (private) ───────────────────────────

	private Vector animalList;

	/**
	 * As with every definition list, null means not loaded. Each loadX method returns early while
	 * its list is non-null, and each findX returns null while it is null.
	 */
	private Vector toyList;

	private Vector potList;

	private Vector flowerList;

	private Vector fertilizerList;

	private Vector wormList;

	private Vector specialItemList;

	private Vector avatarList;

	/**
	 * Releases every loaded item definition; runs only once until
	 * clearAllData resets the flag.
	 */
	public final void release() {
		// The flag is checked and set before any list is walked, so later calls return here even
		// if an element's release throws. Only the elements are released; the list fields keep
		// their vectors.
		if (released) {
			return;
		}
		released = true;
		if (animalList != null) {
			int size = animalList.size();
			for (int i = 0; i < size; i++) {
				((Animal) animalList.elementAt(i)).release();
			}
		}
		if (toyList != null) {
			int size = toyList.size();
			for (int i = 0; i < size; i++) {
				((RewardListPanel) toyList.elementAt(i)).release();
			}
		}
		if (potList != null) {
			int size = potList.size();
			for (int i = 0; i < size; i++) {
				((Pot) potList.elementAt(i)).release();
			}
		}
		if (flowerList != null) {
			int size = flowerList.size();
			for (int i = 0; i < size; i++) {
				((Flower) flowerList.elementAt(i)).release();
			}
		}
		if (fertilizerList != null) {
			int size = fertilizerList.size();
			for (int i = 0; i < size; i++) {
				((Fertilizer) fertilizerList.elementAt(i)).release();
			}
		}
		if (wormList != null) {
			int size = wormList.size();
			for (int i = 0; i < size; i++) {
				((Worm) wormList.elementAt(i)).release();
			}
		}
		if (specialItemList != null) {
			int size = specialItemList.size();
			for (int i = 0; i < size; i++) {
				((SpecialItem) specialItemList.elementAt(i)).release();
			}
		}
		if (avatarList != null) {
			int size = avatarList.size();
			for (int i = 0; i < size; i++) {
				((Avatar) avatarList.elementAt(i)).release();
			}
		}
	}

	/**
	 * Sorts inventory items by category and resolves their names from
	 * the loaded item definitions. Consumes the input vector.
	 * Category: 0=flower, 1=pot, 2=animal, 3=toy, 4=worm, 5=fertilizer, 7=avatar
	 */
	public final void sortInventory(Vector items) {
		// All seven inventory vectors are emptied first, so the result reflects only the incoming
		// list. A stack added earlier by addItem is dropped unless it appears again in items.
		animalInventory.removeAllElements();
		potInventory.removeAllElements();
		flowerInventory.removeAllElements();
		toyInventory.removeAllElements();
		wormInventory.removeAllElements();
		fertilizerInventory.removeAllElements();
		avatarInventory.removeAllElements();

		// Items are read in order, so each category vector keeps the incoming order. The same
		// objects are moved, not copied.
		int size = items.size();
		for (int i = 0; i < size; i++) {
			InventoryItem item = (InventoryItem) items.elementAt(i);
			// Category 6 and any unlisted code match no case, so those items end up in no vector
			// once items is emptied. When a definition is missing, the item is still filed but
			// keeps its incoming name.
			switch (item.category) {
			case 0: // Flower
				flowerInventory.addElement(item);
				Flower flower = findFlower(item.id);
				if (flower != null) {
					item.name = flower.name;
				}
				break;
			case 1: // Pot
				potInventory.addElement(item);
				Pot pot = findPot(item.id);
				if (pot != null) {
					item.name = pot.name;
				}
				break;
			case 2: // Animal
				animalInventory.addElement(item);
				Animal animal = findAnimal(item.id);
				if (animal != null) {
					item.name = animal.name;
				}
				break;
			case 3: // Toy
				toyInventory.addElement(item);
				RewardListPanel toy = findToy(item.id);
				if (toy != null) {
					item.name = toy.name;
				}
				break;
			case 4: // Worm
				wormInventory.addElement(item);
				Worm worm = findWorm(item.id);
				if (worm != null) {
					item.name = worm.name;
				}
				break;
			case 5: // Fertilizer
				fertilizerInventory.addElement(item);
				Fertilizer fert = findFertilizer(item.id);
				if (fert != null) {
					item.name = fert.name;
				}
				break;
			case 7: // Avatar
				avatarInventory.addElement(item);
				Avatar avatar = findAvatar(item.id);
				if (avatar != null) {
					item.name = avatar.name;
					item.id = avatar.id;
				}
				break;
			}
		}
		// Emptying the caller's vector here is what consumes it. The items now live only in the
		// category vectors.
		items.removeAllElements();
	}

	/**
	 * Consumes (decrements) inventory quantity for a specific item.
	 * Removes the stack entirely if count reaches zero.
	 */
	public final void consumeItem(int category, int id, int amount) {
		// Zero or negative amounts return at once, so this method never raises a count.
		if (amount <= 0) {
			return;
		}
		// Categories 2 and 6 have empty cases and unknown codes match nothing, so those calls
		// change nothing.
		switch (category) {
		case 0: // Flower
			int flowerCount = flowerInventory.size();
			for (int i = 0; i < flowerCount; i++) {
				FlowerStack stack = (FlowerStack) flowerInventory.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					// Example: a stack with count 3 and amount 5 drops to -2, which is at most
					// zero, so the stack is removed. With amount 2 it would stay in place at 1.
					if (stack.count <= 0) {
						// The break after removal matters: the loop bound was read before the
						// vector shrank, so continuing would index past the new end.
						flowerInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		case 1: // Pot
			int potCount = potInventory.size();
			for (int i = 0; i < potCount; i++) {
				PotStack stack = (PotStack) potInventory.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					if (stack.count <= 0) {
						potInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		case 2: // Animal
			break;
		case 3: // Toy
			int toyCount = toyInventory.size();
			for (int i = 0; i < toyCount; i++) {
				ToyStack stack = (ToyStack) toyInventory.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					if (stack.count <= 0) {
						toyInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		case 4: // Worm
			int wormCount = wormInventory.size();
			for (int i = 0; i < wormCount; i++) {
				WormStack stack = (WormStack) wormInventory.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					if (stack.count <= 0) {
						wormInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		case 5: // Fertilizer
			int fertCount = fertilizerInventory.size();
			for (int i = 0; i < fertCount; i++) {
				FertilizerStack stack = (FertilizerStack) fertilizerInventory
						.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					if (stack.count <= 0) {
						fertilizerInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		case 6: // Special item
			break;
		case 7: // Avatar
			int avatarCount = avatarInventory.size();
			for (int i = 0; i < avatarCount; i++) {
				AvatarStack stack = (AvatarStack) avatarInventory.elementAt(i);
				if (stack.id == id) {
					stack.count -= amount;
					if (stack.count <= 0) {
						avatarInventory.removeElementAt(i);
						break;
					}
				}
			}
			break;
		}
	}

	/**
	 * Adds items to inventory. Stacks with existing listing if the item
	 * is already in inventory, otherwise creates a new inventory entry.
	 */
	public final void addItem(int category, int id, int quantity) {
		// found records whether an existing stack was topped up. In each case it decides between
		// adding to that stack and building a new one from the definition.
		boolean found = false;
		switch (category) {
		case 0: // Flower
			int flowerCount = flowerInventory.size();
			for (int i = 0; i < flowerCount; i++) {
				FlowerStack stack = (FlowerStack) flowerInventory.elementAt(i);
				if (stack.id == id) {
					// Example: an existing stack of 2 with quantity 3 becomes 5, and no new entry
					// is made.
					stack.count += quantity;
					found = true;
					break;
				}
			}
			if (!found) {
				// A new stack is made only when the definition list is loaded and holds the id.
				// Otherwise the call adds nothing and reports nothing.
				Flower flower = findFlower(id);
				if (flower != null) {
					FlowerStack newStack = new FlowerStack();
					newStack.id = id;
					newStack.count = quantity;
					// The new flower stack copies sell price, seed cost, level, name and harvest
					// count from the definition at this moment, so a later saveFlowers does not
					// update it.
					newStack.sellPrice = flower.sellPrice;
					newStack.seedCost = flower.seedCost;
					newStack.level = flower.level;
					newStack.name = flower.name;
					newStack.harvestCount = flower.harvestCount;
					flowerInventory.addElement(newStack);
				}
			}
			break;
		case 1: // Pot
			int potCount = potInventory.size();
			for (int i = 0; i < potCount; i++) {
				PotStack stack = (PotStack) potInventory.elementAt(i);
				if (stack.id == id) {
					stack.count += quantity;
					found = true;
					break;
				}
			}
			if (!found) {
				Pot pot = findPot(id);
				if (pot != null) {
					PotStack newStack = new PotStack();
					newStack.count = quantity;
					newStack.id = id;
					newStack.name = pot.name;
					potInventory.addElement(newStack);
				}
			}
			break;
		case 2: // Animal (unique, not stackable)
			// Animals are unique. If any FishSprite in the inventory already has this id, the
			// method returns, and a new one always gets count 1 whatever quantity was passed.
			int animalCount = animalInventory.size();
			for (int i = 0; i < animalCount; i++) {
				FishSprite fish = (FishSprite) animalInventory.elementAt(i);
				if (fish.id == id) {
					return;
				}
			}
			Animal animal = findAnimal(id);
			if (animal != null) {
				// The FishSprite takes its name, price and type from the Animal definition. Its id
				// is both passed to the constructor and set directly.
				FishSprite fish = new FishSprite(id);
				fish.id = id;
				fish.count = 1;
				fish.name = animal.name;
				fish.price = animal.price;
				fish.fishType = animal.type;
				animalInventory.addElement(fish);
			}
			break;
		case 3: // Toy
			int toyCount = toyInventory.size();
			for (int i = 0; i < toyCount; i++) {
				ToyStack stack = (ToyStack) toyInventory.elementAt(i);
				if (stack.id == id) {
					stack.count += quantity;
					found = true;
					break;
				}
			}
			if (!found) {
				RewardListPanel toy = findToy(id);
				if (toy != null) {
					ToyStack newStack = new ToyStack();
					newStack.id = id;
					newStack.count = quantity;
					newStack.name = toy.name;
					toyInventory.addElement(newStack);
				}
			}
			break;
		case 4: // Worm
			int wormCount = wormInventory.size();
			for (int i = 0; i < wormCount; i++) {
				WormStack stack = (WormStack) wormInventory.elementAt(i);
				if (stack.id == id) {
					stack.count += quantity;
					found = true;
					break;
				}
			}
			if (!found) {
				Worm worm = findWorm(id);
				if (worm != null) {
					WormStack newStack = new WormStack();
					newStack.id = id;
					newStack.count = quantity;
					newStack.name = worm.name;
					wormInventory.addElement(newStack);
				}
			}
			break;
		case 5: // Fertilizer
			int fertCount = fertilizerInventory.size();
			for (int i = 0; i < fertCount; i++) {
				FertilizerStack stack = (FertilizerStack) fertilizerInventory
						.elementAt(i);
				if (stack.id == id) {
					stack.count += quantity;
					found = true;
					break;
				}
			}
			if (!found) {
				Fertilizer fert = findFertilizer(id);
				if (fert != null) {
					FertilizerStack newStack = new FertilizerStack();
					newStack.id = id;
					newStack.count = quantity;
					newStack.name = fert.name;
					fertilizerInventory.addElement(newStack);
				}
			}
			break;
		case 6: // Special item
			break;
		case 7: // Avatar (unique, not stackable)
			// Avatars follow the same rule as animals: an id already present means no change, and
			// a new entry gets count 1 regardless of quantity, unlike the stackable categories
			// above.
			int avatarCount = avatarInventory.size();
			for (int i = 0; i < avatarCount; i++) {
				AvatarStack stack = (AvatarStack) avatarInventory.elementAt(i);
				if (stack.id == id) {
					found = true;
					break;
				}
			}
			if (!found) {
				Avatar avatar = findAvatar(id);
				if (avatar != null) {
					AvatarStack newStack = new AvatarStack();
					newStack.id = id;
					newStack.count = 1;
					newStack.name = avatar.name;
					avatarInventory.addElement(newStack);
				}
			}
			break;
		}
	}

	// ── List accessors ──────────────────────────────────────────────

	public final Vector getAnimalList() {
		// Each accessor returns the live list, not a copy, or null until the list is loaded or
		// saved. A later saveX empties the old list before swapping in the new one, so a reference
		// held from here ends up empty.
		return animalList;
	}

	public final Vector getToyList() {
		return toyList;
	}

	public final Vector getPotList() {
		return potList;
	}

	public final Vector getFlowerList() {
		return flowerList;
	}

	public final Vector getFertilizerList() {
		return fertilizerList;
	}

	public final Vector getWormList() {
		return wormList;
	}

	public final Vector getAvatarList() {
		return avatarList;
	}

	// ── Item definitions lookup ─────────────────────────────────────

	public final RewardListPanel findToy(int id) {
		// A linear search that returns the first match. It returns null both when the list is not
		// loaded and when no entry has the id. The other find methods below work the same way.
		if (toyList != null) {
			int size = toyList.size();
			for (int i = 0; i < size; i++) {
				RewardListPanel toy = (RewardListPanel) toyList.elementAt(i);
				if (toy.id == id) {
					return toy;
				}
			}
		}
		return null;
	}

	public final Animal findAnimal(int id) {
		if (animalList != null) {
			int size = animalList.size();
			for (int i = 0; i < size; i++) {
				Animal animal = (Animal) animalList.elementAt(i);
				if (animal.id == id) {
					return animal;
				}
			}
		}
		return null;
	}

	public final Worm findWorm(int id) {
		if (wormList != null) {
			int size = wormList.size();
			for (int i = 0; i < size; i++) {
				Worm worm = (Worm) wormList.elementAt(i);
				if (worm.id == id) {
					return worm;
				}
			}
		}
		return null;
	}

	public final Avatar findAvatar(int id) {
		if (avatarList != null) {
			int size = avatarList.size();
			for (int i = 0; i < size; i++) {
				Avatar avatar = (Avatar) avatarList.elementAt(i);
				if (avatar.id == id) {
					return avatar;
				}
			}
		}
		return null;
	}

	public final Fertilizer findFertilizer(int id) {
		if (fertilizerList != null) {
			int size = fertilizerList.size();
			for (int i = 0; i < size; i++) {
				Fertilizer fert = (Fertilizer) fertilizerList.elementAt(i);
				if (fert.id == id) {
					return fert;
				}
			}
		}
		return null;
	}

	public final Flower findFlower(int id) {
		if (flowerList != null) {
			int size = flowerList.size();
			for (int i = 0; i < size; i++) {
				Flower flower = (Flower) flowerList.elementAt(i);
				if (flower.id == id) {
					return flower;
				}
			}
		}
		return null;
	}

	public final Pot findPot(int id) {
		if (potList != null) {
			int size = potList.size();
			for (int i = 0; i < size; i++) {
				Pot pot = (Pot) potList.elementAt(i);
				if (pot.id == id) {
					return pot;
				}
			}
		}
		return null;
	}

	// ── Data sync (RecordStorage) ───────────────────────────────────

	/**
	 * Processes incoming SpecialItem version list. For each entry,
	 * compares the version with the stored value. Types with a matching
	 * version are loaded from RecordStorage; the others are requested
	 * through the SyncManager and their new version is stored once
	 * their list is saved.
	 */
	public final void updateItems(Vector items) {
		// The counter is reset here, then raised once for each type whose stored version is
		// missing or different. Each matching saveX call lowers it again.
		pendingSaves = 0;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			SpecialItem remoteItem = (SpecialItem) items.elementAt(i);
			// The stored record holds the last version written by saveItemType. If the record is
			// missing or unreadable, cached is null and the type is treated as changed.
			SpecialItem cached = loadItemType(remoteItem.type);
			if (cached != null && cached.version == remoteItem.version) {
				// A matching version means the stored list is current, so it is loaded from
				// RecordStorage. Each load is a no-op if that list is already in memory.
				switch (remoteItem.type) {
				case 0:
					loadFlowers();
					break;
				case 1:
					loadPots();
					break;
				case 2:
					loadAnimals();
					break;
				case 3:
					loadToys();
					break;
				case 4:
					loadWorms();
					break;
				case 5:
					loadFertilizers();
					break;
				case 6:
					loadSpecialItems();
					break;
				case 7:
					loadAvatars();
					break;
				// An unknown type code with a matching version is skipped: nothing is loaded and
				// nothing is counted as pending.
				default:
					continue;
				}
			} else {
				// A type with a changed or missing version is flagged in the SyncManager and
				// counted as pending.
				SyncManager.getInstance().markItemChanged(remoteItem.type);
				pendingSaves++;
				// The new version record (type byte, UTF name, int version) is built now but only
				// buffered in itemTypes. It reaches storage when saveItemType runs for this type.
				// Until then the old version stays stored, so the type is flagged again on the
				// next call.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				try {
					// write(int) keeps only the low eight bits, which matches the readByte in
					// loadItemType.
					dos.write(remoteItem.type);
					dos.writeUTF(remoteItem.name);
					dos.writeInt(remoteItem.version);
					// A second update for the same type before it is saved overwrites the buffered
					// bytes, because the map is keyed by the boxed type.
					itemTypes.put(new Integer(remoteItem.type), baos.toByteArray());
					dos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		items.removeAllElements();
		// This runs after the loop, so the player sync starts at once when no type is pending.
		// Example: three types arrive, two with new versions. pendingSaves is then 2, and the sync
		// waits for two saveX calls.
		syncPlayerInfo();
	}

	/**
	 * Stores the new version of an item type, once its list is saved.
	 */
	public static void saveItemType(int type) {
		// remove both fetches and forgets the buffered record, so a second call for the same type
		// writes nothing. A type never flagged by updateItems has no entry and is ignored.
		byte[] data = (byte[]) itemTypes.remove(new Integer(type));
		if (data != null) {
			RecordStorage.save("ItemType" + type, data);
		}
	}

	/**
	 * Loads SpecialItem metadata for a given type from RecordStorage.
	 */
	private static SpecialItem loadItemType(byte type) {
		// The key is the fixed prefix plus the type in decimal, the same key that saveItemType
		// writes and clearAllData deletes.
		byte[] bytes = RecordStorage.load("ItemType" + type);
		if (bytes == null) {
			return null;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		// Fields are read in the order updateItems writes them. Any read error, such as a short
		// record, gives null, which the caller treats as a version mismatch.
		try {
			SpecialItem item = new SpecialItem();
			item.type = dis.readByte();
			item.name = dis.readUTF();
			item.version = dis.readInt();
			return item;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Once no item type is pending, passes the player's id to the
	 * SyncManager.
	 */
	private static void syncPlayerInfo() {
		// Fires only at exactly zero. Example: with pendingSaves at 2, the first save brings it to
		// 1 and nothing happens; the second brings it to 0 and the player id is passed on.
		if (pendingSaves == 0) {
			SyncManager.getInstance().syncPlayer(
					LongVuongMidlet.m_myPlayerInfo.id);
		}
	}

	/**
	 * Loads Fertilizer definitions from RecordStorage.
	 * No-op if already loaded.
	 */
	public final void loadFertilizers() {
		// Returns early if the list exists, so after saveFertilizers the in-memory list is kept
		// and storage is not read again.
		if (fertilizerList != null) {
			return;
		}
		// A missing record leaves the list null, so findFertilizer keeps returning null and
		// addItem ignores fertilizers.
		byte[] bytes = RecordStorage.load("ListFertilizerInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			// The list is created before reading. On a read error it stays non-null with only the
			// entries read so far, and later calls do not retry.
			fertilizerList = new Vector();
			// The layout must match saveFertilizers field by field: a short count, then per entry
			// byte type, byte id, short cost, UTF name, byte level and two ints.
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Fertilizer fert = new Fertilizer();
				fert.type = dis.readByte();
				fert.id = dis.readByte();
				fert.cost = dis.readShort();
				fert.name = dis.readUTF();
				fert.level = dis.readByte();
				fert.values[0] = dis.readInt();
				fert.values[1] = dis.readInt();
				fertilizerList.addElement(fert);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Fertilizer list to RecordStorage. Sets the in-memory
	 * list directly (references passed vector).
	 */
	public final void saveFertilizers(Vector fertilizers) {
		// The old list is emptied before it is dropped, so any reference to it taken earlier from
		// getFertilizerList also becomes empty.
		if (fertilizerList != null) {
			fertilizerList.removeAllElements();
			fertilizerList = null;
		}
		// The caller's vector becomes the cache's list by reference, before the write, so memory
		// holds the new list even if the write fails. The caller should not change the vector
		// afterwards.
		fertilizerList = fertilizers;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(fertilizers.size());
			for (int i = 0; i < fertilizers.size(); i++) {
				Fertilizer fert = (Fertilizer) fertilizers.elementAt(i);
				dos.writeByte(fert.type);
				dos.writeByte(fert.id);
				dos.writeShort(fert.cost);
				dos.writeUTF(fert.name);
				dos.writeByte(fert.level);
				dos.writeInt(fert.values[0]);
				dos.writeInt(fert.values[1]);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListFertilizerInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The counter is lowered whether or not the write succeeded, and the player sync may then
		// start.
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads SpecialItem definitions from RecordStorage.
	 */
	public final void loadSpecialItems() {
		// The same lazy load as the other lists. Each entry holds byte type, byte id and UTF name
		// after a short count, matching saveSpecialItems.
		if (specialItemList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListSpecialItem");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			specialItemList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				SpecialItem item = new SpecialItem();
				item.type = dis.readByte();
				item.id = dis.readByte();
				item.name = dis.readUTF();
				specialItemList.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes SpecialItem list to RecordStorage.
	 */
	public final void saveSpecialItems(Vector specialItems) {
		// Type 6 has no inventory vector. Within this class, only release and the load and save
		// methods use this list.
		if (specialItemList != null) {
			specialItemList.removeAllElements();
			specialItemList = null;
		}
		specialItemList = specialItems;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = specialItems.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				SpecialItem item = (SpecialItem) specialItems.elementAt(i);
				dos.writeByte(item.type);
				dos.writeByte(item.id);
				dos.writeUTF(item.name);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListSpecialItem", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Toy (RewardListPanel) definitions from RecordStorage.
	 */
	public final void loadToys() {
		// Toys are stored as RewardListPanel objects. Each entry is byte type, byte id, short
		// cost, UTF name and two ints, the same fields and order as saveToys.
		if (toyList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListToyInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			toyList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				RewardListPanel toy = new RewardListPanel();
				toy.type = dis.readByte();
				toy.id = dis.readByte();
				toy.cost = dis.readShort();
				toy.name = dis.readUTF();
				toy.values[0] = dis.readInt();
				toy.values[1] = dis.readInt();
				toyList.addElement(toy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Toy list to RecordStorage.
	 */
	public final void saveToys(Vector toys) {
		if (toyList != null) {
			toyList.removeAllElements();
			toyList = null;
		}
		toyList = toys;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = toys.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				RewardListPanel toy = (RewardListPanel) toys.elementAt(i);
				dos.writeByte(toy.type);
				dos.writeByte(toy.id);
				dos.writeShort(toy.cost);
				dos.writeUTF(toy.name);
				dos.writeInt(toy.values[0]);
				dos.writeInt(toy.values[1]);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListToyInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Animal definitions from RecordStorage.
	 */
	public final void loadAnimals() {
		if (animalList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListAnimalInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			animalList = new Vector();
			// The animal record is the widest and holds two UTF strings: the name comes before the
			// values and the description comes last. saveAnimals writes the same order.
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Animal animal = new Animal();
				animal.type = dis.readByte();
				animal.id = dis.readByte();
				animal.name = dis.readUTF();
				animal.values[0] = dis.readInt();
				animal.values[1] = dis.readInt();
				animal.price = dis.readShort();
				animal.mood = dis.readByte();
				animal.productTime = dis.readShort();
				animal.stage = dis.readByte();
				animal.level = dis.readByte();
				animal.description = dis.readUTF();
				animalList.addElement(animal);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Animal list to RecordStorage.
	 */
	public final void saveAnimals(Vector animals) {
		if (animalList != null) {
			animalList.removeAllElements();
			animalList = null;
		}
		animalList = animals;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = animals.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				Animal animal = (Animal) animals.elementAt(i);
				dos.writeByte(animal.type);
				dos.writeByte(animal.id);
				dos.writeUTF(animal.name);
				dos.writeInt(animal.values[0]);
				dos.writeInt(animal.values[1]);
				dos.writeShort(animal.price);
				dos.writeByte(animal.mood);
				dos.writeShort(animal.productTime);
				dos.writeByte(animal.stage);
				dos.writeByte(animal.level);
				dos.writeUTF(animal.description);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListAnimalInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Pot definitions from RecordStorage.
	 */
	public final void loadPots() {
		if (potList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListPotInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			potList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Pot pot = new Pot();
				pot.type = dis.readByte();
				// Pot ids are read as shorts, like flower ids, while the other lists use byte ids,
				// so savePots must keep writeShort for them.
				pot.id = dis.readShort();
				pot.name = dis.readUTF();
				pot.cost = dis.readShort();
				pot.values[0] = dis.readInt();
				pot.values[1] = dis.readInt();
				pot.capacity = dis.readShort();
				pot.slots = dis.readShort();
				pot.level = dis.readShort();
				potList.addElement(pot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Pot list to RecordStorage.
	 */
	public final void savePots(Vector pots) {
		if (potList != null) {
			potList.removeAllElements();
			potList = null;
		}
		potList = pots;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = pots.size();
			dos.writeShort(pots.size());
			for (int i = 0; i < size; i++) {
				Pot pot = (Pot) pots.elementAt(i);
				dos.writeByte(pot.type);
				dos.writeShort(pot.id);
				dos.writeUTF(pot.name);
				dos.writeShort(pot.cost);
				dos.writeInt(pot.values[0]);
				dos.writeInt(pot.values[1]);
				dos.writeShort(pot.capacity);
				dos.writeShort(pot.slots);
				dos.writeShort(pot.level);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListPotInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Flower definitions from RecordStorage.
	 */
	public final void loadFlowers() {
		if (flowerList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListFlowerInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			flowerList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Flower flower = new Flower();
				flower.type = dis.readByte();
				// sellPrice is read as an int, while cost, growTime, harvestCount, seedCost,
				// yield, waterNeed and level are shorts. These widths must match saveFlowers
				// exactly.
				flower.id = dis.readShort();
				flower.name = dis.readUTF();
				flower.cost = dis.readShort();
				flower.growTime = dis.readShort();
				flower.values[0] = dis.readInt();
				flower.values[1] = dis.readInt();
				flower.harvestCount = dis.readShort();
				flower.seedCost = dis.readShort();
				flower.sellPrice = dis.readInt();
				flower.yield = dis.readShort();
				flower.waterNeed = dis.readShort();
				flower.level = dis.readShort();
				flowerList.addElement(flower);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Flower list to RecordStorage.
	 */
	public final void saveFlowers(Vector flowers) {
		if (flowerList != null) {
			flowerList.removeAllElements();
			flowerList = null;
		}
		// Adopting this vector also changes what findFlower returns, which addItem uses to copy
		// prices and harvest count into new flower stacks.
		flowerList = flowers;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(flowers.size());
			for (int i = 0; i < flowers.size(); i++) {
				Flower flower = (Flower) flowers.elementAt(i);
				dos.writeByte(flower.type);
				dos.writeShort(flower.id);
				dos.writeUTF(flower.name);
				dos.writeShort(flower.cost);
				dos.writeShort(flower.growTime);
				dos.writeInt(flower.values[0]);
				dos.writeInt(flower.values[1]);
				dos.writeShort(flower.harvestCount);
				dos.writeShort(flower.seedCost);
				dos.writeInt(flower.sellPrice);
				dos.writeShort(flower.yield);
				dos.writeShort(flower.waterNeed);
				dos.writeShort(flower.level);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListFlowerInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Worm definitions from RecordStorage.
	 */
	public final void loadWorms() {
		if (wormList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListWormInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			wormList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Worm worm = new Worm();
				worm.type = dis.readByte();
				worm.id = dis.readByte();
				worm.cost = dis.readShort();
				worm.name = dis.readUTF();
				worm.values[0] = dis.readInt();
				worm.values[1] = dis.readInt();
				// Worm level is a byte read after the two ints, whereas fertilizers store level
				// before them. Each load mirrors its own save method.
				worm.level = dis.readByte();
				wormList.addElement(worm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Worm list to RecordStorage.
	 */
	public final void saveWorms(Vector worms) {
		if (wormList != null) {
			wormList.removeAllElements();
			wormList = null;
		}
		wormList = worms;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = worms.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				Worm worm = (Worm) worms.elementAt(i);
				dos.writeByte(worm.type);
				dos.writeByte(worm.id);
				dos.writeShort(worm.cost);
				dos.writeUTF(worm.name);
				dos.writeInt(worm.values[0]);
				dos.writeInt(worm.values[1]);
				dos.writeByte(worm.level);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListWormInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Loads Avatar definitions from RecordStorage.
	 */
	public final void loadAvatars() {
		if (avatarList != null) {
			return;
		}
		byte[] bytes = RecordStorage.load("ListAvatarInfo");
		if (bytes == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			avatarList = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; i++) {
				Avatar avatar = new Avatar();
				// Avatar records have no level field: byte type, byte id, short cost, UTF name and
				// two ints, the same layout as toys.
				avatar.type = dis.readByte();
				avatar.id = dis.readByte();
				avatar.cost = dis.readShort();
				avatar.name = dis.readUTF();
				avatar.values[0] = dis.readInt();
				avatar.values[1] = dis.readInt();
				avatarList.addElement(avatar);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes Avatar list to RecordStorage.
	 */
	public final void saveAvatars(Vector avatars) {
		if (avatarList != null) {
			avatarList.removeAllElements();
			avatarList = null;
		}
		avatarList = avatars;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = avatars.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				Avatar avatar = (Avatar) avatars.elementAt(i);
				dos.writeByte(avatar.type);
				dos.writeByte(avatar.id);
				dos.writeShort(avatar.cost);
				dos.writeUTF(avatar.name);
				dos.writeInt(avatar.values[0]);
				dos.writeInt(avatar.values[1]);
			}
			byte[] data = baos.toByteArray();
			RecordStorage.save("ListAvatarInfo", data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingSaves--;
		syncPlayerInfo();
	}

	/**
	 * Deletes all stored item data and sky images from RecordStorage
	 * and resets the released flag.
	 */
	public static void clearAllData() {
		// The outer try swallows everything without output. If a list or sky delete throws, the
		// rest are skipped, released stays set and no notice appears.
		try {
			// Nine ItemType keys, 0 to 8, are tried, one more than the eight type codes used
			// elsewhere. Each has its own try, so one failing delete does not stop the others.
			for (int i = 0; i < 9; i++) {
				try {
					RecordStorage.delete("ItemType" + i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			RecordStorage.delete("ListFertilizerInfo");
			RecordStorage.delete("ListSpecialItem");
			RecordStorage.delete("ListToyInfo");
			RecordStorage.delete("ListAnimalInfo");
			RecordStorage.delete("ListWormInfo");
			RecordStorage.delete("ListPotInfo");
			RecordStorage.delete("ListFlowerInfo");
			RecordStorage.delete("ListAvatarInfo");
			// Sky image keys 0 to 9 are removed here, with no try of their own, unlike the
			// ItemType keys.
			for (int i = 0; i < 10; i++) {
				RecordStorage.delete("Sky_BigImg" + i);
			}
			// Clearing the flag lets release run again. The in-memory lists and inventories are
			// left untouched and stay filled until replaced, and the notice appears only when
			// every delete above has finished.
			released = false;
			Notifier.show("Xóa dữ liệu thành công !");
		} catch (Exception e) {
		}
	}

	// ── Sky image cache ─────────────────────────────────────────────

	private SkyImage[] skyImages;

	/**
	 * Loads a SkyImage from RecordStorage by index.
	 * Returns null if not cached.
	 */
	private static SkyImage loadSkyImage(short index) {
		// A missing record returns null, which setSkyImages treats as a version mismatch.
		byte[] bytes = RecordStorage.load("Sky_BigImg" + index);
		if (bytes == null) {
			return null;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			SkyImage skyImage = new SkyImage();
			skyImage.index = dis.readShort();
			skyImage.version = dis.readShort();
			// The record holds a short index, a short version, an int byte length and then the raw
			// bytes. The length sizes the buffer before the bytes are read.
			skyImage.data = new byte[dis.readInt()];
			dis.read(skyImage.data);
			return skyImage;
		} catch (Exception e) {
			return null;
		}
	}

	public final Image getSkyImage(int index) {
		// Returns null before setSkyImages runs, for an index outside the last list, and for a
		// slot whose image is still awaited. Otherwise it returns the stored SkyImage's image.
		if (skyImages != null && index >= 0 && index < skyImages.length
				&& skyImages[index] != null) {
			return skyImages[index].image;
		}
		return null;
	}

	/**
	 * Decodes and caches a SkyImage to RecordStorage.
	 */
	public final void saveSkyImage(SkyImage skyImage) {
		// setSkyImages must run first, and skyImage.index must be below the length of its array,
		// because the slot is picked directly by the image's own index.
		skyImages[skyImage.index] = skyImage;
		// Decoding happens before the write, so the image is usable in memory even if storing
		// fails.
		skyImage.decode();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(skyImage.index);
			dos.writeShort(skyImage.version);
			dos.writeInt(skyImage.data.length);
			dos.write(skyImage.data);
			byte[] data = baos.toByteArray();
			RecordStorage.save("Sky_BigImg" + skyImage.index, data);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shares the pendingSaves counter with the item saves; at zero the SyncManager is asked to
		// sync sky images. Example: two stale images give 2, and the second save triggers
		// syncSkyImages.
		pendingSaves--;
		syncIfIdle();
	}

	/**
	 * Processes incoming SkyImage version list. For images with
	 * matching version, loads them from cache. Others are requested
	 * through the SyncManager.
	 */
	public final void setSkyImages(Vector images) {
		// The array is rebuilt on each call with one slot per incoming entry, so images decoded by
		// an earlier call are dropped from the cache.
		skyImages = new SkyImage[images.size()];
		// Resetting the shared counter here also discards any item saves still outstanding from
		// updateItems.
		pendingSaves = 0;
		int size = skyImages.length;
		for (int i = 0; i < size; i++) {
			SkyImage remote = (SkyImage) images.elementAt(i);
			SkyImage cached = loadSkyImage(remote.index);
			// A missing or unreadable record, or a different version, marks the image as changed
			// and counts one pending save. The slot stays null until saveSkyImage fills it.
			if (cached == null || cached.version != remote.version) {
				SyncManager.getInstance().markSkyImageChanged(remote.index);
				pendingSaves++;
			} else {
				// A current image is placed at loop position i and decoded at once from its stored
				// bytes.
				skyImages[i] = cached;
				cached.decode();
			}
		}
		// The incoming vector is emptied, as in updateItems. The sky sync then fires at once if
		// every image was current.
		clearVector(images);
		syncIfIdle();
	}

	private static void syncIfIdle() {
		// Fires only at exactly zero, the same rule syncPlayerInfo applies to item saves.
		if (pendingSaves == 0) {
			SyncManager.getInstance().syncSkyImages();
		}
	}

	public final void resetCache() {
		// Only A, C, D, E, F and G are dropped, while B and H keep their references. Nulling the
		// fields leaves the vectors themselves intact for anyone else holding them.
		spareVectorF = null;
		spareVectorE = null;
		spareVectorD = null;
		spareVectorG = null;
		spareVectorA = null;
		spareVectorC = null;
	}
}
