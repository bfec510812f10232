// Stand-in for the host's output: where a task writes the lines of its log.
package org.eclipse.wst.rdb.data.internal.core.common;

public interface Output {

  void write(String line);
}
