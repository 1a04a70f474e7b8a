/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;

/**
 * A <code>thead</code> element.
 */
public class TableHeader extends Tag {

    public TableHeader() {
        super("thead");
    }
}
