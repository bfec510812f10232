/*
 * Copies table rows from the source to the target in two passes: each table is first extracted to
 * a temporary file, then each file is loaded into the target table of the same schema and name.
 * Tables come from SQLTableSorter, so a table is handled only after the tables its foreign keys
 * point to. exportData and loadData must see the same table list and the same exclusions, because
 * files are matched to tables only by position. Both passes can set the shared warning flag, which
 * doMigrateData turns into status 3.
 */
package com.ibm.datatools.derbymigration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.data.internal.core.extract.ExtractData;
import org.eclipse.wst.rdb.data.internal.core.load.LoadData;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class DataMigration {

  protected ConnectionInfo targetConnection;

  protected ConnectionInfo sourceConnection;

  protected Output dbOutputItem;

  /**
   * Holds {schema, table} string pairs in the form built by listUserTables; null means no table is
   * excluded.
   */
  protected Vector exclusionTables = null;

  protected boolean warning = false;

  public DataMigration(ConnectionInfo sourceConnection,
      ConnectionInfo targetConnection, Output dbOutputItem) {
    this.targetConnection = targetConnection;
    this.sourceConnection = sourceConnection;
    this.dbOutputItem = dbOutputItem;
  }

  /**
   * Uses 75 progress units, 25 each for sorting, extraction and loading, and checks for
   * cancellation after each step. If cancel comes after loading, the data is already loaded but
   * InterruptedException is still thrown.
   */
  public int doMigrateData(IProgressMonitor monitor)
      throws InterruptedException, IOException {
    monitor.beginTask(Messages.DataMigration_MigratingData, 75);
    SQLTableSorter tableSorter = new SQLTableSorter(sourceConnection);
    List tables = tableSorter.getOrderedTables();
    monitor.worked(25);
    if (monitor.isCanceled()) {
      throw new InterruptedException();
    }
    monitor.subTask(Messages.DataMigration_ExtractingData);
    dbOutputItem.write(Messages.DataMigration_ExtractingData);
    Vector files = exportData(tables);
    dbOutputItem.write(Messages.DataMigration_DataExtracted);
    monitor.worked(25);
    if (monitor.isCanceled()) {
      throw new InterruptedException();
    }
    monitor.subTask(Messages.DataMigration_LoadingData);
    dbOutputItem.write(Messages.DataMigration_LoadingData);
    loadData(files, tables);
    dbOutputItem.write(Messages.DataMigration_DataLoaded);
    monitor.worked(25);
    if (monitor.isCanceled()) {
      throw new InterruptedException();
    }
    return warning ? 3 : 2;
  }

  /**
   * Returns one file per table that is not excluded, in table order. An excluded table adds no
   * entry, so the result can be shorter than the table list.
   */
  protected Vector exportData(List tableList) throws IOException {
    Vector fileList = new Vector();
    for (Iterator it = tableList.iterator(); it.hasNext();) {
      Table table = (Table) it.next();
      if (isExcluded(table.getSchema().getName(), table.getName())) {
        dbOutputItem.write(Messages.DataMigration_SkippingTable
            + table.getSchema().getName() + "." + table.getName());
        continue;
      }
      // Each table gets a new temporary file. These files are deleted only when the JVM exits, not
      // after loading.
      File temp = File.createTempFile("data", ".del"); //$NON-NLS-1$ //$NON-NLS-2$
      temp.deleteOnExit();
      ExtractData ed = new ExtractData(table, temp.toString());
      int ret = ed.doExtract(dbOutputItem);
      // Status codes 3, 4 and 6 from extraction all become the same warning flag; any other code
      // passes without effect.
      if (ret == 3 || ret == 4 || ret == 6) {
    	  warning = true;
      }
      fileList.add(temp);
    }
    return fileList;
  }

  /**
   * Walks tables and files together and skips excluded tables without taking a file, which keeps
   * the pairs aligned. For example, with tables A, B, C where B is excluded, the files are fA and
   * fC, so A gets fA and C gets fC.
   */
  protected void loadData(List fileList, List tableList) {
    Iterator tableIt = tableList.iterator();
    Iterator fileIt = fileList.iterator();
    while (tableIt.hasNext() && fileIt.hasNext()) {
      Table table = (Table) tableIt.next();
      // excluded tables were not extracted, so they have no data file
      if (isExcluded(table.getSchema().getName(), table.getName())) {
        continue;
      }
      File file = (File) fileIt.next();
      Table targetTable = getTargetTable(table);
      if (targetTable != null) {
        LoadData ld = new LoadData(targetTable, file.toString());
        ld.setReplace(false);
        int ret = ld.doLoad(dbOutputItem);
        if (ret == 3 || ret == 4 || ret == 6) {
      	  warning = true;
        }
      } else {
        // A table with no match on the target is logged and skipped, and this counts as a warning.
        dbOutputItem.write(Messages.DataMigration_SkippingTable
            + table.getSchema().getName() + "." + table.getName());
        warning = true;
      }
    }
  }

  /**
   * Looks up the target table by exact, case-sensitive schema name and then table name in the
   * target's database model. It returns null if either name is missing there. If several entries
   * share a name, the last match is kept.
   */
  protected Table getTargetTable(Table sourceTable) {
    String schemName = sourceTable.getSchema().getName();
    String tableName = sourceTable.getName();
    Schema schema = null;
    for (Iterator it = targetConnection.getSharedDatabase().getSchemas()
        .iterator(); it.hasNext();) {
      Schema curSch = (Schema) it.next();
      if (curSch.getName().equals(schemName)) {
        schema = curSch;
      }
    }
    if (schema == null) {
      return null;
    }
    Table table = null;
    for (Iterator it = schema.getTables().iterator(); it.hasNext();) {
      Table curTab = (Table) it.next();
      if (curTab.getName().equals(tableName)) {
        table = curTab;
      }
    }
    return table;
  }

  /**
   * Lists every object of JDBC type TABLE over all schemas. It uses the metadata columns for
   * schema (2) and table name (3) to build the {schema, table} pairs that isExcluded expects.
   */
  public static Vector listUserTables(Connection con) throws SQLException {
    DatabaseMetaData sourceMetadata = con.getMetaData();
    ResultSet rs = sourceMetadata.getTables(null, "%", "%", //$NON-NLS-1$ //$NON-NLS-2$
        new String[] { "TABLE" }); //$NON-NLS-1$
    Vector v = new Vector();
    try {
      while (rs.next()) {
        String[] table = new String[] { rs.getString(2), rs.getString(3) };
        v.add(table);
      }
    } finally {
      rs.close();
    }
    return v;
  }

  public void setExclusionTables(Vector exclusionTables) {
    this.exclusionTables = exclusionTables;
  }

  /**
   * A table is excluded only if both its schema and its name equal one pair exactly.
   */
  protected boolean isExcluded(String schema, String table) {
    if (exclusionTables == null) {
      return false;
    }
    for (Iterator it = exclusionTables.iterator(); it.hasNext();) {
      String[] schtab = (String[]) it.next();
      if (schtab[0].equals(schema) && schtab[1].equals(table)) {
        return true;
      }
    }
    return false;
  }

}
