// Stand-in for the host's catalog model: the schemas of a connection, read from its JDBC metadata
// when first asked for and again after refresh().
package org.eclipse.wst.rdb.internal.models.sql.schema;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.rte.ICatalogObject;
import org.eclipse.wst.rdb.internal.models.sql.constraints.ForeignKey;
import org.eclipse.wst.rdb.internal.models.sql.constraints.UniqueConstraint;
import org.eclipse.wst.rdb.internal.models.sql.tables.BaseTable;

public class Database implements SQLObject, ICatalogObject {

  protected ConnectionInfo connection;

  protected List schemas = null;

  public Database(ConnectionInfo connection) {
    this.connection = connection;
  }

  public String getName() {
    return connection.getName();
  }

  public ConnectionInfo getConnection() {
    return connection;
  }

  public synchronized void refresh() {
    schemas = null;
  }

  public synchronized List getSchemas() {
    if (schemas == null) {
      try {
        schemas = read(connection.getSharedConnection().getMetaData());
      } catch (SQLException ex) {
        throw new RuntimeException(ex);
      }
    }
    return schemas;
  }

  protected List read(DatabaseMetaData md) throws SQLException {
    Map byName = new LinkedHashMap();
    ResultSet rs = md.getSchemas();
    while (rs.next()) {
      byName.put(rs.getString(1), new Schema(this, rs.getString(1)));
    }
    rs.close();
    rs = md.getTables(null, null, "%", new String[] { "TABLE" });
    while (rs.next()) {
      Schema schema = (Schema) byName.get(rs.getString(2));
      schema.getTables().add(new BaseTable(schema, rs.getString(3)));
    }
    rs.close();
    rs = md.getColumns(null, null, "%", "%");
    while (rs.next()) {
      BaseTable table = find(byName, rs.getString(2), rs.getString(3));
      if (table != null) {
        String type = rs.getString(6);
        if (rs.getInt(5) == Types.DECIMAL || rs.getInt(5) == Types.NUMERIC) {
          type += "(" + rs.getInt(7) + "," + rs.getInt(9) + ")";
        } else if (rs.getInt(5) == Types.CHAR || rs.getInt(5) == Types.VARCHAR) {
          type += "(" + rs.getInt(7) + ")";
        }
        String notNull = rs.getInt(11) == DatabaseMetaData.columnNoNulls ? "NOT NULL" : "";
        table.getColumns().add(new String[] { rs.getString(4), type, notNull });
      }
    }
    rs.close();
    for (Iterator sit = byName.values().iterator(); sit.hasNext();) {
      Schema schema = (Schema) sit.next();
      for (Iterator tit = schema.getTables().iterator(); tit.hasNext();) {
        readKeys(md, byName, (BaseTable) tit.next());
      }
    }
    return new ArrayList(byName.values());
  }

  protected void readKeys(DatabaseMetaData md, Map byName, BaseTable table)
      throws SQLException {
    String schemaName = table.getSchema().getName();
    ResultSet rs = md.getPrimaryKeys(null, schemaName, table.getName());
    TreeMap keyColumns = new TreeMap();
    UniqueConstraint primaryKey = null;
    while (rs.next()) {
      primaryKey = new UniqueConstraint(rs.getString(6), table);
      keyColumns.put(Integer.valueOf(rs.getShort(5)), rs.getString(4));
    }
    rs.close();
    if (primaryKey != null) {
      primaryKey.getMembers().addAll(keyColumns.values());
      table.getConstraints().add(primaryKey);
    }
    rs = md.getImportedKeys(null, schemaName, table.getName());
    Map foreignKeys = new LinkedHashMap();
    while (rs.next()) {
      ForeignKey fk = (ForeignKey) foreignKeys.get(rs.getString(12));
      if (fk == null) {
        fk = new ForeignKey(rs.getString(12), new UniqueConstraint(rs.getString(13),
            find(byName, rs.getString(2), rs.getString(3))));
        foreignKeys.put(rs.getString(12), fk);
      }
      fk.getMembers().add(rs.getString(8));
      fk.getUniqueConstraint().getMembers().add(rs.getString(4));
    }
    rs.close();
    table.getConstraints().addAll(foreignKeys.values());
  }

  protected BaseTable find(Map byName, String schemaName, String tableName) {
    Schema schema = (Schema) byName.get(schemaName);
    for (Iterator it = schema.getTables().iterator(); it.hasNext();) {
      BaseTable table = (BaseTable) it.next();
      if (table.getName().equals(tableName)) {
        return table;
      }
    }
    return null;
  }
}
