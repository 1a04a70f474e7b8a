/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

import com.hp.util.html.Tag;

/**
 * An <code>input</code> element. It may hold contents.
 */
public class Input extends Tag {

    public Input() {
        super("input");
    }
}
