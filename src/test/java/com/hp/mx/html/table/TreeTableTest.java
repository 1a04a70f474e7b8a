package com.hp.mx.html.table;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeTableTest {

    @Test
    public void rendersClosedParentWithHiddenChildren() {
        TreeTable table = new TreeTable();
        table.setHeaders(new String[] {"Name", "Status"});
        table.addRow(new String[] {"rack", "up"});
        table.beginChildren(false);
        table.addRow(new String[] {"blade"});
        table.endChildren();
        table.addRow(new String[] {"switch", "down"});
        String html = table.getHTML().toString();

        assertTrue(html, html.contains("expandAll(") && html.contains("collapseAll("));
        assertTrue(html, html.matches(".*<tr id=\"tc_(\\d+)\" class=\"treeTableTitleRowClosed treeTableTopLevel\">"
            + "<td class=\"nested1\"><div class=\"treeTitle\"><div class=\"treeControl\"></div>rack</div></td><td>up</td></tr>"
            + "<tr id=\"tc_\\d+\" parentid=\"tc_\\1\" style=\"display:none;\" class=\"contentsRow\">"
            + "<td class=\"nested2\" colspan=\"2\">blade</td></tr>"
            + "<tr id=\"tc_\\d+\" class=\"treeTableTopLevel contentsRow\"><td class=\"nested1\">switch</td><td>down</td></tr>"
            + "</tbody>.*"));
    }
}
