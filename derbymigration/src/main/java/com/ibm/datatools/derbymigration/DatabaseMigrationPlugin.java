/*
 * Keeps a static reference to the most recently built plugin instance; getInstance returns null
 * until one is created.
 */
package com.ibm.datatools.derbymigration;

import org.eclipse.core.runtime.Plugin;

public class DatabaseMigrationPlugin extends Plugin {

  private static DatabaseMigrationPlugin instance;

  public DatabaseMigrationPlugin() {
    super();
    instance = this;
  }

  public static DatabaseMigrationPlugin getInstance() {
    return instance;
  }

}
