// Stand-in for the host's output view: keeps its items and prints each line written to them and
// each status change (5 initializing, 2 success, 3 warning, 6 failure) to standard output.
package org.eclipse.wst.rdb.internal.outputview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OutputViewAPI {

  private static OutputViewAPI instance = new OutputViewAPI();

  protected List items = new ArrayList();

  public static OutputViewAPI getInstance() {
    return instance;
  }

  /**
   * useDisplayThread is ignored here, so items change on the calling thread, while the workbench's
   * output view, given true, runs such changes on the display thread.
   */
  public synchronized OutputItem findOutputItem(String name, int type, boolean useDisplayThread) {
    for (Iterator it = items.iterator(); it.hasNext();) {
      OutputItem item = (OutputItem) it.next();
      if (item.uniqueName.equals(name) && item.type == type) {
        return item;
      }
    }
    return null;
  }

  public synchronized void addOutputItem(OutputItem item, boolean useDisplayThread) {
    items.add(item);
    print(item, "status " + item.status);
  }

  public synchronized void resetOutputItem(OutputItem item, boolean useDisplayThread) {
    item.text.setLength(0);
  }

  public synchronized void updateStatus(OutputItem item, int status, boolean useDisplayThread) {
    item.status = status;
    print(item, "status " + status);
  }

  public synchronized void write(OutputItem item, String line) {
    item.text.append(line).append('\n');
    print(item, line);
  }

  protected void print(OutputItem item, String line) {
    System.out.println("[" + item.name + "] " + line);
  }
}
