/*
 * Tooltip for a reward. refreshItems() rebuilds the text lines from the name plus either a
 * new-floor line (id -99) or the two positive amounts, then sizes the tooltip to the widest line.
 * paintIcon draws the matching icon, and the background is left blank.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RewardListPanel extends TooltipItem
{

    public final void paintBackground(Graphics graphics, int x, int y, int w, int h)
    {
    }

    public final void refreshItems()
    {
        // Old lines are emptied and dropped before a new list is built.
        if(lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        // Id -99 pairs with the new-floor icon in paintIcon.
        if(id == -99)
        {
            lines.addElement("M\u1EDF t\u1EA7ng san h\u00F4 m\u1EDBi");
        } else
        {
            // Amounts of zero or less are left out.
            if(values[0] > 0)
                lines.addElement("Gold " + values[0]);
            if(values[1] > 0)
                lines.addElement("Xu " + values[1]);
        }
        // Width is the widest small-font line plus 20; for example, lines of 40 and 62 pixels give
        // 82. Height is fixed at 70.
        int maxStringLength = -999;
        for(int i = 0; i < lines.size(); i++)
        {
            String s = (String)lines.elementAt(i);
            int lineWidth = TextRenderer.smallFont.getWidth(s);
            if(lineWidth > maxStringLength)
                maxStringLength = lineWidth;
        }

        width = maxStringLength + 20;
        height = 70;
    }

    public final void paintIcon(Graphics graphics, int x, int y)
    {
        if(id == -99)
            graphics.drawImage(GameAssets.instance.newFloorIcon, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
        else
            GameAssets.instance.drawToyIcon(graphics, id - 1, x - 10, y - 10, 0);
    }
}
