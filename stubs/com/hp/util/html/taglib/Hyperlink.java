/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;

/**
 * An <code>a</code> element.
 */
public class Hyperlink extends Tag {

    /** True when the link has an href and is written as an <code>a</code> element. */
    private boolean hasHref;

    private Hyperlink() {
        super("a");
    }

    /**
     * Returns a link with the text to the href. An empty href gives the text alone.
     *
     * @param text String with the text of the link
     * @param href String with the URL of the link
     * @return Hyperlink the link
     */
    public static Hyperlink getLink(String text, String href) {
        Hyperlink link = new Hyperlink();
        link.hasHref = !"".equals(href);
        if (link.hasHref) {
            link.addAttribute("href", href);
        }
        link.appendContent(text);
        return link;
    }

    /**
     * Returns the link as HTML, or the text alone when it has no href.
     */
    public String toString() {
        return hasHref ? super.toString() : getContents().toString();
    }
}
