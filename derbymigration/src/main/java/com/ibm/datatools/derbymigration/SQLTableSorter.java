/*
 * Orders a connection's user base tables so that each table comes after every table its foreign
 * keys point to. buildDeps maps each base table to the set of tables it references, and
 * computeOrderedTables then builds the list from that map. The constructor does both steps, so
 * getOrderedTables can be called right away. Other kinds of tables in the model are neither mapped
 * nor listed.
 */
package com.ibm.datatools.derbymigration;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.constraints.Constraint;
import org.eclipse.wst.rdb.internal.models.sql.constraints.ForeignKey;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.BaseTable;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class SQLTableSorter {

  protected ConnectionInfo connection;

  protected HashMap deps = null;

  protected List tables = null;

  public SQLTableSorter(ConnectionInfo connection)
      throws IllegalArgumentException {
    this.connection = connection;
    buildDeps();
    computeOrderedTables();
  }

  protected HashMap buildDeps() {
    deps = new HashMap();
    Schema[] userSchemas = MigrationUtil.getUserSchemas(connection);
    for (int i = 0; i < userSchemas.length; i++) {
      Schema sch = userSchemas[i];
      for (Iterator tabIt = sch.getTables().iterator(); tabIt.hasNext();) {
        Table tab = (Table) tabIt.next();
        if (tab instanceof BaseTable) {
          deps.put(tab, listDeps((BaseTable) tab));
        }
      }
    }
    return deps;
  }

  protected void computeOrderedTables() throws IllegalArgumentException {
    tables = new LinkedList();
    // Each pass appends every unplaced table whose dependencies are all placed already. For
    // example, if ORDERS references CUSTOMER, CUSTOMER is placed first and ORDERS in the same pass
    // or a later one. HashMap order decides the order among independent tables.
    while (tables.size() < deps.size()) {
      boolean change = false;
      for (Iterator it = deps.keySet().iterator(); it.hasNext();) {
        BaseTable tab = (BaseTable) it.next();
        if (tables.contains(tab)) {
          continue;
        }
        if (tables.containsAll((Collection) deps.get(tab))) {
          tables.add(tab);
          change = true;
        }
      }
      // A pass that places no table means the rest can never be satisfied, so the constructor
      // fails.
      if (!change) {
        throw new IllegalArgumentException("Circular dependency");
      }
    }
  }

  protected HashSet listDeps(BaseTable table) {
    HashSet tables = new HashSet();
    for (Iterator it = table.getConstraints().iterator(); it.hasNext();) {
      Constraint constr = (Constraint) it.next();
      if (constr instanceof ForeignKey) {
        BaseTable baseTable = ((ForeignKey) constr).getUniqueConstraint()
            .getBaseTable();
        // Self-references are left out, since a table that depends on itself could never be
        // placed.
        if (table != baseTable) {
          tables.add(baseTable);
        }
      }
    }
    return tables;
  }

  public List getOrderedTables() {
    return tables;
  }
}
