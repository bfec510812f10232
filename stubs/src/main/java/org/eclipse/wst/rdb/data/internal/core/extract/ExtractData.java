// Stand-in for the host's data extraction: writes every row of a table to a delimited file.
package org.eclipse.wst.rdb.data.internal.core.extract;

import java.io.FileWriter;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.QuoteMode;
import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.internal.core.rte.DDLGenerator;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class ExtractData {

  /** Every value is quoted, so an empty field with no quotes stands for NULL. */
  public static final CSVFormat FORMAT = CSVFormat.DEFAULT.builder()
      .setQuoteMode(QuoteMode.ALL_NON_NULL).get();

  protected Table table;

  protected String fileName;

  public ExtractData(Table table, String fileName) {
    this.table = table;
    this.fileName = fileName;
  }

  public int doExtract(Output output) {
    try (Statement stmt = table.getSchema().getDatabase().getConnection()
        .getSharedConnection().createStatement();
        ResultSet rs = stmt.executeQuery("SELECT * FROM " + DDLGenerator.qualifiedName(table));
        CSVPrinter printer = new CSVPrinter(new FileWriter(fileName), FORMAT)) {
      int columns = rs.getMetaData().getColumnCount();
      while (rs.next()) {
        for (int i = 1; i <= columns; i++) {
          printer.print(rs.getString(i));
        }
        printer.println();
      }
      return 2;
    } catch (Exception ex) {
      output.write(ex.toString());
      return 6;
    }
  }
}
