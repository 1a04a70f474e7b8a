/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;

/**
 * A <code>table</code> element.
 */
public class Table extends Tag {

    private TableBody tableBody = null;

    public Table() {
        super("table");
    }

    /**
     * Adds content at the end, and keeps a TableBody handed in for <code>getTableBody</code>.
     */
    public void appendContent(Object content) {
        if (content instanceof TableBody) {
            tableBody = (TableBody) content;
        }
        super.appendContent(content);
    }

    /**
     * @return TableBody the body among the contents of this table, or null when there is none
     */
    public TableBody getTableBody() {
        return tableBody;
    }
}
