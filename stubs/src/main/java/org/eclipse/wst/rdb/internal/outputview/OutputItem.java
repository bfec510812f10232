// Stand-in for the host's output view: one item of the view, its status and the text written to it.
package org.eclipse.wst.rdb.internal.outputview;

public class OutputItem {

  protected int status;

  protected int type;

  protected String name;

  protected String uniqueName;

  protected StringBuffer text = new StringBuffer();

  public OutputItem(int status, int type, String name, String uniqueName) {
    this.status = status;
    this.type = type;
    this.name = name;
    this.uniqueName = uniqueName;
  }

  public int getStatus() {
    return status;
  }

  public String getText() {
    return text.toString();
  }
}
