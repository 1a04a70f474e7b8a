/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html;

import com.hp.util.html.taglib.Div;
import com.hp.util.html.taglib.TableCell;
import com.hp.util.html.taglib.TableHeaderCell;
import com.hp.util.html.taglib.TableRow;

/**
 * Creates elements by name.
 */
public class TagFactory {

    /**
     * Returns an empty element of the taglib class for the name, or a plain Tag for other names.
     *
     * @param name String with the element name, e.g. "tr"
     * @return Tag the new element
     */
    public static Tag getTagFor(String name) {
        if ("tr".equals(name))
            return new TableRow();
        if ("td".equals(name))
            return new TableCell(null);
        if ("th".equals(name))
            return new TableHeaderCell();
        if ("div".equals(name))
            return new Div();
        return new Tag(name);
    }
}
