/*
 * Keeps a static reference to the last constructed plugin object, so getInstance returns it
 * anywhere in the UI, or null before construction.
 */
package com.ibm.datatools.derbymigration.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * UI Main Class
 */
public class DatabaseMigrationPluginUI extends AbstractUIPlugin
{
    private static DatabaseMigrationPluginUI plugin;

    public DatabaseMigrationPluginUI()
    {
        plugin = this;
    }

    public static DatabaseMigrationPluginUI getInstance()
    {
        return plugin;
    }
}
