// Stand-in for the host's catalog model: a primary key, or the key that a foreign key refers to.
package org.eclipse.wst.rdb.internal.models.sql.constraints;

import org.eclipse.wst.rdb.internal.models.sql.tables.BaseTable;

public class UniqueConstraint extends Constraint {

  protected BaseTable baseTable;

  public UniqueConstraint(String name, BaseTable baseTable) {
    super(name);
    this.baseTable = baseTable;
  }

  public BaseTable getBaseTable() {
    return baseTable;
  }
}
