// Stand-in for the host's connection manager: the named connections the host knows of.
package org.eclipse.wst.rdb.internal.core.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionManager {

  private static ConnectionManager instance = new ConnectionManager();

  protected List connections = new ArrayList();

  public static ConnectionManager getInstance() {
    return instance;
  }

  public synchronized void addConnectionInfo(ConnectionInfo connection) {
    connections.add(connection);
  }

  public synchronized ConnectionInfo[] getConnectionInfos() {
    return (ConnectionInfo[]) connections.toArray(new ConnectionInfo[0]);
  }
}
