/*
 * Chooses which schemas of a connection count as user schemas by leaving out a fixed list of
 * system schema names. The DDL generation and the table sorter both use it, so both work on the
 * same set of schemas.
 */
package com.ibm.datatools.derbymigration;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class MigrationUtil {

  protected static final String[] SYS_SCHEMAS = new String[] { "NULLID",
      "SQLJ", "SYS", "SYSCAT", "SYSCS_DIAG", "SYSCS_UTIL", "SYSFUN",
      "SYSIBM", "SYSPROC", "SYSSTAT" };

  protected static Schema[] getUserSchemas(ConnectionInfo sourceConnection) {
    Vector userSchemas = new Vector();
    for (Iterator it = sourceConnection.getSharedDatabase().getSchemas()
        .iterator(); it.hasNext();) {
      Schema sch = (Schema) it.next();
      String schName = sch.getName();
      boolean match = false;
      for (int i = 0; i < SYS_SCHEMAS.length; i++) {
        // The match is exact and case-sensitive, so a schema named "sys" in lower case would be
        // kept as a user schema.
        if (schName.equals(SYS_SCHEMAS[i])) {
          match = true;
        }
      }
      if (!match) {
        userSchemas.add(sch);
      }
    }
    return (Schema[])userSchemas.toArray(new Schema[0]);
  }

}
