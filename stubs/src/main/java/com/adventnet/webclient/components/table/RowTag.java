// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import java.util.Properties;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.swing.table.TableModel;

/** table:rows: the body once a row of the enclosing table model (ROW_INDEX, DATA_PROPERTIES). */
public class RowTag extends BodyTagSupport {

  private TableModel model;
  int row;

  public int doStartTag() {
    model = TableModelTag.modelOf(this);
    row = 0;
    return model == null || model.getRowCount() == 0 ? SKIP_BODY : expose();
  }

  private int expose() {
    pageContext.setAttribute("ROW_INDEX", Integer.valueOf(row));
    Properties props = new Properties();
    for (int c = 0; c < model.getColumnCount(); c++) {
      Object v = model.getValueAt(row, c);
      if (model.getColumnName(c) != null && v != null) props.put(model.getColumnName(c), v);
    }
    pageContext.setAttribute("DATA_PROPERTIES", props);
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    row++;
    return row < model.getRowCount() && expose() == EVAL_BODY_INCLUDE ? EVAL_BODY_AGAIN : SKIP_BODY;
  }
}
