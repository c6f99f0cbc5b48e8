/* Stand-in for the maker's RSS library (com.adventnet.rss): a feed's channel, its title and items. */
package com.adventnet.rss.impl;

import java.util.ArrayList;
import java.util.Collection;

public class Channel {
    String title;
    Collection items = new ArrayList();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(Collection items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public java.util.Collection getItems() {
        return items;
    }
}
