// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import javax.servlet.jsp.tagext.BodyTagSupport;

/** table:cell: the body at the column named columnName of the current row (in a column loop, at that column), the cell's value as VALUE. */
public class CellDataTag extends BodyTagSupport {

  private String columnName;

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public int doStartTag() {
    TableIteratorTag columns = (TableIteratorTag) findAncestorWithClass(this, TableIteratorTag.class);
    RowTag rows = (RowTag) findAncestorWithClass(this, RowTag.class);
    if (rows == null || (columns != null && columns.match(columnName) == null)) return SKIP_BODY;
    // a cell outside a column loop is the named column of the current row
    Object value = columns == null ? ((java.util.Properties) pageContext.getAttribute("DATA_PROPERTIES")).get(columnName) : columns.model.getValueAt(rows.row, columns.column);
    if (value == null) pageContext.removeAttribute("VALUE");
    else pageContext.setAttribute("VALUE", value);
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }
}
