// Stand-in for the host IDE's sample gallery: a wizard that asks for the example project's name,
// and whose Finish creates that project's folder in the current folder.
package com.ibm.samplegallery.wizards;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public abstract class ExampleProjectCreationWizard extends Wizard {

  protected Text nameText;

  protected abstract ImageDescriptor getImageDescriptor(String path);

  public void addPages() {
    WizardPage page = new WizardPage("project", "Example Project",
        getImageDescriptor("icons/banner.png")) {
      public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setText("Project name:");
        nameText = new Text(composite, SWT.BORDER);
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameText.addListener(SWT.Modify, new Listener() {
          public void handleEvent(Event event) {
            setPageComplete(nameText.getText().trim().length() > 0);
          }
        });
        setPageComplete(false);
        setControl(composite);
      }
    };
    page.setDescription("Create the example project in the current folder.");
    addPage(page);
  }

  public boolean performFinish() {
    File project = new File(nameText.getText().trim());
    project.mkdirs();
    return project.isDirectory();
  }
}
