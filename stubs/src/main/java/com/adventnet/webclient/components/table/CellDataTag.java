// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import javax.servlet.jsp.tagext.BodyTagSupport;

/** table:cell: the body at the column named columnName of the current row, the cell's value as VALUE. */
public class CellDataTag extends BodyTagSupport {

  private String columnName;

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public int doStartTag() {
    TableIteratorTag columns = (TableIteratorTag) findAncestorWithClass(this, TableIteratorTag.class);
    RowTag rows = (RowTag) findAncestorWithClass(this, RowTag.class);
    if (columns == null || rows == null || columns.match(columnName) == null) return SKIP_BODY;
    Object value = columns.model.getValueAt(rows.row, columns.column);
    if (value == null) pageContext.removeAttribute("VALUE");
    else pageContext.setAttribute("VALUE", value);
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }
}
