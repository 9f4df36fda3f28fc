/*
 * Full-screen black canvas that shows three centred lines of white text and, depending on static
 * flags in AppMidlet and NetTask.mode, a white soft-key bar with a left and a right label.
 * setTexts stores the three lines that paint draws. paint and keyPressed test the same flags in
 * the same order, so the label shown on each side matches the action its key runs. Taps in the
 * bottom strip are turned into the key codes -6 (left half) or -7 (right half) and handed to
 * keyPressed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ButtonBarCanvas extends Canvas
{
    private AppMidlet host;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String upperText = "";
    private String lowerText = "";
    private String centerText = "";
    
    protected ButtonBarCanvas(AppMidlet host)
    {
        this.host = host;
        setFullScreenMode(true);
    }
    
    protected final void paint(Graphics g)
    {
        g.setFont(font);
        g.setColor(0x00000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x00FFFFFF);
        // The three lines are stacked one font height apart with the centre line's top at
        // mid-height; for a height of 320 and a font height of 16, their tops sit at 144, 160 and
        // 176.
        g.drawString(upperText, getWidth()/2, getHeight()/2 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(centerText, getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
        g.drawString(lowerText, getWidth()/2, getHeight()/2 + font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        if(AppMidlet.fullVersion)
        {
            if(AppMidlet.downloadPending)
            {
                drawSoftKeys(g, "Download", "Back");
            }
            else if(AppMidlet.detailsPending)
            {
               drawSoftKeys(g, " More Details", "Back"); 
            }
        }
        else
        {
            // When neither downloadPending nor detailsPending is set, no soft-key bar is drawn in
            // either version.
            if(AppMidlet.downloadPending)
            {
                // keyPressed tests this same condition to choose between exitApp and openMain, so
                // the "Exit"/"Continue" label and the action must be changed together.
                if(AppMidlet.connected && NetTask.mode != 2)
                {
                    drawSoftKeys(g, "Download", "Exit");
                }
                else
                {
                    drawSoftKeys(g, "Download", "Continue");
                }
            }
            else if(AppMidlet.detailsPending)
            {
                // hasDetails picks "Continue" (which opens the main screen) or "Exit", mirroring
                // the -7 branch in keyPressed.
                if(AppMidlet.hasDetails)
                {
                    drawSoftKeys(g, " More Details", "Continue"); 
                }
                else
                {
                    drawSoftKeys(g, " More Details", "Exit"); 
                }
            }
        }
    }
    
    /**
     * Only stores the strings; the new text appears on the next paint.
     */
    protected final void setTexts(String up, String mid, String down)
    {
        upperText = up;
        lowerText = down;
        centerText = mid;
    }
    
        /**
         * Draws nothing when both labels are empty. The bar is a white strip one font height tall
         * at the bottom edge, with black text. Wider than 320 pixels, each label is centred in its
         * own half: at width 360 with a 60-pixel label, leftx = 90 - 30 = 60 and rightx = 180 + 90
         * - 30 = 240. Only the left position is clamped at 0. On narrower screens the left label
         * starts at x = 2 and the right one is anchored to the right edge.
         */
        private void drawSoftKeys(Graphics g, String left, String right)
        {
            if(left.length() > 0 || right.length() > 0)
            {
                g.setColor(0x00FFFFFF);
                g.fillRect(0, getHeight() - font.getHeight(), getWidth(), font.getHeight());
                g.setColor(0x00000000);
                g.setFont(font);
                if(getWidth() > 320)
                {
                    int leftx, rightx;
                    int half = getWidth()/2;
                    int quarter = getWidth()/4;
                    if((leftx = quarter - font.stringWidth(left)/2) < 0) 
                    {
                        leftx = 0;
                    }
                    if (left.length() > 0) g.drawString(left, leftx, getHeight(), Graphics.BOTTOM | Graphics.LEFT);

                    rightx = half + quarter - font.stringWidth(right)/2;
                    if (right.length() > 0) g.drawString(right, rightx, getHeight(), Graphics.BOTTOM | Graphics.LEFT) ;
                }
                else
                {
                    if (left.length() > 0) g.drawString(left, 2, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                    if (right.length() > 0) g.drawString(right, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                }
                g.setFont(font);    
            }
        }
        
    protected final void pointerReleased(int x, int y)
    {
        // The hit area is the bottom two font heights, twice the height of the drawn bar. With
        // height 320 and font height 16, y must lie strictly between 288 and 320. x = 0 and x =
        // width/2 match neither half.
        if(x > 0 && x < getWidth()/2 && y > getHeight() - (font.getHeight() << 1) && y < getHeight()) 
        {
            this.keyPressed(-6);
        }
        else if(x > getWidth()/2 && x < getWidth() && y > getHeight() - (font.getHeight() << 1) && y < getHeight()) 
        {
            this.keyPressed(-7);
        }
    }
    
    /**
     * Key code -7 is the code a tap on the right half sends; -6 comes from the left half. -5 takes
     * the same path as -6. Other codes are ignored.
     */
    protected final void keyPressed(int keycode)
    {
        switch(keycode)
        {
            case -7:
                 // In the full version, -7 always calls goBack, whatever the pending flags say.
                 if(AppMidlet.fullVersion)
                {
                    host.goBack();
                }
                else
                {
                    // With neither pending flag set, -7 does nothing in this version.
                    if(AppMidlet.downloadPending)
                    {
                        if(AppMidlet.connected && NetTask.mode != 2)
                        {
                            host.exitApp();
                        }
                        else
                        {
                            host.openMain();
                        }
                    }
                    else if(AppMidlet.detailsPending)
                    {
                        if(AppMidlet.hasDetails)
                        {
                            host.openMain();
                        }
                        else
                        {
                            host.exitApp();
                        }
                    }
                }
            break;
            case -6:
            case -5:
                // The request is sent on every -6 or -5, before any navigation and whatever the
                // flags are. If neither flag is set, nothing else happens.
                host.netTask.sendRequest(false,"null", 15, 0, 1L);
                if(AppMidlet.downloadPending)
                {
                    host.openMain();
                }
                else if(AppMidlet.detailsPending)
                {
                    host.showScreen(host.detailsScreen); 
                }
            break;
        }
    }   
}
