package com.ibm.sample.helloworld;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the Hello World sample.
 */
public class HelloWorldPlugin extends AbstractUIPlugin {
    private static HelloWorldPlugin plugin;

    public HelloWorldPlugin() {
        plugin = this;
    }

    public static HelloWorldPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns the image at the given path in this plug-in's own resources.
     */
    public ImageDescriptor getImageDescriptor(String path) {
        return ImageDescriptor.createFromFile(HelloWorldPlugin.class, "/" + path);
    }
}
