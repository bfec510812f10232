// Stand-in for the host's catalog model: a table, its schema and its columns.
package org.eclipse.wst.rdb.internal.models.sql.tables;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.schema.SQLObject;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class Table implements SQLObject {

  protected Schema schema;

  protected String name;

  /** Each column is a String array: name, type as DDL writes it, and "NOT NULL" or "". */
  protected List columns = new ArrayList();

  public Table(Schema schema, String name) {
    this.schema = schema;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Schema getSchema() {
    return schema;
  }

  public List getColumns() {
    return columns;
  }
}
