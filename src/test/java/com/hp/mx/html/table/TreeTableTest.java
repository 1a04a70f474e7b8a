/*
 * Checks TreeTable, where rows added between beginChildren and endChildren become children of the
 * row added just before. The tests cover the rendered markup, row counts across repeated getHTML
 * calls, clearing, column spans and the rules for nesting.
 */
package com.hp.mx.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeTableTest {

    @Test
    public void rendersClosedParentWithHiddenChildren() {
        TreeTable table = new TreeTable();
        table.setHeaders(new String[] {"Name", "Status"});
        table.addRow(new String[] {"rack", "up"});
        // The false argument leaves the rack row closed, so its child row is rendered with
        // display:none.
        table.beginChildren(false);
        table.addRow(new String[] {"blade"});
        table.endChildren();
        table.addRow(new String[] {"switch", "down"});
        String html = table.getHTML().toString();

        // Expand-all and collapse-all calls are expected once the table has children.
        assertTrue(html, html.contains("expandAll(") && html.contains("collapseAll("));
        // The regex captures the parent's tc_ id and requires the child's parentid to repeat it;
        // the one-cell child row spans both columns at nesting level 2.
        assertTrue(html, html.matches(".*<tr id=\"tc_(\\d+)\" class=\"treeTableTitleRowClosed treeTableTopLevel\">"
            + "<td class=\"nested1\"><div class=\"treeTitle\"><div class=\"treeControl\"></div>rack</div></td><td>up</td></tr>"
            + "<tr id=\"tc_\\d+\" parentid=\"tc_\\1\" style=\"display:none;\" class=\"contentsRow\">"
            + "<td class=\"nested2\" colspan=\"2\">blade</td></tr>"
            + "<tr id=\"tc_\\d+\" class=\"treeTableTopLevel contentsRow\"><td class=\"nested1\">switch</td><td>down</td></tr>"
            + "</tbody>.*"));
    }

    @Test
    public void getHTMLRendersTheLastRowOnceAndCountsItOnce() {
        TreeTable table = new TreeTable();
        // A one-dimensional array gives one row per string, three here.
        table.setRows(new String[] {"a", "b", "last"});
        // The first getHTML call is thrown away; the second must neither repeat the last row nor
        // count it twice.
        table.getHTML();
        String html = table.getHTML().toString();

        assertEquals(3, table.getRowCount());
        assertEquals(html, html.indexOf(">last<"), html.lastIndexOf(">last<"));
    }

    @Test
    public void clearTableResetsRowsAndChildren() {
        TreeTable table = new TreeTable();
        table.addRow(new String[] {"rack"});
        table.beginChildren();
        table.addRow(new String[] {"blade"});
        table.endChildren();
        // After clearTable the table reads as empty: no rows counted, the no-data text shown and
        // no expand or collapse controls.
        table.clearTable();
        String html = table.getHTML().toString();

        assertEquals(0, table.getRowCount());
        assertTrue(html, html.contains("No data available"));
        assertFalse(html, html.contains("expandAll("));
    }

    @Test
    public void setRowsKeepsTheHeaderColumnCount() {
        TreeTable table = new TreeTable();
        table.setHeaders(new String[] {"Name", "Status", "Load"});
        table.setRows(new String[][] {{"rack", "up"}});
        String html = table.getHTML().toString();

        // The row has two cells for three headers, so its last cell spans the remaining two
        // columns.
        assertTrue(html, html.contains("<td colspan=\"2\">up</td>"));
    }

    @Test
    public void unbalancedOrTooDeepNestingIsRejected() {
        // beginChildren needs an added row to act as the parent.
        assertThrows(IllegalStateException.class, () -> new TreeTable().beginChildren());

        TreeTable unbalanced = new TreeTable();
        unbalanced.addRow(new String[] {"rack"});
        // endChildren without a matching beginChildren throws.
        assertThrows(IllegalStateException.class, () -> unbalanced.endChildren());

        TreeTable deep = new TreeTable();
        // Five nested levels are accepted, and the sixth beginChildren below is refused.
        for (int i = 0; i < 5; i++) {
            deep.addRow(new String[] {"level " + i});
            deep.beginChildren();
        }
        deep.addRow(new String[] {"level 5"});
        assertThrows(IllegalStateException.class, () -> deep.beginChildren());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void setLinksIsUnsupported() {
        // TreeTable rejects links with UnsupportedOperationException.
        new TreeTable().setLinks(new String[][] {{"/rack"}});
    }
}
