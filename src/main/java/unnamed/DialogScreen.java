/*
 * Modal confirm dialog. show() wraps the message, builds a close item and an OK item and places a
 * button panel near the bottom. paint() draws a box, the wrapped lines and then the panel. show()
 * must run before paint(), because paint reads the wrapped lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen
{

    public DialogScreen()
    {
        panel = new ButtonPanel();
        panel.visible = true;
        centerCommand = panel.actionItem;
    }

    public final void show(String content, GameCommand onOK, int showLoading)
    {
        panel.setText("");
        panel.setMode(showLoading);
        // The wrap width leaves 20 pixels of margin on each side of the screen.
        lines = TextRenderer.font.wrap(content, main.GameCanvas.screenWidth - 40);
        okCommand = onOK;
        // Each show call builds a new close command bound to this dialog.
        closeCommand = new CloseDialogCommand(this);
        leftCommand = new MenuItem("\u0110\u00F3ng", closeCommand);
        rightCommand = new MenuItem("OK", okCommand);
        panel.x = main.GameCanvas.centerX - 40;
        panel.y = main.GameCanvas.screenHeight - 48;
        panel.width = 80;
        panel.height = Layout.buttonHeight + 2;
    }

    public final void paint(Graphics graphics)
    {
        super.paint(graphics);
        UiStyle.drawPanel(graphics, main.GameCanvas.centerX - 55, main.GameCanvas.screenHeight - 87, 120, 69);
        // Starts the text half the line count above a fixed point so the block stays roughly
        // centred. For example, 4 lines of height 12 on a 320-pixel-high screen give 320-35-50-24
        // = 211.
        int startY = (main.GameCanvas.screenHeight - 35) - 50 - (lines.length >> 1) * TextRenderer.font.getLineHeight();
        for(int i = 0; i < lines.length; i++)
        {
            TextRenderer.drawString(graphics, lines[i], main.GameCanvas.centerX, startY + 15, 0xffff00, 3);
            startY += TextRenderer.font.getLineHeight();
        }

        // The panel's Y is reapplied on every frame so it stays anchored to the bottom edge.
        panel.y = main.GameCanvas.screenHeight - 48;
        panel.paint(graphics);
    }

    public final void update(int deltaTime)
    {
        panel.update(deltaTime);
        super.update(deltaTime);
    }

    public final void run()
    {
        // Panel state is reset before the base class handles the run.
        panel.reset();
        super.run();
    }

    private String lines[];
    public ButtonPanel panel;
    private GameCommand okCommand;
    private GameCommand closeCommand;
}
