/*
 * Saves, loads and deletes a byte array by store name, and reports failure only through a printed
 * trace or a null.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

// One record a store, over javax.microedition.rms
public final class RecordStorage {
    public static void save(String name, byte data[]) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // The first record added to a new store gets id 1, which later saves overwrite and
            // load reads.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] load(String name) {
        try {
            // Opening with false creates nothing, so a missing store lands in the catch and yields
            // null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte data[] = store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void delete(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }
}
