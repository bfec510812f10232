// Stand-in for the host's catalog model: a schema and its tables.
package org.eclipse.wst.rdb.internal.models.sql.schema;

import java.util.ArrayList;
import java.util.List;

public class Schema implements SQLObject {

  protected Database database;

  protected String name;

  protected List tables = new ArrayList();

  public Schema(Database database, String name) {
    this.database = database;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Database getDatabase() {
    return database;
  }

  public List getTables() {
    return tables;
  }
}
