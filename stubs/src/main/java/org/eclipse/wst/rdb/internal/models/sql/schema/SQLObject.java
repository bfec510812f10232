// Stand-in for the host's catalog model: any named object of the catalog.
package org.eclipse.wst.rdb.internal.models.sql.schema;

public interface SQLObject {

  String getName();
}
