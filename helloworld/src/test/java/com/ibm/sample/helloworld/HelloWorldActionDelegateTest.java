/*
 * Checks that the action's wizard shares the plug-in's dialog settings and loads the 75-pixel-wide
 * banner from the plug-in's resources.
 */
package com.ibm.sample.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class HelloWorldActionDelegateTest {
    @Test
    public void getWizardFindsTheRegisteredWizard() {
        Display.getDefault();
        // The constructor sets the static default instance, so it must run before getWizard.
        HelloWorldPlugin plugin = new HelloWorldPlugin();
        HelloWorldProjectCreationWizard wizard = (HelloWorldProjectCreationWizard) new HelloWorldActionDelegate()
                .getWizard();
        assertSame(plugin.getDialogSettings(), wizard.getDialogSettings());
        assertEquals(75, wizard.getImageDescriptor("icons/banner.png").getImageData(100).width);
    }
}
