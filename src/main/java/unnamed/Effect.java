/*
 * play adds the effect to the shared playing list. updateAll ages every effect by one tick and
 * drops it after 13 ticks. paintAll draws the current frame of each effect, out of four sprite
 * frames per type.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A one-off animation on the farm, from GameAssets' effect sprite
public final class Effect {
    static Vector playing = new Vector();
    private int type, x, y, time;

    public final void play(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
        playing.addElement(this);
    }

    static synchronized void updateAll() {
        // Walking from the end lets removeElementAt run without skipping the next element.
        for (int i = playing.size() - 1; i >= 0; i--) {
            Effect effect = (Effect) playing.elementAt(i);
            if (++effect.time > 12) {
                playing.removeElementAt(i);
            }
        }
    }

    static synchronized void paintAll(Graphics graphics) {
        for (int i = 0; i < playing.size(); i++) {
            Effect effect = (Effect) playing.elementAt(i);
            // Type 2 at time 9 draws frame 8 + 2 = 10, nine pixels above y.
            GameAssets.instance.drawEffect(graphics, effect.type * 4 + effect.time / 4 % 4, effect.x, effect.y - effect.time, 0);
        }
    }
}
