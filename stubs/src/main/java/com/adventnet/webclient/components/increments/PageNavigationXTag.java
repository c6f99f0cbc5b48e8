// Stands in for the maker's web-client paging tag (com.adventnet.webclient.components.increments), not served.
package com.adventnet.webclient.components.increments;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * component:XPage: the page's paging panel once (its body), then links to the pages around the
 * current one: forwardTo with PAGE_NUMBER, FROM_INDEX, TO_INDEX and RANGE.
 */
public class PageNavigationXTag extends BodyTagSupport {

  private long totalRecords;
  private int recordsPerPage = 10;
  private int linksPerPage = 10;
  private int pageNumber = 1;
  private String forwardTo;

  public void setTotalRecords(Long totalRecords) {
    this.totalRecords = totalRecords == null ? 0 : totalRecords.longValue();
  }

  public void setRecordsPerPage(Integer recordsPerPage) {
    if (recordsPerPage != null && recordsPerPage.intValue() > 0) this.recordsPerPage = recordsPerPage.intValue();
  }

  public void setLinksPerPage(String linksPerPage) {
    this.linksPerPage = Integer.parseInt(linksPerPage);
  }

  public void setForwardTo(String forwardTo) {
    this.forwardTo = forwardTo;
  }

  public void setPageNumber(String pageNumber) {
    if (pageNumber != null) this.pageNumber = Integer.parseInt(pageNumber.trim());
  }

  public int doStartTag() {
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }

  public int doEndTag() throws javax.servlet.jsp.JspException {
    long pages = (totalRecords + recordsPerPage - 1) / recordsPerPage;
    if (pages > 1) {
      StringBuilder html = new StringBuilder("<span class=\"pageNav\">");
      long first = Math.max(1, pageNumber - linksPerPage / 2);
      for (long p = first; p <= pages && p < first + linksPerPage; p++) {
        long from = (p - 1) * recordsPerPage + 1;
        String sep = forwardTo.indexOf('?') < 0 ? "?" : "&";
        html.append(p == pageNumber ? "<b>" + p + "</b> " : "<a href=\"" + forwardTo + sep + "PAGE_NUMBER=" + p + "&FROM_INDEX=" + from
            + "&TO_INDEX=" + (from + recordsPerPage - 1) + "&RANGE=" + recordsPerPage + "\">" + p + "</a> ");
      }
      try {
        pageContext.getOut().write(html.append("</span>").toString());
      } catch (java.io.IOException e) {
        throw new javax.servlet.jsp.JspException(e);
      }
    }
    return EVAL_PAGE;
  }
}
