package unnamed;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameAssets
{

    public static GameAssets instance = new GameAssets();
    public static String versionName = "Long V\u01B0\u01A1ng Garden 1.0.0";
    public Image imageA;
    public Image imageB;
    public Image imageC;
    public Image imageD;
    public Image imageE;
    public Image imageF;
    public Image imageG;
    public Image imageH;
    public Image frameImages[];
    public Image cropImages[];
    public Image imageI;
    public Image imageJ;
    public Image imageK;
    public Image imageL;
    public Image imageM;
    public Image imageN;
    public Image imageO;
    public Image imageP;
    public Image imageQ;
    public Image imageR;
    public Image imageS;
    public Image imageT;
    private SpriteSheet spriteD;
    private SpriteSheet spriteE;
    private SpriteSheet spriteF;
    private SpriteSheet spriteG;
    private SpriteSheet spriteH;
    private SpriteSheet spriteI;
    private SpriteSheet spriteJ;
    public SpriteSheet spriteA;
    private SpriteSheet spriteK;
    public SpriteSheet spriteB;
    public SpriteSheet spriteC;
    public Image imageU;
    public Image imageV;

    public final void drawSpriteF(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteF.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteE(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteE.drawFrame(0, line, height, 0, graphics);
    }

    public final void drawSpriteH(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteH.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteA(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteA.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteD(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteD.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteG(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteG.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteI(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteI.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteJ(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteJ.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteK(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteK.drawFrame(page, line, height, 0, graphics);
    }

    public final void drawSpriteB(Graphics graphics, int page, int line, int height, int isLeft)
    {
        spriteB.drawFrame(page, line, height, isLeft, graphics);
    }

    public GameAssets()
    {
        try
        {
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.get(11);
            imageI = Resources.loadImage(28);
            imageO = Resources.loadImage(1);
            imageH = Resources.loadImage(34);
            imageS = Resources.loadImage(2);
            imageP = Resources.loadImage(11);
            imageQ = Resources.loadImage(25);
            imageR = Resources.loadImage(33);
            imageA = Resources.loadImage(10);
            imageB = Resources.loadImage(9);
            imageF = Resources.loadImage(20);
            imageD = Resources.loadImage(26);
            imageE = Resources.loadImage(30);
            imageG = Resources.loadImage(19);
            frameImages = new Image[7];
            frameImages[0] = Resources.loadImage(12);
            frameImages[1] = Resources.loadImage(13);
            frameImages[2] = Resources.loadImage(14);
            frameImages[3] = Resources.loadImage(15);
            frameImages[4] = Resources.loadImage(16);
            frameImages[5] = Resources.loadImage(17);
            frameImages[6] = Resources.loadImage(18);
            cropImages = new Image[4];
            cropImages[0] = Resources.loadImage(21);
            cropImages[1] = Resources.loadImage(22);
            cropImages[2] = Resources.loadImage(23);
            cropImages[3] = Resources.loadImage(24);
            imageC = Resources.loadImage(29);
            imageL = Resources.loadImage(32);
            imageJ = Resources.loadImage(3);
            imageK = Resources.loadImage(8);
            imageM = Resources.loadImage(31);
            imageN = Resources.loadImage(5);
            Image tmp = Resources.loadImage(7);
            spriteE = new SpriteSheet(tmp, 33, 30);
            tmp = Resources.loadImage(0);
            spriteC = new SpriteSheet(tmp, 20, 15);
            imageV = Resources.loadImage(6);
            imageU = Resources.loadImage(4);
            Resources.loadImage(27);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static byte readCpid()
    {
        try
        {
            byte buffer[] = new byte[1];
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

    public final void loadWaterRelatedSprites()
    {
        spriteJ = new SpriteSheet(DataCache.getInstance().getSkyImage(0), 31, 31);
        spriteG = new SpriteSheet(DataCache.getInstance().getSkyImage(1), 22, 22);
        spriteF = new SpriteSheet(DataCache.getInstance().getSkyImage(2), 33, 30);
        spriteD = new SpriteSheet(DataCache.getInstance().getSkyImage(3), 30, 20);
        spriteA = new SpriteSheet(DataCache.getInstance().getSkyImage(4), 21, 21);
        spriteI = new SpriteSheet(DataCache.getInstance().getSkyImage(5), 22, 20);
        spriteK = new SpriteSheet(DataCache.getInstance().getSkyImage(6), 17, 17);
        imageT = DataCache.getInstance().getSkyImage(7);
        spriteB = new SpriteSheet(DataCache.getInstance().getSkyImage(8), 21, 21);
        spriteH = new SpriteSheet(DataCache.getInstance().getSkyImage(9), 21, 21);
    }
}
