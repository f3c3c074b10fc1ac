/*
 * Sends a plant request to the server with the farm's selection[1] as the target and the seed's
 * type id.
 */
package unnamed;

final class PlantSeedCommand
    implements GameCommand
{

    PlantSeedCommand(SeedPicker picker, SeedItem seed)
    {
        this.picker = picker;
        item = seed;
    }

    public final void run()
    {
        GameClient.getInstance().sendPlantSeed(SeedPicker.getFarm(picker).selection[1], item.typeId);
    }

    private final SeedItem item;
    private final SeedPicker picker;
}
