// Stand-in for the host's data load: inserts the rows of a delimited file into a table.
package org.eclipse.wst.rdb.data.internal.core.load;

import java.io.FileReader;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Iterator;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.data.internal.core.extract.ExtractData;
import org.eclipse.wst.rdb.internal.core.rte.DDLGenerator;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class LoadData {

  protected Table table;

  protected String fileName;

  protected boolean replace = false;

  public LoadData(Table table, String fileName) {
    this.table = table;
    this.fileName = fileName;
  }

  public void setReplace(boolean replace) {
    this.replace = replace;
  }

  public int doLoad(Output output) {
    String name = DDLGenerator.qualifiedName(table);
    StringBuffer sql = new StringBuffer("INSERT INTO ").append(name).append(" VALUES (");
    for (int i = 0; i < table.getColumns().size(); i++) {
      sql.append(i == 0 ? "?" : ", ?");
    }
    try (CSVParser parser = CSVParser.parse(new FileReader(fileName), ExtractData.FORMAT);
        Statement stmt = table.getSchema().getDatabase().getConnection()
            .getSharedConnection().createStatement();
        PreparedStatement insert = stmt.getConnection().prepareStatement(
            sql.append(')').toString())) {
      if (replace) {
        stmt.executeUpdate("DELETE FROM " + name);
      }
      for (Iterator it = parser.iterator(); it.hasNext();) {
        CSVRecord record = (CSVRecord) it.next();
        for (int i = 0; i < record.size(); i++) {
          insert.setString(i + 1, record.get(i));
        }
        insert.executeUpdate();
      }
      return 2;
    } catch (Exception ex) {
      output.write(ex.toString());
      return 6;
    }
  }
}
