/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html.taglib;

/**
 * An <code>input</code> element of type checkbox.
 */
public class Checkbox extends Input {

    public Checkbox() {
        addAttribute("type", "checkbox");
    }
}
