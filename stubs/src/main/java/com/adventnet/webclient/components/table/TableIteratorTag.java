// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.swing.table.TableModel;

/** table:columns: the body once a column of the enclosing table model (COLUMN_INDEX). */
public class TableIteratorTag extends BodyTagSupport {

  TableModel model;
  int column;

  public int doStartTag() {
    model = TableModelTag.modelOf(this);
    column = 0;
    if (model == null || model.getColumnCount() == 0) return SKIP_BODY;
    pageContext.setAttribute("COLUMN_INDEX", Integer.valueOf(column));
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    if (++column >= model.getColumnCount()) return SKIP_BODY;
    pageContext.setAttribute("COLUMN_INDEX", Integer.valueOf(column));
    return EVAL_BODY_AGAIN;
  }

  /** The name of the current column when it matches name ("*" or none matches every column), else null. */
  String match(String name) {
    String current = model.getColumnName(column);
    return name == null || "*".equals(name) || name.equalsIgnoreCase(current) ? current : null;
  }
}
