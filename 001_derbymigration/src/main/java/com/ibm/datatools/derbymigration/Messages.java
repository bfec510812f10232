package com.ibm.datatools.derbymigration;

import org.eclipse.osgi.util.NLS;

/**
 * NLS fills each public static field from the messages bundle, so field names must match the keys
 * in it.
 */
public final class Messages extends NLS {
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
  
  static Class messagesClass;
  
  private Messages() {
  }

  static {
    // initialize resource bundle
    Class clazz = messagesClass;
    // The class is looked up by name once and cached. A failed lookup surfaces as
    // NoClassDefFoundError.
    if (clazz == null) {
      try {
        clazz = Class.forName("com.ibm.datatools.derbymigration.Messages");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      messagesClass = clazz;
    }
    NLS.initializeMessages(BUNDLE_NAME, clazz);
  }
}
