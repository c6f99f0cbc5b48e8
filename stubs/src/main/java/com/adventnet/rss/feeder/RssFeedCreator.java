/* Stand-in for the maker's RSS library (com.adventnet.rss): writes a channel as an RSS 2.0 document. */
package com.adventnet.rss.feeder;

import com.adventnet.rss.impl.Channel;
import com.adventnet.rss.impl.Item;

import java.util.Iterator;

public class RssFeedCreator {
    public StringBuffer createRssFeed(Channel ch) {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        sb.append("<title>").append(escape(ch.getTitle())).append("</title>");
        for (Iterator it = ch.getItems().iterator(); it.hasNext();) {
            Item i = (Item) it.next();
            sb.append("<item><title>").append(escape(i.getTitle())).append("</title>");
            sb.append("<guid isPermaLink=\"").append(i.isPermaLink()).append("\">").append(escape(i.getGuid())).append("</guid>");
            if (i.getLink() != null) sb.append("<link>").append(escape(i.getLink().toString())).append("</link>");
            sb.append("</item>");
        }
        return sb.append("</channel></rss>\n");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&amp;", "&").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
