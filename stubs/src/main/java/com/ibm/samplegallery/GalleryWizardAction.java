// Stand-in for the host IDE's sample gallery: the action that opens a sample's wizard.
package com.ibm.samplegallery;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;

public abstract class GalleryWizardAction {

  public abstract IWizard getWizard();

  public void run(IAction action) {
    new WizardDialog(null, getWizard()).open();
  }
}
