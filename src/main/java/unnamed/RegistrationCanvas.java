/*
 * Draws a full-screen sign-up menu and handles key and touch selection, storing whether the user
 * registered. setAlternateMode picks one of two label/prompt sets from MenuLabels, and paint lays
 * them out in rows whose height depends on the screen height. Key and pointer handlers move
 * selectedIndex and call activateItem, which starts RegistrationClient or skips registration
 * through AppController. On screens up to 240 px, a three-label set shows only the first two as
 * rows and the third as a corner label reached by key -7. Registration state lives in a ValueStore
 * as a "flag~email~name" string.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class RegistrationCanvas extends Canvas
{
    private Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    protected AppMidlet midlet;
    protected RegistrationClient client;

    private Image selectedImage, unselectedImage;

    private boolean alternateMode = false;
    /**
     * itemY and itemHeight are recomputed in every paint and reused by pointerPressed for
     * hit-testing, so touch works only after a first paint.
     */
    private int selectedIndex = 0, itemY = 0, itemHeight = 0;
    
    private String[] labels;
    private String[] descriptions;
    /**
     * Creates the registration menu canvas.
     */
    RegistrationCanvas(AppMidlet midlet)
    {
       this.midlet = midlet;
        setFullScreenMode(true);
        try {
            selectedImage = Image.createImage("/newMigitalEngine/registration/menu1.png");
            unselectedImage = Image.createImage("/newMigitalEngine/registration/menu2.png");
            // On screens wider than 330 px the button images are stretched to 300 px wide and 5 px
            // taller.
            if(getWidth() > 330){
            selectedImage = AppMidlet.resizeImage(selectedImage, 300 , selectedImage.getHeight()+5);
            unselectedImage = AppMidlet.resizeImage(unselectedImage, 300 , unselectedImage.getHeight()+5);
            }
        } catch (IOException ex) {
            System.out.println(" In Reg page image loading : "+ex);} catch (Exception ex) {
            System.out.println(" In Reg page image loading : "+ex);
        }
       
        client = new RegistrationClient(this);
        labels = MenuLabels.signUpOptions;
        descriptions = MenuLabels.signUpPrompts;
        itemY =  0;
    }
    /**
     * Swaps to the alternate label and prompt set, or back to the default one, and repaints at
     * once so the new labels show before returning.
     */
    public final void setAlternateMode(boolean alternateMode)
    {
        this.alternateMode = alternateMode;
        if(this.alternateMode)
        {
            labels = MenuLabels.signUpOptionsFacebook;
            descriptions = MenuLabels.signUpPromptsFacebook;
        }
        else
        {
            labels = MenuLabels.signUpOptions;
            descriptions = MenuLabels.signUpPrompts;
        }
        repaint();
        serviceRepaints();
    }

    /**
     * Fills the background, draws a rounded dark panel, then for each row draws its wrapped
     * prompt, its button image (selected or not), its label over the image and a separator line.
     */
    protected final void paint(Graphics g)
    {
        g.setColor(0xffffff);
        g.setFont(plainFont);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x333333);
        g.fillRoundRect(2, 2, getWidth()-4, getHeight()-4, 20, 20);
        String s[] = null;
        int i = 0;

        g.setColor(0xFFFFFF);
        // Tall screens use three equal rows: at height 320, itemHeight is 106, so separators fall
        // at 106, 212 and 318.
        if (getHeight() > 240) {
            itemHeight = getHeight() / 3;
            itemY = itemHeight;
            {
                for (i = 0; i < labels.length; i++) {
                    g.setColor(0xffffff);
                    g.setFont(boldFont);
                    // The prompt wraps to the screen width minus 4 and starts half a line below
                    // the row's top, one font height per line.
                    s = wrapText(descriptions[i], boldFont, getWidth() - 4);
                    for (int j = 0; j < s.length; j++) {
                        g.drawString(s[j], getWidth() / 2, (itemHeight * i) + (boldFont.getHeight() * j) + boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (selectedIndex == i) {
                        // The button sits centred horizontally with its top at the row's middle:
                        // for the first row at height 320, 106 - 53 = 53.
                        g.drawImage(selectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(unselectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(plainFont);
                    g.setColor(0xffffff);
                    //text height calculation
                    g.drawString(labels[i], getWidth() / 2, itemY - itemHeight / 2 + (selectedImage.getHeight() / 2 - plainFont.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);

                    g.drawLine(0, itemY, getWidth(), itemY);
                    itemY += itemHeight;
                }
            }
        } else {
            // Short screens use two rows of height/2 - height/9: at height 240 that is 120 - 26 =
            // 94.
            itemHeight = getHeight() / 2 - getHeight() / 9;
            itemY = itemHeight;
            // With three labels only the first two get rows; the third is drawn in the
            // bottom-right corner below.
            if (labels.length == 3) {
                for (i = 0; i < labels.length - 1; i++) {
                    g.setColor(0xffffff);
                    g.setFont(boldFont);
                    s = wrapText(descriptions[i], boldFont, getWidth() - 4);
                    for (int j = 0; j < s.length; j++) {
                        g.drawString(s[j], getWidth() / 2, (itemHeight * i) + (boldFont.getHeight() * j) + boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (selectedIndex == i) {
                        g.drawImage(selectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(unselectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(plainFont);
                    g.setColor(0xffffff);
                    //text height calculation
                    g.drawString(labels[i], getWidth() / 2, itemY - itemHeight / 2 + (selectedImage.getHeight() / 2 - plainFont.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);

                    g.drawLine(0, itemY, getWidth(), itemY);
                    itemY += itemHeight;
                }
                g.setColor(0xffffff);

                g.drawString(labels[2], getWidth() - 4, getHeight() - 4, Graphics.RIGHT | Graphics.BOTTOM);
            } else if (labels.length == 2) {
                for (i = 0; i < labels.length; i++) {
                    g.setColor(0xffffff);
                    g.setFont(boldFont);
                    s = wrapText(descriptions[i], boldFont, getWidth() - 4);
                    for (int j = 0; j < s.length; j++) {
                        g.drawString(s[j], getWidth() / 2, (itemHeight * i) + (boldFont.getHeight() * j) + boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (selectedIndex == i) {
                        g.drawImage(selectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(unselectedImage, getWidth() / 2, itemY - itemHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(plainFont);
                    g.setColor(0xffffff);
                    //text height calculation
                    g.drawString(labels[i], getWidth() / 2, itemY - itemHeight / 2 + (selectedImage.getHeight() / 2 - plainFont.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);

                    g.drawLine(0, itemY, getWidth(), itemY);
                    itemY += itemHeight;
                }
            }
        }
    }
    /**
     * Persists the registration record under the "registration" key.
     */
    private ValueStore accountStore = new ValueStore("registration");
    protected final boolean isRegistered()
    {
        try {
            // Registered only when a stored value exists and begins with "1"; any read error
            // counts as not registered.
            return accountStore.hasValue() && accountStore.readValue().startsWith("1");
        } catch (Exception e) {
            return false;
        }
    }
    protected final void setRegistered(boolean registered, String email, String name)
    {
        try {
            // Writes "1~email~name" or "0~email~name"; a write failure is only printed.
            accountStore.writeValue((registered ? "1" : "0") + "~" + email + "~" + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected final void showMessage(boolean error, String title, String message)
    {
         midlet.netTask.displayMessage(error, title, message);
    }
    /**
     * Refreshes the network status first so the static NetTask.ready flag read next is current.
     */
    protected final boolean isReady()
    {
        midlet.netTask.refreshStatus();
        return NetTask.ready;
    }
    protected final void pointerPressed(int x, int y){
        // Checks three row bands of itemHeight each; a tap inside a band, away from the 2 px side
        // margins, selects that row, and taps elsewhere leave the selection as it was.
        for(int i = 0; i<3 ; i++){
            if(x>2 && x<getWidth()-2 && y>(itemHeight )*i && y<(itemHeight )*i+itemHeight){
                selectedIndex =i;
                
            }
        }
        repaint();
    }
    /**
     * Activation happens on release, using whatever row the press selected.
     */
    protected final void pointerReleased(int x, int y)
    {
        activateItem(selectedIndex);
        repaint();
    }
    protected final void pointerDragged(int x, int y){}
    /**
     * In alternate mode rows 0 and 1 start registration with true or false and row 2 skips;
     * otherwise row 0 registers with true and row 1 skips. Other indexes do nothing.
     */
    private void activateItem(int i) {
        if (alternateMode) {
            if (i == 0) {
                client.startRegistration(true);
            } else if (i == 1) {
                client.startRegistration(false);
            } else if (i == 2) {
               AppController.skipRegistration();
            }
        } else {
            if (i == 0) {
                client.startRegistration(true);
            } else if (i == 1) {
                AppController.skipRegistration();
            }
        }
    }
    protected final void keyPressed(int k)
    {
        switch(k)
        {
            // Key 5 and the codes -5 and -6 activate the selected row.
            case Canvas.KEY_NUM5:
            case -5:
            case -6:
                activateItem(selectedIndex);
                break;
            case Canvas.KEY_NUM2:
            case -1:
                // Tall screens wrap the selection over every label: moving up from 0 with three
                // labels goes to 2.
                if(getHeight() > 240)
                {
                    selectedIndex--;
                    if(selectedIndex<0)
                        selectedIndex = labels.length - 1;
                }
                else
                {
                    // Short screens wrap only between rows 0 and 1, since the third label is not a
                    // row there.
                    selectedIndex--;
                    if(selectedIndex<0)
                        selectedIndex = 1;
                }
                break;
            case Canvas.KEY_NUM8:
            case -2:
                if (getHeight() > 240) {
                    selectedIndex++;
                    if (selectedIndex > labels.length - 1) {
                        selectedIndex = 0;
                    }
                } else {
                    selectedIndex++;
                    if (selectedIndex > 1) {
                        selectedIndex = 0;
                    }
                }
                break;
            // Activates the corner label only on short screens with three labels, where it is
            // drawn.
            case -7:
                if(getHeight()<=240 && labels.length == 3){
                    activateItem(2);
                }
                break;
            default : 
                break;
                
        }
        repaint();
    }
    /**
     * Splits s at spaces into lines whose measured width stays within lim; strings of five
     * characters or fewer come back as one line unwrapped.
     */
    private static String[] wrapText(String s, Font font, int lim) {
        String[] result;
        if (s.length() > 5) {
            Vector lines = new Vector();
            StringBuffer line = new StringBuffer();
            int idx0 = 0;
            int idx1;
            // idx0 and idx1 bound the current word; with no space the whole string is one word.
            if ((idx1 = s.indexOf(' ')) == -1) {
                idx1 = s.length();
            }
            int lineStop;
            String word;
            int wordW;
            int lineW = 0;
            int spaceW = font.stringWidth(" ");
            do {
                lineStop = idx1;
                word = s.substring(idx0, lineStop);
                wordW = font.stringWidth(word);
                // A standalone ">" token closes the line built so far and starts a new one.
                if (word.equals(">")) {
                    word = s.substring(idx0 + 1, idx1);
                    idx1 += 3;
                    lines.addElement(line.toString());
                    line.delete(0, line.length());
                    line.setLength(0);
                    lineW = 0;
                }
                // Space width is only counted when the word follows text already on the line.
                lineW += wordW;
                if (line.length() > 0) {
                    lineW += spaceW;
                }
                // A word that would overflow starts a new line; the first word of a line is always
                // kept even if it alone is wider than lim.
                if (line.length() > 0 && lineW > lim) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                    line.append(word);
                    lineW = wordW;
                } else {
                    if (line.length() > 0) {
                        line.append(' ');
                    }
                    line.append(word);
                }
                // The loop ends after the word that reaches the string's end.
                if (idx1 == s.length()) {
                    break;
                }
                // Skips the space and finds the next one, or uses the string end for the last
                // word.
                idx0 = ++idx1;
                if ((idx1 = s.indexOf(' ', idx1)) == -1) {
                    idx1 = s.length();
                }
            } while (true);
            if (line.length() > 0) {
                lines.addElement(line.toString());
            }
            result = new String[lines.size()];
            lines.copyInto(result);
        } else {
            result = new String[]{s};
        }
        return result;
    }
}
