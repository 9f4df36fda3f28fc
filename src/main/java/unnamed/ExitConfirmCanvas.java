/*
 * Full-screen exit-confirmation dialog: a grey rounded box showing the app name, a question, and a
 * row of option buttons labelled "Ok", "Cancel" and, when AppController reports free apps, a third
 * label it supplies. initOptions must run before paint or any input handler, since all of them
 * read options. paint works out the button geometry and stores it in fields that the pointer
 * handlers reuse, so taps are tested against the layout of the most recent paint. Keys and taps
 * move the static selectedIndex, and fire keys or a tap release pass the chosen index to
 * runOption.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ExitConfirmCanvas extends Canvas
{
    private AppMidlet host;
    /**
     * Set once in the constructor: 160 on screens taller than 360 pixels, otherwise 110.
     */
    private int dialogHeight = 0;
    private Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private String questionPrefix = "Do you really ";
    private String questionSuffix = "want to exit?";
    /**
     * Static, so it is shared by every instance and keeps its value between showings; only the
     * Cancel path resets it to 0.
     */
    protected static int selectedIndex = 0;
    private String[] options;
    /**
     * Written by paint on each pass and read by pointerPressed and pointerReleased for hit
     * testing.
     */
    private int buttonHeight, buttonWidth, buttonX, buttonY;
 
    public ExitConfirmCanvas(AppMidlet host)
    {
        this.host = host;
        setFullScreenMode(true);
        //Set sizes:
        try
        {
            if(getHeight() > 360)
            {
                dialogHeight = 160;
            }
            else
            {
                dialogHeight = 110;
            }
        }
        catch(Exception e){e.printStackTrace();}
        questionPrefix = "Do you really ";
        questionSuffix = "want to exit?";
    }
    
    //SET COMMANDS
    public final void initOptions()
    {
        System.out.println("In set Command");
        // The index order matters: runOption treats 0 as the exit path, 1 as a return to the main
        // screen and 2 as opening the free apps.
        if(AppController.hasFreeApps())
        {
            options = new String[3];
            options[0] = "Ok";
            options[1] = "Cancel";
            options[2] = AppController.getFreeAppsLabel();
        }
        else
        {
            options = new String[2];
            options[0] = "Ok";
            options[1] = "Cancel";
        }
    }
    
    public final void paint(Graphics g)
    {
        g.setColor(0x00000000);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Narrow layout, below 160 pixels wide: the title uses the small bold font, the question
        // always takes two lines, and each button's width follows its own label.
        if(this.getWidth() < 160)
        {
            buttonY = this.getHeight()/2 - dialogHeight/2;
            g.setColor(0x00747170);
            g.fillRoundRect(0, buttonY, this.getWidth(), dialogHeight, 20, 20);
            g.setColor(0x00000000);
            g.setFont(boldFont);
            buttonY += 2;
            g.drawString(AppMidlet.appName, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0x00FFFFFF);
            g.drawLine(0, buttonY + boldFont.getHeight() + 1, this.getWidth(), buttonY  + boldFont.getHeight() + 1);
            g.setColor(0x00000000);
            buttonY += boldFont.getHeight() + 2;
            buttonY += boldFont.getHeight()/2;
            g.setFont(boldFont);
            g.drawString(questionPrefix, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            buttonY += boldFont.getHeight();
            g.drawString(questionSuffix, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            buttonY += smallFont.getHeight()/2;
            g.setColor(0x00FFFFFF);
            g.drawLine(0, buttonY + smallFont.getHeight() + 1, this.getWidth(), buttonY  + smallFont.getHeight() + 1);
//SET BUTTON Y POSITION AND DEFAULT HEIGHT
            buttonY = this.getHeight()/2 + dialogHeight/2 - (smallFont.getHeight() << 1);
            buttonHeight = smallFont.getHeight() + 4;
//SET WIDTH AND X POSITION FOR MORE THAN ONE OPTION
            int[] distances;
           // Each distance is the label's bold width plus 6. With three options the row starts at
           // x = 2; with two it starts at a tenth of the width.
           if(AppController.hasFreeApps())
            {
                distances = new int[3];
                distances[0]= boldFont.stringWidth(options[0]) + 6;
                distances[1] = boldFont.stringWidth(options[1]) + 6;
                distances[2] = boldFont.stringWidth(options[2]) + 6;
                buttonX = 2;
            }
            else
            {
                distances = new int[2];
                distances[0]= boldFont.stringWidth(options[0]) + 6;
                distances[1] = boldFont.stringWidth(options[1]) + 6;
                buttonX = this.getWidth()/10;
            }
            // Each button's x is buttonX plus the distances of all earlier options plus 2 pixels
            // per index. With buttonX 12 and a first distance of 20, option 1 starts at 12 + 20 +
            // 2 = 34.
            for(int opt = 0; opt < options.length; opt++) 
            {
                if(selectedIndex == opt)// current option
                {
                    g.setFont(smallFont);
                    g.setColor(0x00FFFFFF);//background for selected option
                    // The selected button's width comes from the small font; unselected buttons
                    // use the bold width, as distances does.
                    buttonWidth = smallFont.stringWidth(options[opt]) + 6;
                    int sum = 0;
                    for(int d=0; d < opt; d++)
                    {
                        sum = sum + distances[d];
                    }
                    g.fillRoundRect((buttonX + sum) + (opt << 1), buttonY - 2, buttonWidth, buttonHeight, 5, 5);
                    g.setColor(0x00000000);//option text color
                    // gap centres the label inside its button.
                    int gap = buttonWidth/2 - smallFont.stringWidth(options[opt])/2;
                    g.drawString(options[opt], (gap + buttonX + sum) + (opt << 1), buttonY, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.setFont(smallFont);
                    g.setColor(0x00333333);//background for non selected option
                    buttonWidth = boldFont.stringWidth(options[opt]) + 6;
                    int sum = 0;
                    for(int d=0; d < opt; d++)
                    {
                        sum = sum + distances[d];
                    }
                    g.fillRoundRect((buttonX + sum) + (opt << 1), buttonY - 2, buttonWidth, buttonHeight, 5, 5);
                    g.setColor(0x00FFFFFF);//option text color
                    int gap = buttonWidth/2 - smallFont.stringWidth(options[opt])/2;
                    g.drawString(options[opt], (gap + buttonX + sum) + (opt << 1), buttonY, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        else
        {
            // Wider layout: the title uses the medium plain font, and the question fits on one
            // line only when the width exceeds 220.
            buttonY = this.getHeight()/2 - dialogHeight/2;
            g.setColor(0x00747170);
            g.fillRoundRect(0, buttonY, this.getWidth(), dialogHeight, 20, 20);
            g.setColor(0x00000000);
            g.setFont(plainFont);
            buttonY += 2;
            g.drawString(AppMidlet.appName, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0x00FFFFFF);
            g.drawLine(0, buttonY + plainFont.getHeight() + 1, this.getWidth(), buttonY  + plainFont.getHeight() + 1);
            g.setColor(0x00000000);
            buttonY += plainFont.getHeight() + 2;
            buttonY += boldFont.getHeight()/2;
            g.setFont(boldFont);
            if(this.getWidth() > 220)
                g.drawString(questionPrefix + questionSuffix, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            else
            {
                g.drawString(questionPrefix, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
                buttonY += boldFont.getHeight();
                g.drawString(questionSuffix, this.getWidth()/2, buttonY, Graphics.TOP | Graphics.HCENTER);
            }
            buttonY += smallFont.getHeight()/2;
            g.setColor(0x00FFFFFF);
            g.drawLine(0, buttonY + smallFont.getHeight() + 1, this.getWidth(), buttonY  + smallFont.getHeight() + 1);
//SET BUTTON Y POSITION AND DEFAULT HEIGHT
            buttonY = this.getHeight()/2 + dialogHeight/2 - (smallFont.getHeight() + smallFont.getHeight()/2);
            buttonHeight = smallFont.getHeight() + 4;
//SET BUTTON WIDTH AND X POSITION 
            if(this.getWidth() < 220)
            {
                buttonWidth = smallFont.stringWidth(options[options.length - 1]) + 4;
                buttonX = this.getWidth()/22;
            }
            else
            {
                buttonWidth = smallFont.stringWidth(options[options.length - 1]) + 4;
                buttonX = this.getWidth()/15;
            }
            // With only two options, the row is shifted right by half the width of the text "Free
            // Apps".
            if(!AppController.hasFreeApps())
            {
                buttonX += smallFont.stringWidth("Free Apps")/2;
            }
            // Buttons are at least a quarter of the screen wide. At width 240 with a 40-pixel
            // label, buttonWidth becomes 60, and with buttonX 16 the buttons start at 16, 78 and
            // 140.
            int def = this.getWidth()/4;
            if(buttonWidth < def)
            {
                buttonWidth = def;
            }
            for(int opt = 0; opt < options.length; opt++) 
            {
                if(selectedIndex == opt)// current option
                {
                    g.setFont(boldFont);
                    g.setColor(0x00FFFFFF);//background for selected option
                    // All buttons in this layout share one width, and x = buttonX +
                    // buttonWidth*opt + 2*opt; the pointer handlers test taps with this same
                    // formula.
                    g.fillRoundRect(buttonX + (buttonWidth * opt) + (opt << 1), buttonY - 2, buttonWidth, buttonHeight, 5, 5);
                    g.setColor(0x00000000);//option text color
                    // The selected label is drawn in bold and the others in the small font; gap
                    // centres each label using the font it is drawn with.
                    int gap = buttonWidth/2 - boldFont.stringWidth(options[opt])/2;
                    g.drawString(options[opt], gap + buttonX + (buttonWidth * opt) + (opt << 1), buttonY, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.setFont(smallFont);
                    g.setColor(0x00333333);//background for non selected option
                    g.fillRoundRect(buttonX + (buttonWidth * opt) + (opt << 1), buttonY - 2, buttonWidth, buttonHeight, 5, 5);
                    g.setColor(0x00FFFFFF);//option text color
                    int gap = buttonWidth/2 - smallFont.stringWidth(options[opt])/2;
                    g.drawString(options[opt], gap + buttonX + (buttonWidth * opt) + (opt << 1), buttonY, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
    
    /**
     * Runs the action for an option index; any other index is ignored. For Ok, netTask is
     * initialised first. With status 0 or 2, the app exits only if no download is pending, and
     * otherwise stays on this screen. Any other status, or an exception, goes straight to
     * exitOrReturn.
     */
    private void runOption(int index)
    {
        if(index == 0)
        {
            try
            {
                host.netTask.initialize();
                if(NetTask.status == 0 || NetTask.status == 2) 
                {
                    if(!AppController.isDownloadPending())
                    {
                        exitOrReturn();
                    }
                }else
                {
                    exitOrReturn();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                exitOrReturn();
            }
        }
        else if(index == 1)
        {
            try
            {
                // Resetting the selection means the dialog highlights "Ok" again the next time it
                // is shown.
                selectedIndex = 0;
                host.openMain();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else if(index == 2)
        {
            try
            {
                AppController.openFreeApps();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * When AppController reports ads, an interstitial is shown instead of calling exitApp
     * directly.
     */
    private void exitOrReturn()
    {
        if(AppController.hasAds())
        {
            AppController.showInterstitial(null, true);
        }
        else
        {
            host.exitApp();
        }
    }
    
    /**
     * A release runs an option only in the wide layout (width 160 or more). In the narrow layout
     * it just repaints. A button is hit when x lies within its width and y lies in [buttonY,
     * buttonY + buttonHeight).
     */
    protected final void pointerReleased(int x, int y)
    {
        if(this.getWidth() >= 160)
        { 
            for(int opt = 0; opt < options.length; opt++) 
            {
                if(x >= (buttonX + (buttonWidth * opt) + (opt << 1)) && x < (buttonX + (buttonWidth * opt) + (opt << 1)) + buttonWidth && y >= buttonY && y < (buttonY + buttonHeight))
                {
                    selectedIndex = opt;
                    runOption(opt);
                }
            }
        }
        this.repaint();
    }
    
    /**
     * A press only moves the highlight and never runs an option, in either layout; the repaint
     * shows the new selection.
     */
    protected final void pointerPressed(int x, int y)
    {
        for(int opt = 0; opt < options.length; opt++) 
        {
            if(x >= (buttonX + (buttonWidth * opt) + (opt << 1)) && x < (buttonX + (buttonWidth * opt) + (opt << 1)) + buttonWidth && y >= buttonY && y < (buttonY + buttonHeight))
            {
                selectedIndex = opt;
            }
        }
        this.repaint();
    }
    
    /**
     * 2, 4, -1 and -3 move the selection back; 6, 8, -2 and -4 move it forward. Both wrap around:
     * with three options, moving back from 0 gives 2. 5, -5 and -6 run the selected option. The
     * canvas repaints after every key, including unhandled ones.
     */
    protected final void keyPressed(int keycode)
    {
        switch(keycode)
        {
            case KEY_NUM2:
            case KEY_NUM4:
            case -1:
            case -3:
                selectedIndex--;
                if(selectedIndex < 0)
                {
                    selectedIndex = options.length - 1;
                }
            break;
            case KEY_NUM6:
            case KEY_NUM8:
            case -2:
            case -4:
                selectedIndex++;
                if(selectedIndex > options.length - 1)
                {
                    selectedIndex = 0;
                }
            break;
            case KEY_NUM5:
            case -5:
            case -6:
                //check option and run
                runOption(selectedIndex);
            break;
        }
        this.repaint();
    }
}
