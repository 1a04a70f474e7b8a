/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;

/**
 * A <code>td</code> element.
 */
public class TableCell extends Tag {

    /**
     * @param content a String or Tag; can be null
     */
    public TableCell(Object content) {
        super("td");
        setContent(content);
    }
}
