/*
 * Runs DatabaseMigration end to end between two new in-memory Derby databases per test. setUp
 * fills the source with S1.PARENT and S2.CHILD, which are joined by a foreign key across schemas,
 * and adds rows holding commas, quotes and NULLs. Each test calls doMigrate with some mix of the
 * DDL, data and replace flags, then checks the returned status and the target's rows. Each line
 * the migration writes goes into log, which serves as the assertion message, so a wrong status
 * shows the migration's own output.
 */
package com.ibm.datatools.derbymigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.junit.Before;
import org.junit.Test;

public class DatabaseMigrationTest {

  /**
   * Static, so the count carries across the fresh instance JUnit makes for each test; every
   * database gets a new name, and create=true never reopens one that already holds these tables,
   * which would make setUp's CREATE TABLE fail.
   */
  private static int count = 0;

  private StringBuffer log = new StringBuffer();

  /**
   * Appends each line with a newline, so log reads as the migration's log in order.
   */
  private Output output = new Output() {
    public void write(String line) {
      log.append(line).append('\n');
    }
  };

  private ConnectionInfo source;

  private ConnectionInfo target;

  @Before
  public void setUp() throws SQLException {
    // Both databases are new and empty for every test, so one test's migrated tables never leak
    // into another.
    source = database();
    target = database();
    exec(source, "CREATE TABLE S1.PARENT (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(40))");
    // Derby creates schemas S1 and S2 on the fly; the foreign key means PARENT rows must exist
    // before CHILD rows can be inserted.
    exec(source, "CREATE TABLE S2.CHILD (ID INT NOT NULL PRIMARY KEY, PARENT_ID INT, "
        + "NOTE VARCHAR(40), CONSTRAINT CHILD_FK FOREIGN KEY (PARENT_ID) REFERENCES S1.PARENT (ID))");
    // A comma, double quotes and a NULL in one table check that data survives the round trip
    // through the extracted file.
    exec(source, "INSERT INTO S1.PARENT VALUES (1, 'a, \"quoted\" name'), (2, NULL)");
    exec(source, "INSERT INTO S2.CHILD VALUES (10, 1, NULL), (11, 2, 'x,y')");
  }

  private static ConnectionInfo database() {
    // Gives db0, db1, db2 and so on, two per test.
    String name = "db" + count++;
    return new ConnectionInfo(name, "jdbc:derby:memory:" + name + ";create=true");
  }

  private static void exec(ConnectionInfo con, String sql) throws SQLException {
    Statement stmt = con.getSharedConnection().createStatement();
    stmt.execute(sql);
    stmt.close();
  }

  /**
   * Each row becomes a list of column strings in ID order, so rows compare equal regardless of
   * insertion order; a NULL becomes Java null.
   */
  private static List rows(ConnectionInfo con, String table) throws SQLException {
    Statement stmt = con.getSharedConnection().createStatement();
    ResultSet rs = stmt.executeQuery("SELECT * FROM " + table + " ORDER BY ID");
    List rows = new ArrayList();
    while (rs.next()) {
      List row = new ArrayList();
      for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
        row.add(rs.getString(i));
      }
      rows.add(row);
    }
    stmt.close();
    return rows;
  }

  /**
   * Uses a NullProgressMonitor that is never cancelled, so only the flags decide what runs.
   */
  private int migrate(boolean ddl, boolean data, boolean replace) {
    return new DatabaseMigration(source, target, output).doMigrate(new NullProgressMonitor(),
        ddl, data, replace);
  }

  private void assertSameRows() throws SQLException {
    // List.toString joins values with ", ", so row 1 prints as [1, a, "quoted" name] and row 2's
    // NULL name prints as null.
    assertEquals("[[1, a, \"quoted\" name], [2, null]]", rows(source, "S1.PARENT").toString());
    assertEquals(rows(source, "S1.PARENT"), rows(target, "S1.PARENT"));
    assertEquals(rows(source, "S2.CHILD"), rows(target, "S2.CHILD"));
  }

  @Test
  public void migratesSchemaObjectsAndData() throws SQLException {
    assertEquals(log.toString(), 2, migrate(true, true, false));
    assertSameRows();
  }

  @Test
  public void migratesSchemaObjectsOnly() throws SQLException {
    assertEquals(log.toString(), 2, migrate(true, false, false));
    assertEquals(0, rows(target, "S1.PARENT").size());
    assertEquals(0, rows(target, "S2.CHILD").size());
  }

  @Test
  public void migratesDataInForeignKeyOrder() throws SQLException {
    // The first run creates the tables with their foreign key, so the data-only run must load
    // PARENT before CHILD for the inserts to succeed.
    migrate(true, false, false);
    assertEquals(log.toString(), 2, migrate(false, true, true));
    assertSameRows();
  }

  @Test
  public void preservesTablesTheTargetHad() throws SQLException {
    // The target's own CHILD table has no foreign key; the run should return 3, migrate PARENT and
    // leave CHILD with only row 99.
    exec(target, "CREATE TABLE S2.CHILD (ID INT NOT NULL PRIMARY KEY, PARENT_ID INT, NOTE VARCHAR(40))");
    exec(target, "INSERT INTO S2.CHILD VALUES (99, NULL, 'own')");
    assertEquals(log.toString(), 3, migrate(true, true, false));
    assertEquals(rows(source, "S1.PARENT"), rows(target, "S1.PARENT"));
    assertEquals("[[99, null, own]]", rows(target, "S2.CHILD").toString());
  }

  @Test
  public void replacesOnSecondRun() throws SQLException {
    // The second run meets tables and rows already present; with replace set it must still return
    // 2 and not double the rows.
    migrate(true, true, true);
    assertEquals(log.toString(), 2, migrate(true, true, true));
    assertSameRows();
  }

  @Test
  public void warnsOfTablesTheTargetLacks() {
    // With DDL off the target has no tables, so loading is skipped with a log line and status 3.
    assertEquals(3, migrate(false, true, false));
    assertTrue(log.toString(), log.indexOf("Skipping table S1.PARENT") >= 0);
  }

  @Test
  public void cancelledMigrationFails() throws SQLException {
    NullProgressMonitor monitor = new NullProgressMonitor();
    // Cancelled before the call, so the run must return 6 and create no tables in the target.
    monitor.setCanceled(true);
    assertEquals(6, new DatabaseMigration(source, target, output).doMigrate(monitor, true, true, false));
    assertEquals("[]", DataMigration.listUserTables(target.getSharedConnection()).toString());
  }

  @Test
  public void reportsCircularDependency() throws SQLException {
    // Adding a key from PARENT back to CHILD makes a cycle, so no load order exists; the run must
    // return 6 and log it.
    exec(source, "ALTER TABLE S1.PARENT ADD COLUMN CHILD_ID INT");
    exec(source, "ALTER TABLE S1.PARENT ADD CONSTRAINT PARENT_FK FOREIGN KEY (CHILD_ID) "
        + "REFERENCES S2.CHILD (ID)");
    assertEquals(6, migrate(true, true, false));
    assertTrue(log.toString(), log.indexOf("Circular dependency") >= 0);
  }

  @Test
  public void combineStatusKeepsTheWorse() {
    DatabaseMigration migration = new DatabaseMigration(source, target, output);
    // For every pair the result must be the later of the two in this order, e.g. combineStatus(3,
    // 6) and combineStatus(6, 3) both give 6, and combineStatus(2, 2) gives 2.
    int[] order = { 2, 3, 4, 6 };
    for (int i = 0; i < order.length; i++) {
      for (int j = 0; j < order.length; j++) {
        assertEquals(order[Math.max(i, j)], migration.combineStatus(order[i], order[j]));
      }
    }
  }
}
