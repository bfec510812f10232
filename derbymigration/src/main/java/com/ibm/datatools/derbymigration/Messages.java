/*
 * Holds the plugin's output strings. The static initializer uses NLS to fill each public static
 * String field from the bundle entry with the same key name. A field with no matching key stays
 * without its text, so field names and keys must match.
 */
package com.ibm.datatools.derbymigration;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  /**
   * Names the properties bundle that NLS reads, relative to the class loader of Messages.
   */
  private static final String BUNDLE_NAME = "com.ibm.datatools.derbymigration.messages";//$NON-NLS-1$

  public static String DatabaseMigration_StartingMigration;
  
  public static String DatabaseMigration_FinishedMigrating;
  
  public static String DDLMigration_MigratingDDL;
  
  public static String DDLMigration_GeneratingDDL;
  
  public static String DDLMigration_DDLGenerated;
  
  public static String DDLMigration_DeployingDDL;
  
  public static String DDLMigration_DDLDeployed;
  
  public static String DataMigration_MigratingData;
  
  public static String DataMigration_ExtractingData;
  
  public static String DataMigration_DataExtracted;
  
  public static String DataMigration_LoadingData;
  
  public static String DataMigration_DataLoaded;
  
  public static String DataMigration_SkippingTable;
  
  private Messages() {
  }

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
