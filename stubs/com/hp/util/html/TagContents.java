/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * An ordered list of contents: Strings, Tags and other TagContents.
 */
public class TagContents {

    private LinkedList items = new LinkedList();

    /**
     * Adds an item at the end. A null item is ignored.
     */
    public void add(Object item) {
        if (item != null) {
            items.addLast(item);
        }
    }

    /**
     * Adds an item at the end, as <code>add</code> does.
     */
    public void append(Object item) {
        add(item);
    }

    /**
     * Adds an item at the front. A null item is ignored.
     */
    public void prepend(Object item) {
        if (item != null) {
            items.addFirst(item);
        }
    }

    /**
     * @return Object the first item, or null when empty
     */
    public Object getFirst() {
        return items.isEmpty() ? null : items.getFirst();
    }

    /**
     * @return Object the last item, or null when empty
     */
    public Object getLast() {
        return items.isEmpty() ? null : items.getLast();
    }

    /**
     * @return int the number of items
     */
    public int size() {
        return items.size();
    }

    /**
     * Returns the text of each item in order.
     */
    public String toString() {
        StringBuffer html = new StringBuffer();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            html.append(it.next());
        }
        return html.toString();
    }
}
