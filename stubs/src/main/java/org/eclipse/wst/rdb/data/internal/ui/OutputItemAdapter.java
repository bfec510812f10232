// Stand-in for the host's adapter that lets a data task write its log to an output view item.
package org.eclipse.wst.rdb.data.internal.ui;

import org.eclipse.wst.rdb.data.internal.core.common.Output;
import org.eclipse.wst.rdb.internal.outputview.OutputItem;
import org.eclipse.wst.rdb.internal.outputview.OutputViewAPI;

public class OutputItemAdapter implements Output {

  protected OutputItem item;

  public OutputItemAdapter(OutputItem item) {
    this.item = item;
  }

  public void write(String line) {
    OutputViewAPI.getInstance().write(item, line);
  }
}
