// Stand-in for the host's catalog model: a named constraint over some columns.
package org.eclipse.wst.rdb.internal.models.sql.constraints;

import java.util.ArrayList;
import java.util.List;

public class Constraint {

  protected String name;

  protected List members = new ArrayList();

  public Constraint(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public List getMembers() {
    return members;
  }
}
