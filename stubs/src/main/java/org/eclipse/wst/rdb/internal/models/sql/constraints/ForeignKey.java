// Stand-in for the host's catalog model: a foreign key and the key of the table it refers to.
package org.eclipse.wst.rdb.internal.models.sql.constraints;

public class ForeignKey extends Constraint {

  protected UniqueConstraint uniqueConstraint;

  public ForeignKey(String name, UniqueConstraint uniqueConstraint) {
    super(name);
    this.uniqueConstraint = uniqueConstraint;
  }

  public UniqueConstraint getUniqueConstraint() {
    return uniqueConstraint;
  }
}
