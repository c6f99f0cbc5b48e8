// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.swing.table.TableModel;

/** table:table: the table model kept under dataSource (any scope); exposes its counts to the body. */
public class TableModelTag extends BodyTagSupport {

  private String dataSource;
  TableModel model;

  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public int doStartTag() {
    Object o = pageContext.findAttribute(dataSource);
    if (!(o instanceof TableModel)) {
      return SKIP_BODY;
    }
    model = (TableModel) o;
    long count = model.getRowCount();
    pageContext.setAttribute("RECORDS_COUNT", Long.valueOf(count));
    pageContext.setAttribute("START_INDEX", Long.valueOf(model.getRowCount() == 0 ? 0 : 1));
    pageContext.setAttribute("END_INDEX", Long.valueOf(model.getRowCount()));
    pageContext.setAttribute("COLUMN_COUNT", Integer.valueOf(model.getColumnCount()));
    pageContext.setAttribute("ROW_COUNT", Integer.valueOf(model.getRowCount()));
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }

  public int doEndTag() {
    return EVAL_PAGE;
  }

  static TableModel modelOf(javax.servlet.jsp.tagext.Tag tag) {
    TableModelTag t = (TableModelTag) findAncestorWithClass(tag, TableModelTag.class);
    return t == null ? null : t.model;
  }
}
