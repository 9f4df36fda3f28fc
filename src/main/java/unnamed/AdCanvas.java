/*
 * Shows a full-screen ad that fetches and animates while it loads, then offers Click and Skip
 * commands. show records the screen to return to, starts an AdFetchTask thread and schedules an
 * AdAnimationTask on a shared Timer; the task calls updateDots every 100 ms to cycle the loading
 * dots. The fetch thread runs fetchAd, which fills adImage, clickUrl and adCode and adds the
 * commands on success, or calls hideAd on empty, malformed or failed responses. hideAd returns to
 * the caller or the previous screen, clears the ad state and stops the animation. Clicks open the
 * ad link and report it to the server on a separate thread.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * The full-screen ad (interstitial) screen.
 */
public final class AdCanvas extends Canvas implements CommandListener
{

    /**
     * Loading indicator text drawn just right of statusText; rewritten by updateDots.
     */
    private String dots = ".";
    private Timer timer;
    private AdAnimationTask animationTask;
    private Displayable previousScreen;
    private Display display;
    private Font regularFont, italicFont;
    private String statusText = ""; //Strings for diff. loading status...

    /**
     * While loading is true, the status line and dots are painted and the Click and Skip commands
     * are ignored; fetchAd clears it on success and hideAd clears it on every exit.
     */
    private boolean loading = false, resultReady = false; 
    private AppMidlet owner;
    private Image adImage = null;
    private String clickUrl = "", adCode = "";
    private Command clickCommand, skipCommand;
    /**
     * Set by showFrom; when true, hideAd hands control to AppMidlet.continueAfterInterstitial
     * instead of restoring previousScreen.
     */
    private boolean returnToCaller = false;
    private UrlFetcher connector;
    private AdResponse adParser;
    /**
     * Runs 0 to 4 and selects how many dots updateDots shows (step + 1).
     */
    private int dotStep = 0; // Variable to count style of dots.
    public AdCanvas(Display display, AppMidlet owner)
    {
        regularFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        italicFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        this.display = display;
        this.owner = owner;
        clickCommand = new Command("Click", Command.OK, 1);
        skipCommand = new Command("Skip", Command.BACK, 1);
        connector = new UrlFetcher();
        adParser = new AdResponse();
    }
    /**
     * Resets the loading state, shows this canvas, then starts the fetch thread and the dot
     * animation in that order.
     */
    public final void show(Displayable previousScreen)
    {
        dotStep = 0 ;
        this.previousScreen = previousScreen;
        resultReady = false;
        statusText = "Fetching data";
        display.setCurrent(this);
        loading = true;
        new Thread(new AdFetchTask(this)).start();
        if(timer == null)
            timer = new Timer();
        // Cancels any animation task left from an earlier showing so two tasks never drive the
        // dots at once; the Timer itself is created once and reused.
        if(animationTask != null)
            animationTask.cancel();
        animationTask = new AdAnimationTask(this);
        // Runs immediately and then every 100 ms, so one full cycle of five dot patterns takes 500
        // ms.
        timer.scheduleAtFixedRate(animationTask, 0, 100);
        System.gc();
    }
    /**
     * Same as show, but also records whether closing the ad should continue the caller's flow.
     */
    public final void showFrom(Displayable previousScreen, boolean fromShowSplash){
        returnToCaller = fromShowSplash;
        show(previousScreen);
    }
    protected final void hideNotify(){}

    /**
     * Paint method
     * @param g
     */
    public final void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(regularFont);
        g.setColor(255, 255, 255);
        g.drawString("[Advt.]", getWidth()/2, 10, Graphics.HCENTER|Graphics.TOP);
        g.setFont(italicFont);
       
        if(loading)
        {
            g.drawString(statusText, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.TOP);
            // The dots start at the right edge of the centred status text: with width 240 and text
            // 100 px wide, x = 120 + 50 = 170.
            g.drawString(dots, getWidth()/2+italicFont.stringWidth(statusText)/2, getHeight()/2, Graphics.LEFT|Graphics.TOP);
        }
        if(adImage != null)
            g.drawImage(adImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
        
    }
    /**
     * CommandAction Method.
     * @param c
     * @param d
     */
    public final void commandAction(Command c, Displayable d)
    {System.out.println("Command Action called....");
        // Both commands are only added after a successful fetch, and the loading check also drops
        // them while a new fetch runs.
        if(c == clickCommand && !loading)
        {
            new Thread(clickTask).start();
        }
        else if(c == skipCommand && !loading)
        {
            hideAd();
        }
    }

    /**
     * Called from the timer thread; at step 4 it shows five dots and sets the step to -1 so the
     * increment below wraps it back to 0.
     */
    static void updateDots(AdCanvas that)
    {
        if(that.dotStep == 0)
        that.dots = ".";
        else if(that.dotStep == 1)
        that.dots = "..";
        else if(that.dotStep == 2)
        that.dots = "...";
        else if(that.dotStep == 3)
        that.dots = "....";
        else if(that.dotStep == 4){
        that.dots = ".....";
        that.dotStep = -1;
        }
        that.dotStep++;
        that.repaint();
    }
    /**
     * Unlike the Click command, a tap is not checked against loading; openClickUrl returns early
     * while clickUrl is empty.
     */
    public final void pointerPressed(int pressX, int pressY){
        new Thread(clickTask).start();
        repaint();
    }
    // Opens and reports the ad's link on a thread of its own, as the report waits for the network.
    private final Runnable clickTask = new Runnable(){ public void run(){ openClickUrl(); } };
    /**
     * Runs only when AppController.hasAds() is true; opens clickUrl on the device, then reports
     * the click unless the ad code matches the excluded value.
     */
    private void openClickUrl(){
        if(AppController.hasAds())
        try{
           if(clickUrl.length() <= 0)
                return;
           // If platformRequest returns true the MIDlet is asked to exit.
           if(AppController.midlet.platformRequest(clickUrl))
                AppController.midlet.notifyDestroyed();
            if(adCode.trim().equalsIgnoreCase("9999migital"))
                return;
            String url_str = "http://ads.example/Java/FullAd/AdsFullClick.aspx?offset="+AppMidlet.productId.trim()+"&DUC="+AppMidlet.duc.trim()+"&Target="+RegistrationClient.encode(clickUrl.trim())+"&version="+AppMidlet.version; 
                         // A failed click report is only printed, so it never shows an error to
                         // the user.
                         try{
                            connector.fetchContent(url_str);
                         }catch(Exception ee){
                          System.out.println("In updateAdsClick: "+ee);   
                     }
        }catch (ConnectionNotFoundException ex) {
            owner.netTask.displayMessage(true, "::Error::","Please check connection permission settings.");
        }catch (SecurityException ex) {
            owner.netTask.displayMessage(true, "::Error::","Please check connection permission settings.");
        }catch(Exception e){
             owner.netTask.displayMessage(true, "::Error::","Please check connection permission settings.");  
        }
    }
    /**
     * Runs on the AdFetchTask thread; builds the request from the device, session and screen-size
     * values, then parses the reply.
     */
    static void fetchAd(AdCanvas that)
    {
      try{
        String url_str = "http://ads.example/Java/FullAd/AdsFullReq.aspx?Duc="+AppMidlet.duc.trim()+"&PID="+AppMidlet.productId.trim()+"&W="+AppMidlet.screenWidth+"&H="+AppMidlet.screenHeight+"&TotAds=2&AdsId="+AppMidlet.adsId+"&SessionId="+AppMidlet.sessionId+"&IMEI="+DeviceInfo.imei+"&b="+that.owner.bParam+"&version="+AppMidlet.version+"&buildno="+AppMidlet.buildNumber+"&extra="+AppMidlet.extra; 
        System.out.println("Before URL: "+url_str);
        String response = that.connector.fetchContent(url_str);
        System.out.println("FS ADV Request: "+response);
        // A reply of "Nodata", or one not starting with <Ads>, closes the ad at once without
        // parsing.
        if(response.trim().equals("Nodata")||!response.trim().startsWith("<Ads>")){
            that.hideAd();
            return;
        } else
            that.adParser.parse(response);
        that.adImage = that.adParser.image;
        that.clickUrl = that.adParser.clickUrl;
        that.adCode = that.adParser.adCode;
        // Loading is cleared before the commands are added so they work as soon as they appear.
        that.loading = false;
        that.addCommand(that.clickCommand);
        that.addCommand(that.skipCommand);
        that.setCommandListener(that);
      }catch(Exception e){
            // Any failure, including a parse error, closes the ad instead of leaving the loading
            // screen up.
            that.hideAd();   
       }
      that.repaint();
    }
    /**
     * Switches the display first, then clears the ad fields and commands so the next show starts
     * empty; the Timer is kept for reuse.
     */
    private void hideAd()
    {
                if(returnToCaller)
                   AppMidlet.continueAfterInterstitial();
                else display.setCurrent(previousScreen);
        adImage = null;
        clickUrl = "";
        adCode = "";
        removeCommand(clickCommand);
        removeCommand(skipCommand);
        resultReady = false;
        loading = false;
        if(animationTask != null)
            animationTask.cancel();
        animationTask = null;
    }
    
}
