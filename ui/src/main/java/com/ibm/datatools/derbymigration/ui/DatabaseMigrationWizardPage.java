/*
 * Builds a single page that lists every known connection in a read-only combo and offers check and
 * radio buttons for what to migrate, all pre-set from the plug-in's dialog settings. The page
 * counts as complete only while a connection is selected, and the selection listener re-checks
 * this after each choice. The getters read the live widgets, so createControl must run before any
 * of them or saveSettings. saveSettings writes the same keys that createControl reads, which lets
 * the next page start where this one left off.
 */
package com.ibm.datatools.derbymigration.ui;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;

/**
 * The wizard's only page: the target connection and what to migrate. The choices are kept in the
 * UI plug-in's dialog settings, and a new page starts from them.
 */
public class DatabaseMigrationWizardPage extends WizardPage
{
    /**
     * Keys shared by createControl, which reads the stored choices, and saveSettings, which writes
     * them back.
     */
    private static final String TARGET = "target"; //$NON-NLS-1$
    private static final String MIGRATE_DDL = "migrateDdl"; //$NON-NLS-1$
    private static final String MIGRATE_DATA = "migrateData"; //$NON-NLS-1$
    private static final String REPLACE = "replace"; //$NON-NLS-1$

    protected ConnectionInfo sourceConnection;
    /**
     * Filled in createControl in the same order as the combo items, so combo index i always refers
     * to connections[i], which getConnection depends on.
     */
    protected ConnectionInfo[] connections;
    protected Combo targetCombo;
    protected Button ddlButton;
    protected Button dataButton;
    protected Button replaceButton;

    public DatabaseMigrationWizardPage(String pageName, ConnectionInfo sourceConnection)
    {
        super(pageName, Messages.DatabaseMigrationWizardPage_MigrateDatabase, null);
        setDescription(Messages.DatabaseMigrationWizardPage_Details);
        this.sourceConnection = sourceConnection;
    }

    public void createControl(Composite parent)
    {
        IDialogSettings settings = DatabaseMigrationPluginUI.getInstance().getDialogSettings();
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());

        Group targetGroup = createGroup(composite, Messages.DatabaseMigrationWizardPage_TargetDatabase);
        new Label(targetGroup, SWT.WRAP).setText(Messages.DatabaseMigrationWizardPage_TargetDatabaseDetails);
        targetCombo = new Combo(targetGroup, SWT.READ_ONLY);
        connections = ConnectionManager.getInstance().getConnectionInfos();
        for (int i = 0; i < connections.length; i++)
        {
            targetCombo.add(connections[i].getName());
            // When no target has been saved, settings.get returns null and nothing matches, so the
            // combo starts with no selection. If several connections share the saved name, the
            // last one is selected because select runs for each match.
            if (connections[i].getName().equals(settings.get(TARGET)))
            {
                targetCombo.select(i);
            }
        }
        targetCombo.addListener(SWT.Selection, new Listener()
        {
            public void handleEvent(Event event)
            {
                // The read-only combo only changes selection through this event, so completion is
                // re-checked here and Finish follows the combo.
                setPageComplete(getConnection() != null);
            }
        });

        Group optionsGroup = createGroup(composite, Messages.DatabaseMigrationWizardPage_Options);
        new Label(optionsGroup, SWT.WRAP).setText(Messages.DatabaseMigrationWizardPage_ElementsToMigrateDetails);
        new Label(optionsGroup, SWT.NONE).setText(Messages.DatabaseMigrationWizardPage_Tasks);
        // A key that was never saved gives null, so both tasks start checked on first use; after
        // that the stored boolean decides.
        ddlButton = createButton(optionsGroup, SWT.CHECK, Messages.DatabaseMigrationWizardPage_MigrateSchemaObjects,
                settings.get(MIGRATE_DDL) == null || settings.getBoolean(MIGRATE_DDL));
        dataButton = createButton(optionsGroup, SWT.CHECK, Messages.DatabaseMigrationWizardPage_MigrateData,
                settings.get(MIGRATE_DATA) == null || settings.getBoolean(MIGRATE_DATA));
        new Label(optionsGroup, SWT.NONE).setText(Messages.DatabaseMigrationWizardPage_ReplaceQuestion);
        // getBoolean is false for a missing key, so Replace starts off and Preserve starts on.
        replaceButton = createButton(optionsGroup, SWT.RADIO, Messages.DatabaseMigrationWizardPage_Replace,
                settings.getBoolean(REPLACE));
        // No field keeps the Preserve button. getReplace reads only replaceButton, and a user's
        // click on one radio in this group clears the other.
        createButton(optionsGroup, SWT.RADIO, Messages.DatabaseMigrationWizardPage_Preserve,
                !settings.getBoolean(REPLACE));

        // Sets the starting state, so Finish is available at once when a saved target was
        // reselected above.
        setPageComplete(getConnection() != null);
        setControl(composite);
    }

    /**
     * A full-width group with a one-column grid, so each label and button sits on its own row.
     */
    protected Group createGroup(Composite parent, String text)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setText(text);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return group;
    }

    protected Button createButton(Composite parent, int style, String text, boolean selected)
    {
        Button button = new Button(parent, style);
        button.setText(text);
        button.setSelection(selected);
        return button;
    }

    /**
     * getSelectionIndex is -1 when nothing is chosen, which gives null here instead of an array
     * index.
     */
    public ConnectionInfo getConnection()
    {
        int index = targetCombo.getSelectionIndex();
        return index < 0 ? null : connections[index];
    }

    public boolean getMigrateDdl()
    {
        return ddlButton.getSelection();
    }

    public boolean getMigrateData()
    {
        return dataButton.getSelection();
    }

    public boolean getReplace()
    {
        return replaceButton.getSelection();
    }

    /**
     * Stores the connection's display name rather than the object, so the next page reselects it
     * by name. A connection that has been renamed or removed since then leaves the combo empty.
     */
    public void saveSettings()
    {
        IDialogSettings settings = DatabaseMigrationPluginUI.getInstance().getDialogSettings();
        settings.put(TARGET, targetCombo.getText());
        settings.put(MIGRATE_DDL, getMigrateDdl());
        settings.put(MIGRATE_DATA, getMigrateData());
        settings.put(REPLACE, getReplace());
    }
}
