/*
 * Runs a one-page wizard that copies the source connection's database into a target connection the
 * user picks. When the user finishes, performFinish reads the choices from the page. It refreshes
 * the source catalog and hands the work to a background Job. The Job logs through an output-view
 * item keyed by the source connection's name and runs DatabaseMigration.doMigrate. It then writes
 * the returned code back to that item as its status.
 */
package com.ibm.datatools.derbymigration.ui;

import com.ibm.datatools.derbymigration.DatabaseMigration;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.wst.rdb.data.internal.ui.OutputItemAdapter;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.rte.ICatalogObject;
import org.eclipse.wst.rdb.internal.outputview.OutputItem;
import org.eclipse.wst.rdb.internal.outputview.OutputViewAPI;

/**
 * Wizard object for the wizard which will allow the user to migrate from existing connection to a
 * new database.
 */
public class DatabaseMigrationWizard extends Wizard
{

    /**
     * Set only in addPages, which the wizard framework calls before performFinish can run.
     */
    private DatabaseMigrationWizardPage mainPage;

    protected ConnectionInfo sourceConnection;
    protected ConnectionInfo targetConnection;
    /**
     * Stays null until the background job's run assigns it.
     */
    protected DatabaseMigration migration = null;

    public DatabaseMigrationWizard(ConnectionInfo srcConnection)
    {
        this.sourceConnection = srcConnection;
        setWindowTitle(Messages.DatabaseMigrationWizard_MigratingDatabase);
        setNeedsProgressMonitor(true);
    }

    /**
     * Creates a single page for requesting input for this data migration.
     * 
     */
    public void addPages()
    {
        mainPage = new DatabaseMigrationWizardPage("com.ibm.db2.tools.dbcsmigration.MigrationOptionsWizardPage", sourceConnection); //$NON-NLS-1$
        addPage(mainPage);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish()
    {
        // Saves the page's current choices before they are read below.
        mainPage.saveSettings();

        targetConnection = mainPage.getConnection();
        // Kept in final locals so the anonymous Job can read them; they are taken from the page
        // now, before the job runs.
        final boolean replace = mainPage.getReplace();
        final boolean migrateDdl = mainPage.getMigrateDdl();
        final boolean migrateData = mainPage.getMigrateData();

        // refresh the source connection
        ((ICatalogObject) sourceConnection.getSharedDatabase()).refresh();

        Job job = new Job(Messages.DatabaseMigrationWizard_MigratingDatabase)
        {
            protected IStatus run(IProgressMonitor monitor)
            {
                // Gets an output item in its initializing state before the migration starts
                // logging to it.
                OutputItem dbOutputItem = initDbOutputItem(sourceConnection);

                migration = new DatabaseMigration(sourceConnection, targetConnection,
                        new OutputItemAdapter(dbOutputItem));

                // Returns a code that the next line stores as the output item's status.
                int ret = migration.doMigrate(monitor, migrateDdl, migrateData, replace);
                OutputViewAPI.getInstance().updateStatus(dbOutputItem, ret, true);

                // Returns OK whatever code doMigrate gave, so the outcome is shown only through
                // the output item's status.
                return Status.OK_STATUS;
            }
        };

        job.setPriority(Job.SHORT);
        // Schedule returns without waiting for the job, so performFinish returns true and the
        // wizard closes while the migration still runs.
        job.schedule();

        // refresh the target connection
        ((ICatalogObject) targetConnection.getSharedDatabase()).refresh();

        return true;
    }

    /**
     * init Output Item for logging info
     * 
     * @param sourceConnection the connection whose name identifies the output item
     * @return the new or reset output item
     */
    protected OutputItem initDbOutputItem(ConnectionInfo sourceConnection)
    {
        // 36: migration tool type, 5: initializing status
        OutputItem dbOutputItem = OutputViewAPI.getInstance().findOutputItem(
                sourceConnection.getName(), 36, true);
        // With no existing item for this connection name, a new one is added. Otherwise the old
        // item is cleared and set back to the initializing status, so repeated migrations from one
        // connection share a single entry.
        if (dbOutputItem == null)
        {
            dbOutputItem = new OutputItem(5,
                    36, sourceConnection.getName(),
                    sourceConnection.getName());
            OutputViewAPI.getInstance().addOutputItem(dbOutputItem, true);
        }
        else
        {
            OutputViewAPI.getInstance().resetOutputItem(dbOutputItem, true);
            OutputViewAPI.getInstance().updateStatus(dbOutputItem,
                    5, true);
        }

        return dbOutputItem;
    }

}
