/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;

/**
 * A <code>tbody</code> element.
 */
public class TableBody extends Tag {

    /**
     * @param contents TagContents with the rows of the body
     */
    public TableBody(TagContents contents) {
        super("tbody");
        setContent(contents);
    }
}
