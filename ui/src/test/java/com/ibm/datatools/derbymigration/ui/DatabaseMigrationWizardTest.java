/*
 * Runs the wizard from start to finish against two in-memory Derby databases. It copies a two-row
 * table from source to target by driving the page's widgets directly, then waits for all jobs to
 * end. It then checks the row count in the target and the status of the output item. A second
 * wizard on the same source then checks that the first run's choices were restored.
 */
package com.ibm.datatools.derbymigration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;
import org.eclipse.wst.rdb.internal.outputview.OutputItem;
import org.eclipse.wst.rdb.internal.outputview.OutputViewAPI;
import org.junit.Test;

public class DatabaseMigrationWizardTest
{
    /**
     * create() in the constructor builds the page controls at once, so page() and its widgets can
     * be used without opening the dialog. finish exposes the protected finishPressed.
     */
    static class Dialog extends WizardDialog
    {
        Dialog(IWizard wizard)
        {
            super(null, wizard);
            create();
        }

        DatabaseMigrationWizardPage page()
        {
            return (DatabaseMigrationWizardPage) getCurrentPage();
        }

        void finish()
        {
            finishPressed();
        }
    }

    @Test
    public void finishMigratesAndKeepsTheChoices() throws Exception
    {
        // A display must exist before any widget is made. The page reads its settings through
        // DatabaseMigrationPluginUI.getInstance().
        Display.getDefault();
        new DatabaseMigrationPluginUI();
        ConnectionInfo source = new ConnectionInfo("wizardSource", "jdbc:derby:memory:wizardSource;create=true");
        ConnectionInfo target = new ConnectionInfo("wizardTarget", "jdbc:derby:memory:wizardTarget;create=true");
        ConnectionManager.getInstance().addConnectionInfo(source);
        ConnectionManager.getInstance().addConnectionInfo(target);
        Statement stmt = source.getSharedConnection().createStatement();
        stmt.execute("CREATE TABLE T (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
        stmt.execute("INSERT INTO T VALUES (1, 'one'), (2, 'two')");

        Dialog dialog = new Dialog(new DatabaseMigrationWizard(source));
        DatabaseMigrationWizardPage page = dialog.page();
        // No target has been saved yet, so the combo has no selection and the page is incomplete.
        assertTrue(!page.isPageComplete());
        // Index 1 is expected to be wizardTarget, the second connection added; the check on the
        // second dialog confirms this.
        page.targetCombo.select(1);
        // SWT's select does not send a Selection event, so the listener is notified by hand to
        // update completion.
        page.targetCombo.notifyListeners(SWT.Selection, new Event());
        page.dataButton.setSelection(true);
        page.ddlButton.setSelection(true);
        page.replaceButton.setSelection(true);
        assertTrue(page.isPageComplete());
        dialog.finish();
        // A null family joins every job, so the migration has finished before the target is
        // queried.
        Job.getJobManager().join(null, null);

        ResultSet rs = target.getSharedConnection().createStatement().executeQuery("SELECT COUNT(*) FROM T");
        rs.next();
        assertEquals(2, rs.getInt(1));
        OutputItem item = OutputViewAPI.getInstance().findOutputItem("wizardSource", 36, true);
        // Status 2 means success, and on failure the item's text becomes the assertion message.
        assertEquals(item.getText(), 2, item.getStatus());

        // The settings are read from the same plug-in instance, so this page should show what
        // finishing the first wizard stored.
        Dialog second = new Dialog(new DatabaseMigrationWizard(source));
        assertEquals(target, second.page().getConnection());
        assertTrue(second.page().getReplace() && second.page().getMigrateDdl() && second.page().getMigrateData());
        second.close();
    }
}
