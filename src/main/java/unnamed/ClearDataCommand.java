/*
 * When run, clears all data through DataCache.clearAllData.
 */
package unnamed;

final class ClearDataCommand implements GameCommand {
    public final void run() {
        DataCache.clearAllData();
    }
}
