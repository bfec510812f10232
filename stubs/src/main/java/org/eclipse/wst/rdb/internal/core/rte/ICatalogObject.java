// Stand-in for the host's catalog object: a model read from the database that can be read again.
package org.eclipse.wst.rdb.internal.core.rte;

public interface ICatalogObject {

  void refresh();
}
