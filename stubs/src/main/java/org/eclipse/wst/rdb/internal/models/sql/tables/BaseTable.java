// Stand-in for the host's catalog model: a base table with its primary key and foreign keys.
package org.eclipse.wst.rdb.internal.models.sql.tables;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class BaseTable extends Table {

  protected List constraints = new ArrayList();

  public BaseTable(Schema schema, String name) {
    super(schema, name);
  }

  public List getConstraints() {
    return constraints;
  }
}
