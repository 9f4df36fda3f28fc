/*
 * Asks the user whether to check for a newer version, with Yes and No commands. Yes calls
 * requestUpdate and resumeApp, then shows an alert with the result; No resumes the app. The alert
 * uses this form as its listener, so dismissing it also arrives in commandAction.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 *Form for update, containing command for connecting to update server
 */
final class UpdateForm extends Form implements CommandListener {

  private AppMidlet midlet;

  private Command yesCommand,
          noCommand;

  private String updatePrompt = "Check for New Version of";
  private String updateDetail = "and get Latest Updates and Fixes! \n \n Connect Now?";
  //Constructor for UpdateForm class

  UpdateForm(AppMidlet midlet) {
    super("Recomendation");
    try {

      this.midlet = midlet;
      yesCommand = new Command("Yes", Command.OK, 5);
      noCommand = new Command("No", Command.CANCEL, 2);
      append(updatePrompt + " '" + AppMidlet.appName + "' " + updateDetail);
      addCommand(yesCommand);
      addCommand(noCommand);
      super.setCommandListener(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void commandAction(Command c, Displayable d) {

    // After the update request, the message depends on the status: null when NetTask.ready is
    // false, otherwise whether midlet.isUpdateAvailable() reports a newer latestVersion.
    if (c == yesCommand) {
      midlet.requestUpdate();
      midlet.resumeApp();
      String message = !NetTask.ready ? null : midlet.isUpdateAvailable() ? "Version " + AppMidlet.latestVersion + " is available" : "No Update available";
      try {
        // A null message, meaning the network was not ready, is replaced with a fixed text so the
        // alert is never empty.
        if (message == null) {
          message = "serVer Responce is Null";
        }
        Alert infoDialog = new Alert("", message, null, AlertType.INFO);
        infoDialog.setTimeout(Alert.FOREVER);
        infoDialog.addCommand(Alert.DISMISS_COMMAND);
        // The alert's dismiss command is neither Yes nor No, so it reaches the else branch below
        // and resumes the app.
        infoDialog.setCommandListener(this);

        AppMidlet.showScreen(infoDialog);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else {
      midlet.resumeApp();
    }
  }
}
