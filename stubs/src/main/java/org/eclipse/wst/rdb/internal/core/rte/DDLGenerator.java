// Stand-in for the host's DDL generator: Derby's CREATE and DROP statements for the base tables of
// the schemas given, their primary keys and their foreign keys.
package org.eclipse.wst.rdb.internal.core.rte;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.rdb.internal.models.sql.constraints.Constraint;
import org.eclipse.wst.rdb.internal.models.sql.constraints.ForeignKey;
import org.eclipse.wst.rdb.internal.models.sql.schema.SQLObject;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.BaseTable;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class DDLGenerator {

  protected boolean quote;

  protected boolean qualify;

  public String[] createSQLObjects(SQLObject[] elements, boolean quoteIdentifiers,
      boolean qualifyNames, IProgressMonitor monitor) {
    quote = quoteIdentifiers;
    qualify = qualifyNames;
    List creates = new ArrayList();
    List foreignKeys = new ArrayList();
    for (Iterator it = baseTables(elements).iterator(); it.hasNext();) {
      BaseTable table = (BaseTable) it.next();
      StringBuffer sql = new StringBuffer("CREATE TABLE ").append(name(table)).append(" (");
      for (Iterator cit = table.getColumns().iterator(); cit.hasNext();) {
        String[] column = (String[]) cit.next();
        sql.append(id(column[0])).append(' ').append(column[1]).append(' ').append(column[2]);
        sql.append(cit.hasNext() ? ", " : "");
      }
      for (Iterator kit = table.getConstraints().iterator(); kit.hasNext();) {
        Constraint constraint = (Constraint) kit.next();
        if (constraint instanceof ForeignKey) {
          ForeignKey fk = (ForeignKey) constraint;
          foreignKeys.add("ALTER TABLE " + name(table) + " ADD CONSTRAINT " + id(fk.getName())
              + " FOREIGN KEY (" + ids(fk.getMembers()) + ") REFERENCES "
              + name(fk.getUniqueConstraint().getBaseTable()) + " ("
              + ids(fk.getUniqueConstraint().getMembers()) + ")");
        } else {
          sql.append(", PRIMARY KEY (").append(ids(constraint.getMembers())).append(')');
        }
      }
      creates.add(sql.append(')').toString());
    }
    creates.addAll(foreignKeys);
    return (String[]) creates.toArray(new String[0]);
  }

  public String[] dropSQLObjects(SQLObject[] elements, boolean quoteIdentifiers,
      boolean qualifyNames, IProgressMonitor monitor) {
    quote = quoteIdentifiers;
    qualify = qualifyNames;
    List drops = new ArrayList();
    List tables = baseTables(elements);
    for (Iterator it = tables.iterator(); it.hasNext();) {
      BaseTable table = (BaseTable) it.next();
      for (Iterator kit = table.getConstraints().iterator(); kit.hasNext();) {
        Constraint constraint = (Constraint) kit.next();
        if (constraint instanceof ForeignKey) {
          drops.add("ALTER TABLE " + name(table) + " DROP CONSTRAINT " + id(constraint.getName()));
        }
      }
    }
    for (Iterator it = tables.iterator(); it.hasNext();) {
      drops.add("DROP TABLE " + name((Table) it.next()));
    }
    return (String[]) drops.toArray(new String[0]);
  }

  protected List baseTables(SQLObject[] elements) {
    List tables = new ArrayList();
    for (int i = 0; i < elements.length; i++) {
      for (Iterator it = ((Schema) elements[i]).getTables().iterator(); it.hasNext();) {
        Object table = it.next();
        if (table instanceof BaseTable) {
          tables.add(table);
        }
      }
    }
    return tables;
  }

  protected String name(Table table) {
    return (qualify ? id(table.getSchema().getName()) + "." : "") + id(table.getName());
  }

  protected String id(String identifier) {
    return quote ? "\"" + identifier.replaceAll("\"", "\"\"") + "\"" : identifier;
  }

  protected String ids(List identifiers) {
    StringBuffer list = new StringBuffer();
    for (Iterator it = identifiers.iterator(); it.hasNext();) {
      list.append(id((String) it.next())).append(it.hasNext() ? ", " : "");
    }
    return list.toString();
  }

  /** The quoted, qualified name of a table, as the extract and load statements use it. */
  public static String qualifiedName(Table table) {
    DDLGenerator generator = new DDLGenerator();
    generator.quote = true;
    generator.qualify = true;
    return generator.name(table);
  }
}
