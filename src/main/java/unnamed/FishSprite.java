/*
 * Animated fish that swims in the pond view. The constructor picks a frame sheet by 1-based type
 * id, a random start position between the vertical bounds and a random horizontal speed. update()
 * is a per-tick state machine. In swimming mode 0 the fish moves, bounces off the edges and now
 * and then changes course. In resting mode 1 it stops and animates more slowly. paint() draws the
 * current frame, mirrored by facing, plus a hunger label. paintFrame and paintCard draw the top
 * frame as an icon for list cards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FishSprite extends PondItem
{

    /**
     * Ping-pong sequence that plays the three sheet frames as 0,1,2,1 so the loop runs smoothly.
     */
    private static int frameOrder[] = {
        0, 1, 2, 1
    };
    public SpriteSheet sprite;
    public Motion motion;
    /**
     * 0 means swimming and 1 means holding still with slower animation; see update.
     */
    private int mode;
    /**
     * 1 when moving right, drawn mirrored; 0 when moving left.
     */
    private int facing;
    private int frameTimer;
    private int frameIndex;
    /**
     * Right turnaround edge, 50 pixels past the screen width; the left edge is fixed at -50.
     */
    private int maxX;
    /**
     * The vertical bounds are set once in the constructor from the background offset and the
     * bottom bar height.
     */
    private int topY;
    private int bottomY;
    public short pulled;
    public short fishType;
    public boolean hungry;
    /**
     * Latched by a random roll while past a bound, and cleared once the fish is back inside.
     */
    private boolean atTop;
    private boolean atBottom;
    /**
     * Tick counters: modeTimer ends a rest chunk after 50 ticks, turnTimer allows a course change
     * after 120 and decisionTimer may start a rest after 240.
     */
    private short modeTimer;
    private short turnTimer;
    private short decisionTimer;

    public final void setPosition(int x, int y)
    {
        motion.x = x;
        motion.y = y;
    }

    public final void paintFrame(Graphics graphics, int x, int y)
    {
        // typeId is 1-based; ids past the loaded fish images draw nothing.
        if(typeId - 1 < GameAssets.instance.fishImages.length)
        {
            Image image = GameAssets.instance.fishImages[typeId - 1];
            // Frames are stacked vertically three to an image, so one frame is a third of the
            // height. Only the top frame is drawn, centred on x,y.
            int height = image.getHeight() / 3;
            graphics.drawRegion(image, 0, 0, image.getWidth(), height, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - height / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void paintCard(Graphics graphics, int x, int y, int width, int height)
    {
        // The icon is centred 18 pixels into the card, the name starts at x+46 and the status
        // label sits 20 pixels from the right edge.
        paintFrame(graphics, x + 18, y + 18);
        TextRenderer.drawString(graphics, name, x + 36 + 10, y + 18, UiStyle.textColors[1], UiStyle.outlineColors[1], 6);
        if(hungry)
        {
        	TextRenderer.drawString(graphics, "\u0110\u00F3i", x + (width - 20), y + 18, UiStyle.textColors[0], UiStyle.outlineColors[0], 6);
        } else
        {
            TextRenderer.drawString(graphics, "No", x + (width - 20), y + 18, 0x00ff00, 0, 6);
        }
    }

    public FishSprite(int idx)
    {
        motion = new Motion();
        atTop = false;
        atBottom = false;
        modeTimer = 0;
        turnTimer = 0;
        decisionTimer = 0;
        // Type ids past the loaded images get a default-constructed sheet.
        if(idx - 1 < GameAssets.instance.fishImages.length)
        {
            Image image = GameAssets.instance.fishImages[idx - 1];
            sprite = new SpriteSheet(image, image.getWidth(), image.getHeight() / 3);
        } else
        {
            sprite = new SpriteSheet();
        }
        facing = 1;
        frameTimer = 0;
        frameIndex = 0;
        // The top bound is the negated background offset at creation time.
        topY = -main.GameCanvas.background.offsetY;
        bottomY = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight;
        // Math.abs folds any negative random result into a non-negative position.
        motion.x = Math.abs(RandomUtil.random(main.GameCanvas.worldWidth));
        motion.y = Math.abs(RandomUtil.random(topY, bottomY));
        motion.dx = RandomUtil.random(-3, 3);
        // A zero speed is replaced by 1 so the fish always starts moving; a negative speed makes
        // it face left.
        if(motion.dx == 0)
            motion.dx = 1;
        if(motion.dx < 0)
            facing = 0;
        // The fish starts drifting downward one pixel per tick.
        motion.dy = 1;
        mode = 0;
        typeId = idx;
        maxX = main.GameCanvas.screenWidth + 50;
    }

    public final void paint(Graphics graphics)
    {
        if(facing == 1)
            sprite.drawFrame(frameOrder[frameIndex], motion.x, motion.y, Sprite.TRANS_MIRROR, graphics);
        else
            sprite.drawFrame(frameOrder[frameIndex], motion.x, motion.y, Sprite.TRANS_NONE, graphics);
        if(hungry)
        {
         	TextRenderer.drawString(graphics, "\u0110\u00F3i", motion.x + sprite.frameWidth / 2, motion.y, UiStyle.textColors[0], UiStyle.outlineColors[0], 3);
        }
    }

    public final void update()
    {
        // Movement happens only in mode 0; in mode 1 only the animation and the rest timer
        // advance.
        if(mode == 0)
        {
            if(motion.dx < 0)
                facing = 0;
            else
                facing = 1;
            if(motion.dx == 0)
            {
                // A zero horizontal speed is re-rolled, and a second zero becomes 1.
                motion.dx = RandomUtil.random(-2, 2);
                if(motion.dx == 0)
                    motion.dx = 1;
            }
            motion.x += motion.dx;
            motion.y += motion.dy;
            // Bounds of -50 and maxX let the fish leave the screen before turning; dx is negated
            // and facing is set to match.
            if(motion.x < -50)
            {
                motion.x = -50;
                motion.dx = -motion.dx;
                facing = 1;
            }
            if(motion.x > maxX)
            {
                motion.x = maxX;
                motion.dx = -motion.dx;
                facing = 0;
            }
            // At the lower bound, each tick rolls random(100) % 30. A result of 0 latches
            // atBottom, which selects the alternate clamp line; otherwise the fish clamps at
            // bottomY - heightOffset and reverses.
            if(motion.y >= bottomY - heightOffset)
            {
                if(!atBottom)
                {
                    int r = RandomUtil.random(100) % 30;
                    if(r == 0)
                        atBottom = true;
                }
                if(atBottom)
                {
                    if(motion.y >= main.GameCanvas.screenHeight - heightOffset - main.GameCanvas.bottomBarHeight - 20)
                    {
                        motion.y = main.GameCanvas.screenHeight - heightOffset - main.GameCanvas.bottomBarHeight - 20;
                        motion.dy = -motion.dy;
                    }
                } else
                {
                    motion.y = bottomY - heightOffset;
                    motion.dy = -motion.dy;
                }
            } else
            {
                atBottom = false;
            }
            // The top bound uses the same latch scheme; both branches clamp to topY and reverse
            // dy.
            if(motion.y < topY)
            {
                if(!atTop)
                {
                    int r = RandomUtil.random(100) % 30;
                    if(r == 0)
                        atTop = true;
                }
                if(atTop)
                {
                    if(motion.y < topY)
                    {
                        motion.y = topY;
                        motion.dy = -motion.dy;
                    }
                } else
                {
                    motion.y = topY;
                    motion.dy = -motion.dy;
                }
            } else
            {
                atTop = false;
            }
            // After 121 ticks, a random(100) % 2 roll of 0 picks a new dy from random(-1, 1) and a
            // new dx from random(-3, 3), with a zero dx turned into -1.
            turnTimer++;
            if(turnTimer > 120)
            {
                int r = RandomUtil.random(100) % 2;
                switch(r)
                {
                case 0:
                    motion.dy = RandomUtil.random(-1, 1);
                    motion.dx = RandomUtil.random(-3, 3);
                    if(motion.dx == 0)
                        motion.dx = -1;
                    break;

                default:
                    break;
                }
                turnTimer = 0;
            }
            decisionTimer++;
            // After 241 ticks, a random(100) % 5 roll of 0 switches into rest mode.
            if(decisionTimer > 240)
            {
                int r = RandomUtil.random(100) % 5;
                switch(r)
                {
                case 0:
                    mode = 1;
                    break;
                }
                decisionTimer = 0;
            }
        }
        frameTimer++;
        // The frame delay is re-rolled from random(3, 8) on every tick, so the animation speed
        // jitters. In rest mode a frame change also needs more than 8 ticks.
        if(frameTimer > RandomUtil.random(3, 8))
        {
            switch(mode)
            {
            case 0:
                frameIndex++;
                // Wraps to the 4-entry frameOrder table.
                frameIndex %= 4;
                frameTimer = 0;
                break;

            case 1:
                if(frameTimer > 8)
                {
                    frameIndex++;
                    frameIndex %= 4;
                    frameTimer = 0;
                }
                break;
            }
        }
        // A rest lasts in 51-tick chunks. After each chunk, a random(100) % 10 roll of 0 keeps
        // resting; any other result resumes swimming on a new random course.
        if(mode == 1)
        {
            modeTimer++;
            if(modeTimer > 50)
            {
                int r = RandomUtil.random(100) % 10;
                switch(r)
                {
                case 0:
                    mode = 1;
                    break;

                default:
                    mode = 0;
                    motion.dy = RandomUtil.random(-1, 1);
                    motion.dx = RandomUtil.random(-3, 3);
                    if(motion.dx == 0)
                        motion.dx = -1;
                    break;
                }
                modeTimer = 0;
            }
        }
    }
}
