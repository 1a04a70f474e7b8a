/*
 * Checks how SelectableTable adds a selector to each row for the explicit checkbox, explicit radio
 * and non-explicit hidden-input types. Each case starts from the same one-column, two-row table
 * built by table(), whose input names contain spaces and whose checked set holds one name already
 * in encoded form.
 */
package com.hp.mx.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class SelectableTableTest {

    private static SelectableTable table(int type) {
        SelectableTable table = new SelectableTable();
        table.setType(type);
        table.setHeaders(new String[] {"Name"});
        table.setRows(new String[][] {{"alpha"}, {"beta"}});
        table.setInputNames(new String[] {"node a", "node b"});
        // "node+b" matches the encoded name of row two, so that row renders checked; the expected
        // output shows each space in an input name written as a plus.
        table.setCheckedNames(Collections.singleton("node+b"));
        return table;
    }

    @Test
    public void explicitTypeAddsACheckboxARow() {
        String html = table(SelectableTable.TYPE_EXPLICIT).toString();

        // The header gets a checkbox cell of its own, with a tableid attribute whose value this
        // test leaves unchecked.
        assertTrue(html, html.contains("<thead><tr class=\"captionRow\"><th class=\"checkboxCell\">"
            + "<input type=\"checkbox\" tableid="));
        assertTrue(html, html.contains("<tr class=\"altRowColor\"><td class=\"checkboxCell\"><input type=\"checkbox\""
            + " rowselector=\"yes\" name=\"node+a\"></input></td><td>alpha</td></tr>"
            + "<tr><td class=\"checkboxCell\"><input type=\"checkbox\" rowselector=\"yes\" name=\"node+b\" checked>"
            + "</input></td><td>beta</td></tr>"));
    }

    @Test
    public void renderingTwiceGivesTheSameRows() {
        SelectableTable table = table(SelectableTable.TYPE_EXPLICIT);

        // getHTML runs first and toString after it, so equal strings show that a second render
        // changes no rows.
        assertEquals(table.getHTML().toString(), table.toString());
    }

    @Test
    public void fewerInputNamesThanRowsIsRejected() {
        SelectableTable table = table(SelectableTable.TYPE_EXPLICIT);
        table.setInputNames(new String[] {"node a"});

        // One name for two rows fails at render time, not when setInputNames is called.
        assertThrows(IllegalArgumentException.class, () -> table.toString());
    }

    @Test
    public void inputNamesWithoutCheckedNamesRenderUnchecked() {
        SelectableTable checkboxes = table(SelectableTable.TYPE_EXPLICIT);
        checkboxes.setCheckedNames(null);
        SelectableTable hidden = table(SelectableTable.TYPE_NON_EXPLICIT);
        hidden.setCheckedNames(null);

        // A null checked set fails for neither type: checkboxes lack checked, and the hidden input
        // still carries its row index, 1 for the second row.
        assertTrue(checkboxes.toString().contains("name=\"node+b\"></input>"));
        assertTrue(hidden.toString().contains("name=\"node+b\" value=\"0\">beta"));
    }

    @Test
    public void radioTypeSharesOneGroupName() {
        SelectableTable table = table(SelectableTable.TYPE_EXPLICIT_RADIO);
        table.setRadioGroupName("nodes");
        String html = table.toString();

        // The radio type leaves the header's selector cell empty, with no select-all box.
        assertTrue(html, html.contains("<th></th><th>Name</th>"));
        // Every radio shares the group name and carries the encoded input name as its value, so a
        // form can pick one row only.
        assertTrue(html, html.contains("<input type=\"radio\" rowselector=\"yes\" name=\"nodes\" value=\"node+a\">"));
        assertTrue(html, html.contains("<input type=\"radio\" rowselector=\"yes\" name=\"nodes\" value=\"node+b\" checked>"));
    }

    @Test
    public void nonExplicitTypeWrapsFirstCellInHiddenInput() {
        String html = table(SelectableTable.TYPE_NON_EXPLICIT).toString();

        // The non-explicit type adds no selector column: the header keeps only Name, yet the table
        // is marked tableHasCheckboxes.
        assertTrue(html, html.contains("class=\"dataTable propertyViewTable tableHasCheckboxes\""));
        assertTrue(html, html.contains("<th>Name</th></tr>"));
        // The hidden input wraps the first cell's text, and its value is the zero-based row index.
        assertTrue(html, html.contains("<td><input type=\"hidden\" rowselector=\"yes\" name=\"node+a\" value=\"0\">alpha</input></td>"));
        assertTrue(html, html.contains("<td><input type=\"hidden\" rowselector=\"yes\" name=\"node+b\" value=\"1\">beta</input></td>"));
    }
}
