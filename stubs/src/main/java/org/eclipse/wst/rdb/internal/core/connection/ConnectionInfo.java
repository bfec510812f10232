// Stand-in for the host's connection info: a named JDBC URL with one shared connection.
package org.eclipse.wst.rdb.internal.core.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

public class ConnectionInfo {

  protected String name;

  protected String jdbcUrl;

  protected Connection connection = null;

  protected Database database = new Database(this);

  public ConnectionInfo(String name, String jdbcUrl) {
    this.name = name;
    this.jdbcUrl = jdbcUrl;
  }

  public String getName() {
    return name;
  }

  public synchronized Connection getSharedConnection() throws SQLException {
    if (connection == null) {
      connection = DriverManager.getConnection(jdbcUrl);
    }
    return connection;
  }

  public Database getSharedDatabase() {
    return database;
  }

  public DatabaseDefinition getDatabaseDefinition() {
    return new DatabaseDefinition();
  }
}
