/*
 * Holds the game's images and sprite sheets in one static instance that is created eagerly. The
 * constructor loads most images by numeric resource id and builds the dry and money sheets. The
 * remaining sheets and the background come from DataCache sky images only when
 * loadWaterRelatedSprites() runs, so the draw helpers that use those sheets need that call first.
 * Each draw helper paints one frame of one sheet at a position. readCpid reads a small number from
 * a bundled text resource.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameAssets
{

    /**
     * Created when the class loads, so the constructor's resource loading runs the first time the
     * class is used.
     */
    public static GameAssets instance = new GameAssets();
    public static String versionName = "Long V\u01B0\u01A1ng Garden 1.0.0";
    public Image plotImage;
    public Image witheredImage;
    public Image imageC;
    public Image imageD;
    public Image imageE;
    public Image imageF;
    public Image imageG;
    public Image imageH;
    /**
     * Seven fish images indexed by type id minus one; each one stacks three frames vertically, as
     * FishSprite reads them.
     */
    public Image fishImages[];
    /**
     * Four crop images, filled in the constructor.
     */
    public Image cropImages[];
    public Image imageI;
    public Image imageJ;
    public Image imageK;
    public Image newFloorIcon;
    public Image imageM;
    public Image imageN;
    public Image imageO;
    public Image imageP;
    public Image imageQ;
    public Image imageR;
    public Image imageS;
    public Image backgroundImage;
    /**
     * The pest, effect, G, toy, I, J, seed, K and tool sheets and backgroundImage stay null until
     * loadWaterRelatedSprites runs. drySprite and moneySprite are built in the constructor.
     */
    private SpriteSheet pestSprite;
    private SpriteSheet drySprite;
    private SpriteSheet effectSprite;
    private SpriteSheet spriteG;
    private SpriteSheet toyIcons;
    private SpriteSheet spriteI;
    private SpriteSheet spriteJ;
    public SpriteSheet seedIcons;
    private SpriteSheet spriteK;
    public SpriteSheet toolIcons;
    public SpriteSheet moneySprite;
    public Image imageU;
    public Image imageV;

    /**
     * Most helpers here ignore the transform argument and pass 0; only drawToolIcon forwards it.
     */
    public final void drawEffect(Graphics graphics, int frame, int x, int y, int transform)
    {
        effectSprite.drawFrame(frame, x, y, 0, graphics);
    }

    /**
     * Always draws frame 0 and ignores the frame argument.
     */
    public final void drawDry(Graphics graphics, int frame, int x, int y, int transform)
    {
        drySprite.drawFrame(0, x, y, 0, graphics);
    }

    public final void drawToyIcon(Graphics graphics, int frame, int x, int y, int transform)
    {
        toyIcons.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawSeedIcon(Graphics graphics, int frame, int x, int y, int transform)
    {
        seedIcons.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawPest(Graphics graphics, int frame, int x, int y, int transform)
    {
        pestSprite.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawSpriteG(Graphics graphics, int frame, int x, int y, int transform)
    {
        spriteG.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawSpriteI(Graphics graphics, int frame, int x, int y, int transform)
    {
        spriteI.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawSpriteJ(Graphics graphics, int frame, int x, int y, int transform)
    {
        spriteJ.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawSpriteK(Graphics graphics, int frame, int x, int y, int transform)
    {
        spriteK.drawFrame(frame, x, y, 0, graphics);
    }

    public final void drawToolIcon(Graphics graphics, int frame, int x, int y, int transform)
    {
        toolIcons.drawFrame(frame, x, y, transform, graphics);
    }

    public GameAssets()
    {
        // A failed load is printed and ends loading at that step. Fields assigned earlier keep
        // their images, the rest stay null, and there is no retry.
        try
        {
            imageI = Resources.loadImage(28);
            imageO = Resources.loadImage(1);
            imageH = Resources.loadImage(34);
            imageS = Resources.loadImage(2);
            imageP = Resources.loadImage(11);
            imageQ = Resources.loadImage(25);
            imageR = Resources.loadImage(33);
            plotImage = Resources.loadImage(10);
            witheredImage = Resources.loadImage(9);
            imageF = Resources.loadImage(20);
            imageD = Resources.loadImage(26);
            imageE = Resources.loadImage(30);
            imageG = Resources.loadImage(19);
            fishImages = new Image[7];
            fishImages[0] = Resources.loadImage(12);
            fishImages[1] = Resources.loadImage(13);
            fishImages[2] = Resources.loadImage(14);
            fishImages[3] = Resources.loadImage(15);
            fishImages[4] = Resources.loadImage(16);
            fishImages[5] = Resources.loadImage(17);
            fishImages[6] = Resources.loadImage(18);
            cropImages = new Image[4];
            cropImages[0] = Resources.loadImage(21);
            cropImages[1] = Resources.loadImage(22);
            cropImages[2] = Resources.loadImage(23);
            cropImages[3] = Resources.loadImage(24);
            imageC = Resources.loadImage(29);
            newFloorIcon = Resources.loadImage(32);
            imageJ = Resources.loadImage(3);
            imageK = Resources.loadImage(8);
            imageM = Resources.loadImage(31);
            imageN = Resources.loadImage(5);
            // Dry sheet cut into 33x30 cells, the same size as the effect sheet.
            drySprite = new SpriteSheet(Resources.loadImage(7), 33, 30);
            // Money sheet cut into 20x15 frames.
            moneySprite = new SpriteSheet(Resources.loadImage(0), 20, 15);
            imageV = Resources.loadImage(6);
            imageU = Resources.loadImage(4);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole /cpid.txt resource, trims it and parses it as a byte. When the resource is
     * absent or its text is not a byte value, 1 is returned.
     */
    public static byte readCpid()
    {
        try
        {
            byte buffer[] = new byte[1];
            // An array's class serves only as a handle for getResourceAsStream with an absolute
            // path.
            InputStream stream = buffer.getClass().getResourceAsStream("/cpid.txt");
            StringBuffer stringBuffer = new StringBuffer();
            if(stream != null)
            {
                int c;
                while((c = stream.read()) != -1) 
                    stringBuffer.append((char)c);
                stream.close();
            }
            return Byte.parseByte(stringBuffer.toString().trim());
        }
        catch(Exception e)
        {
            return 1;
        }
    }

    /**
     * Builds sheets from DataCache sky images 0 to 9 in a fixed index order, keeping image 7 whole
     * as the background. Must run before the draw helpers that use these sheets.
     */
    public final void loadWaterRelatedSprites()
    {
        spriteJ = new SpriteSheet(DataCache.getInstance().getSkyImage(0), 31, 31);
        spriteG = new SpriteSheet(DataCache.getInstance().getSkyImage(1), 22, 22);
        effectSprite = new SpriteSheet(DataCache.getInstance().getSkyImage(2), 33, 30);
        pestSprite = new SpriteSheet(DataCache.getInstance().getSkyImage(3), 30, 20);
        seedIcons = new SpriteSheet(DataCache.getInstance().getSkyImage(4), 21, 21);
        spriteI = new SpriteSheet(DataCache.getInstance().getSkyImage(5), 22, 20);
        spriteK = new SpriteSheet(DataCache.getInstance().getSkyImage(6), 17, 17);
        backgroundImage = DataCache.getInstance().getSkyImage(7);
        toolIcons = new SpriteSheet(DataCache.getInstance().getSkyImage(8), 21, 21);
        toyIcons = new SpriteSheet(DataCache.getInstance().getSkyImage(9), 21, 21);
    }
}
