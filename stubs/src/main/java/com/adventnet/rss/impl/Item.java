/* Stand-in for the maker's RSS library (com.adventnet.rss): an item of a feed. */
package com.adventnet.rss.impl;

import java.net.URL;

public class Item {
    String title;
    String guid;
    boolean permaLink;
    URL link;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPermaLink(boolean permaLink) {
        this.permaLink = permaLink;
    }

    public void setLink(URL link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getGuid() {
        return guid;
    }

    public java.net.URL getLink() {
        return link;
    }

    public boolean isPermaLink() {
        return permaLink;
    }
}
