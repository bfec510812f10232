// Stand-in for the host's database definition: it hands out the DDL generator.
package org.eclipse.wst.rdb.internal.core.definition;

import org.eclipse.wst.rdb.internal.core.rte.DDLGenerator;

public class DatabaseDefinition {

  public DDLGenerator getDDLGenerator() {
    return new DDLGenerator();
  }
}
