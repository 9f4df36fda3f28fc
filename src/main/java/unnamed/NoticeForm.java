/*
 * Form titled "Note" that shows a connectivity notice with a single Ok command. Constructing it
 * makes it the current screen on AppController.midlet's display, so that midlet must already be
 * set. Choosing Ok calls destroyApp(true) on the same midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class NoticeForm extends Form implements CommandListener
{
    private Command okCommand = new Command("Ok", Command.OK, 5);
    private String noticeText = "This is a free application, it can run only when a proper connectivity is found.";
    
    public NoticeForm()
    {
        super("Note");
        noticeText = "This is a free application, it can run only when a proper connectivity is found.";
        append(noticeText);
        // deleteAll removes the copy appended above, and the text is then appended again, so the
        // form ends up holding one copy of it.
        try
        {
            removeCommand(okCommand);
            deleteAll();
        }
        catch(Exception e) {e.printStackTrace();}
        append(noticeText);
        this.addCommand(okCommand);
        this.setCommandListener(this);
        AppController.midlet.display.setCurrent(this);
    }
    
     //commandAction
    public final void commandAction(Command cmd, Displayable disp)
    {
        if (cmd == okCommand)
        {
            AppController.midlet.destroyApp(true);
        }
    }
}
