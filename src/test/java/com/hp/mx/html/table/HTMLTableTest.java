/*
 * Checks that HTMLTable renders its caption, header row, body rows and per-cell links, and that
 * setRows refuses input other than an array or a list.
 */
package com.hp.mx.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;

import org.junit.Test;

public class HTMLTableTest {

    @Test
    public void rendersCaptionHeadersRowsAndLinks() {
        HTMLTable table = new HTMLTable();
        table.setCaption("Servers");
        table.setHeaders(new String[] {"Name", "Status"});
        table.setRows(new String[][] {{"alpha", "up"}, {"beta", "down"}});
        // a null link entry gives a plain cell; the second row has no links at all
        table.setLinks(new String[][] {{"/alpha", null}});

        // Only the alpha cell becomes a link, and the table element itself carries no attributes.
        assertEquals("<table><caption>Servers</caption>"
            + "<thead><tr><th>Name</th><th>Status</th></tr></thead><tbody>"
            + "<tr><td><a href=\"/alpha\">alpha</a></td><td>up</td></tr>"
            + "<tr><td>beta</td><td>down</td></tr></tbody></table>", table.toString());
    }

    @Test
    public void setRowsRejectsOtherThanArrayOrList() {
        // A HashSet is a Collection but neither an array nor a List, so setRows throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new HTMLTable().setRows(new HashSet()));
    }
}
