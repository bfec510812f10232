/*
 * Runs a whole migration from source to target. It does the DDL phase and then the data phase,
 * each one optional, and merges their statuses into one code. The replace flag controls both
 * phases. When true, the DDL phase drops objects first. When false, tables that already existed on
 * the target are left out of the data load. doMigrate wraps doMigrate1 so that any exception is
 * logged and returns 6.
 */
package com.ibm.datatools.derbymigration;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class DatabaseMigration {

  protected ConnectionInfo sourceConnection;
  protected ConnectionInfo targetConnection;
  protected Output dbOutputItem;


  public DatabaseMigration(ConnectionInfo sourceConnection,
      ConnectionInfo targetConnection, Output dbOutputItem) {
    this.sourceConnection = sourceConnection;
    this.targetConnection = targetConnection;
    this.dbOutputItem = dbOutputItem;
  }

  /**
   * Never throws. Cancellation, SQL and I/O failures all end up as status 6 after the exception
   * text is written to the output.
   */
  public int doMigrate(IProgressMonitor monitor, boolean migrateDdl,
      boolean migrateData, boolean replace) {
    try {
      return doMigrate1(monitor, migrateDdl, migrateData, replace);
    } catch (Exception ex) {
      dbOutputItem.write(ex.toString());
      return 6;
    }
  }

  public int doMigrate1(IProgressMonitor monitor, boolean migrateDdl,
      boolean migrateData, boolean replace) throws Exception {
    // Each enabled phase gets 40 units: both flags give 80, one gives 40. With neither flag set
    // the task has zero units and only the table listing runs.
    int steps = (migrateDdl ? 40 : 0) + (migrateData ? 40 : 0);
    monitor.beginTask("", steps); //$NON-NLS-1$
    dbOutputItem.write(Messages.DatabaseMigration_StartingMigration);
    int status = 2;
    // The target's tables are listed before any DDL runs, so tables created by the DDL phase are
    // not in this list and still get data.
    Vector initialTargetTables = DataMigration.listUserTables(targetConnection
        .getSharedConnection());
    if (migrateDdl) {
      DDLMigration ddlMigration = new DDLMigration(sourceConnection,
          targetConnection, replace, dbOutputItem);
      int ret = ddlMigration.doMigrateDDL(new SubProgressMonitor(monitor, 40,
          SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));
      status = combineStatus(status, ret);
    }
    if (monitor.isCanceled()) {
      throw new InterruptedException();
    }
    if (migrateData) {
      DataMigration dm = new DataMigration(sourceConnection, targetConnection,
          dbOutputItem);
      // Without replace, existing target tables are kept as they are, so no rows are loaded into
      // them.
      if (!replace) {
        dm.setExclusionTables(initialTargetTables);
      }
      int ret = dm.doMigrateData(new SubProgressMonitor(monitor, 40,
          SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));
      status = combineStatus(status, ret);
    }
    monitor.done();
    dbOutputItem.write(Messages.DatabaseMigration_FinishedMigrating);
    return status;
  }
  
  protected int combineStatus(int s1, int s2) {
	  // combines the statuses of multiple operations
	  //  Result is  S1 or S2, whichever is "worse"
	  //   ordering is defined as
	  //     6 (worst)
	  //     4
	  //     3
	  //     2 (best)
	  switch(s1) {
	  case 2:
		  return s2;
	  case 3:
		  if (s2 == 6 || s2 == 4) {
			  return s2;
		  }
		  return s1;
	  case 4:
		  if (s2 == 6) {
			  return s2;
		  }
		  return s1;
	  case 6:
		  return s1;

	  // Any unknown first status gives way to the second one.
	  default:
		  return s2;
	  }
  }
}
