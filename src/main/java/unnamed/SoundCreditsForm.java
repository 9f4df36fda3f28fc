/*
 * Builds and shows a form listing sound credits from a "#"-separated string of "title->provider"
 * entries. showCredits clears any earlier form, creates a new one with a Back command and hands it
 * to AppMidlet.showScreen; Back calls midlet.goBack.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SoundCreditsForm implements CommandListener
{
    private Form soundCreditForm;
    private Command backCommand;

    private AppMidlet midlet;

    public SoundCreditsForm(AppMidlet midlet)
    {
        this.midlet = midlet;

    }
    protected final void showCredits(String data)
    {
        try{
        // Strips the commands and items from the previous form before a new one replaces it;
        // errors here are only printed.
        if (soundCreditForm != null)
        {
            soundCreditForm.removeCommand(backCommand);
            soundCreditForm.deleteAll();
        }
        }catch(Exception e){System.out.println("In Sound Credit Form");e.printStackTrace();}
        try
        {
            soundCreditForm = new Form("Sound Credits");
            backCommand = new Command("Back", Command.EXIT, 2);
            // An empty string still shows the form, with no entries.
            if (data.length() > 0)
                appendCredits(data);
            soundCreditForm.addCommand(backCommand);
            soundCreditForm.setCommandListener(this);
            AppMidlet.showScreen(soundCreditForm);
        }catch(Exception e){System.out.println("In Sound Credit Form");e.printStackTrace();}
    }

    public final void commandAction(Command c, Displayable d)
    {

        if(c == backCommand)
        {
            midlet.goBack();
        }
    }
    /**
     * Numbers each entry from 1: "Rain->Lab#Wind->Studio" gives "1: Rain Provided by: Lab" then
     * "2: Wind Provided by: Studio"; each entry must contain "->".
     */
    private void appendCredits(String data)
    {
        String[] dataArray = AppMidlet.split(data, "#");
        String title = "", provider = "";
        for(int i=0; i<dataArray.length; i++)
        {
            title = dataArray[i].substring(0, dataArray[i].indexOf("->"));
            provider = dataArray[i].substring(dataArray[i].indexOf("->")+2, dataArray[i].length());
            soundCreditForm.append("\n\n"+(i+1)+": "+title+"\n Provided by: "+provider);
        }
    }
   
}
