// Stand-in for the workbench's AbstractUIPlugin, whose dialog settings need a started platform:
// a Plugin that keeps its dialog settings in memory.
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;

public abstract class AbstractUIPlugin extends Plugin {

  private IDialogSettings dialogSettings = new DialogSettings("Workbench");

  public IDialogSettings getDialogSettings() {
    return dialogSettings;
  }
}
