package example;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;

import com.ibm.datatools.derbymigration.DatabaseMigrationPlugin;
import com.ibm.datatools.derbymigration.ui.DatabaseMigrationPluginUI;
import com.ibm.datatools.derbymigration.ui.DatabaseMigrationWizard;

/**
 * The host's part: opens the migration wizard on the source JDBC URL given first, offering the
 * other URLs as targets, and waits for the migration to end.
 */
public class MigrationWizard
{
    public static void main(String[] args) throws Exception
    {
        Display display = new Display();
        new DatabaseMigrationPlugin();
        new DatabaseMigrationPluginUI();
        ConnectionInfo source = new ConnectionInfo(args[0], args[0]);
        ConnectionManager.getInstance().addConnectionInfo(source);
        for (int i = 1; i < args.length; i++)
        {
            ConnectionManager.getInstance().addConnectionInfo(new ConnectionInfo(args[i], args[i]));
        }
        new WizardDialog(null, new DatabaseMigrationWizard(source)).open();
        Job.getJobManager().join(null, null);
        display.dispose();
    }
}
