package com.ibm.sample.helloworld;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

/**
 * The action delegate for the Hello World Gallery plugin.
 */
public class HelloWorldActionDelegate extends GalleryWizardAction {
    /*
     * (non-Javadoc)
     * @see com.ibm.samplegallery.GalleryWizardAction#getWizard()
     */
    public IWizard getWizard() {
        // The wizard comes from the helper, looked up by this id string; changing the string
        // changes which wizard is requested.
        return GalleryWizardActionHelper
                .getSampleGalleryImportWizard("com.ibm.sample.helloworld.com.ibm.sample.HelloWorldWizard");
    }
}
