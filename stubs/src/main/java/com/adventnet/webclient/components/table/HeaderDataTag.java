// Stands in for the maker's web-client table tag library (com.adventnet.webclient.components.table), not served.
package com.adventnet.webclient.components.table;

import javax.servlet.jsp.tagext.BodyTagSupport;

/** table:header: the body at the column named headerName ("*" every column), its name as HEADER. */
public class HeaderDataTag extends BodyTagSupport {

  private String headerName;

  public void setHeaderName(String headerName) {
    this.headerName = headerName;
  }

  public int doStartTag() {
    TableIteratorTag columns = (TableIteratorTag) findAncestorWithClass(this, TableIteratorTag.class);
    String name = columns == null ? null : columns.match(headerName);
    if (name == null) return SKIP_BODY;
    pageContext.setAttribute("HEADER", name);
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }
}
