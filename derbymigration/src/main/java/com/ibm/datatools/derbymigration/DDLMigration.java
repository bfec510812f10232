/*
 * Rebuilds the source database's user schemas on the target by generating DDL and running it over
 * the target's shared connection. doMigrateDDL builds drop and create statements for every user
 * schema, then passes them to exportDDL. The drop statements run only when the drop flag is set,
 * and always before the create statements. The warning flag is set by exportDDL and read at the
 * end to choose the return status.
 */
package com.ibm.datatools.derbymigration;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.rte.DDLGenerator;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class DDLMigration {

  protected ConnectionInfo sourceConnection;

  protected ConnectionInfo targetConnection;

  protected Output dbOutputItem;

  protected boolean drop;
  
  protected boolean warning = false;

  public DDLMigration(ConnectionInfo sourceConnection,
      ConnectionInfo targetConnection, boolean drop, Output dbOutputItem) {
    this.sourceConnection = sourceConnection;
    this.targetConnection = targetConnection;
    this.drop = drop;
    this.dbOutputItem = dbOutputItem;
  }

  /**
   * Splits 100 progress units into two halves of 50, one for generation and one for deployment.
   * Cancellation is checked only between the two phases, so a cancel during deployment still runs
   * every statement.
   */
  public int doMigrateDDL(IProgressMonitor monitor) throws SQLException, InterruptedException {
    monitor.beginTask(Messages.DDLMigration_MigratingDDL, 100);
    monitor.subTask(Messages.DDLMigration_GeneratingDDL);
    dbOutputItem.write(Messages.DDLMigration_GeneratingDDL);
    DDLGenerator ddlGen = sourceConnection.getDatabaseDefinition()
        .getDDLGenerator();

    Schema[] userSchemas = MigrationUtil.getUserSchemas(sourceConnection);
    // Both scripts are built before anything runs, and the generator gets its own null monitor, so
    // its progress never reaches the caller.
    String[] dropDdl = ddlGen.dropSQLObjects(userSchemas, true, true, new NullProgressMonitor());
    String[] ddl = ddlGen.createSQLObjects(userSchemas, true, true, new NullProgressMonitor());
    monitor.worked(50);
    dbOutputItem.write(Messages.DDLMigration_DDLGenerated);
    if (monitor.isCanceled()) {
      throw new InterruptedException();
    }
    monitor.subTask(Messages.DDLMigration_DeployingDDL);
    dbOutputItem.write(Messages.DDLMigration_DeployingDDL);
    // Drop errors pass ignoreErrors as true, so they are logged but never lower the returned
    // status.
    if (drop) {
      exportDDL(dropDdl, true);
    }
    exportDDL(ddl, false);
    monitor.worked(50);
    dbOutputItem.write(Messages.DDLMigration_DDLDeployed);
    monitor.done();
    // 3 signals a warning, 2 plain success
    return warning ? 3 : 2; 
  }

  /**
   * Runs each statement in order on one Statement and echoes it to the output first. A failing
   * statement does not stop the loop; the next one still runs.
   */
  protected void exportDDL(String[] ddl, boolean ignoreErrors)
      throws SQLException {
    Connection con = targetConnection.getSharedConnection();
    Statement stmt = con.createStatement();
    for (int i = 0; i < ddl.length; i++) {
      dbOutputItem.write(ddl[i]);
      try {
        stmt.execute(ddl[i]);
      } catch (Exception ex) {
        dbOutputItem.write(ex.toString());
        // Only failures in create statements set the warning flag, and once set it is never
        // cleared for this instance.
        if (!ignoreErrors) {
        	warning = true;
        }
      }
    }
    stmt.close();
  }
}
