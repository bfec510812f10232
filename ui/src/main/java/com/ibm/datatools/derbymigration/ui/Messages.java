/*
 * Holds the localized UI strings. The static block calls NLS.initializeMessages, which fills each
 * public static String field from the entry with the same name in the messages bundle.
 */
package com.ibm.datatools.derbymigration.ui;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS
{
    /**
     * This is the base name of the properties bundle, and the field names below are looked up as
     * keys in it.
     */
    private static final String BUNDLE_NAME = "com.ibm.datatools.derbymigration.ui.messages";//$NON-NLS-1$

    public static String DatabaseMigrationWizard_MigratingDatabase;
    public static String DatabaseMigrationWizardPage_MigrateDatabase;
    public static String DatabaseMigrationWizardPage_Details;
    public static String DatabaseMigrationWizardPage_TargetDatabase;
    public static String DatabaseMigrationWizardPage_Options;
    public static String DatabaseMigrationWizardPage_Tasks;
    public static String DatabaseMigrationWizardPage_MigrateSchemaObjects;
    public static String DatabaseMigrationWizardPage_MigrateData;
    public static String DatabaseMigrationWizardPage_ReplaceQuestion;
    public static String DatabaseMigrationWizardPage_Replace;
    public static String DatabaseMigrationWizardPage_Preserve;
    public static String DatabaseMigrationWizardPage_ElementsToMigrateDetails;
    public static String DatabaseMigrationWizardPage_TargetDatabaseDetails;

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor stops instances from being made; only the static fields are used.
     */
    private Messages()
    {
    }
}
