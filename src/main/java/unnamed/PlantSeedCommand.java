package unnamed;

final class PlantSeedCommand
    implements GameCommand
{

    PlantSeedCommand(SeedPicker picker, SeedItem seed)
    {
        farm = picker;
        item = seed;
    }

    public final void run()
    {
        GameClient.getInstance().sendPlantSeed(SeedPicker.getFarm(farm).selection[1], item.typeId);
    }

    private final SeedItem item;
    private final SeedPicker farm;
}
