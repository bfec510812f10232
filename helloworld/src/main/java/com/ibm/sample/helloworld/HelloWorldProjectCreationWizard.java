/*
 * Wizard for creating the Hello World example project; it takes its dialog settings and images
 * from the plugin's default instance and shows progress while it runs.
 */
package com.ibm.sample.helloworld;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Example project creation wizard for the Hello World sample.
 */
public class HelloWorldProjectCreationWizard extends ExampleProjectCreationWizard {
    /**
     * Constructor for HelloWorldProjectCreationWizard.
     */
    public HelloWorldProjectCreationWizard() {
        // The plugin's default instance must already exist before this constructor runs.
        setDialogSettings(HelloWorldPlugin.getDefault().getDialogSettings());
        setNeedsProgressMonitor(true);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.samplegallery.wizards.ExampleProjectCreationWizard#getImageDescriptor(java.lang.String)
     */
    protected ImageDescriptor getImageDescriptor(String path) {
        // The plugin's default instance resolves each image path, not the base wizard.
        return HelloWorldPlugin.getDefault().getImageDescriptor(path);
    }
}
