/*
 * Checks what GUIDOTable renders: sort marks on headers and cells, alternating row shading, the
 * total items summary row, and the no-data row whose text comes from the resource bundle.
 */
package com.hp.mx.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ListResourceBundle;

import org.junit.Test;

public class GUIDOTableTest {

    @Test
    public void rendersShadedSortedRowsAndTotalItems() {
        GUIDOTable table = new GUIDOTable();
        table.setHeaders(new String[] {"Name", "Status"});
        table.setRows(new String[][] {{"alpha", "up"}, {"beta", "down"}});
        // With sort column 1 descending, the Status header gets sortedDescending, the other header
        // plain sortable, and each Status cell the class sorted.
        table.setSortable(true);
        table.setSortColumn(1);
        table.setSortAscending(false);
        table.setDisplayTotalItems(true);

        // Shading starts with altRowColor on the first row and alternates; with two rows the
        // summary reads "Total items: 2" across a colspan of 100%.
        assertEquals("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"dataTable sortable\">"
            + "<thead><tr class=\"captionRow\"><th class=\"sortable\">Name</th>"
            + "<th class=\"sortedDescending\">Status</th></tr></thead><tbody>"
            + "<tr class=\"altRowColor\"><td>alpha</td><td class=\"sorted\">up</td></tr>"
            + "<tr><td>beta</td><td class=\"sorted\">down</td></tr>"
            + "<tr class=\"summaryRow\"><td colspan=\"100%\">Total items: 2</td></tr></tbody></table>",
            table.toString());
    }

    @Test
    public void emptyTableShowsNoDataRow() {
        // With no rows set at all, the body holds one centred row with the default text.
        assertTrue(new GUIDOTable().toString().contains(
            "<tr><td colspan=\"100%\" style=\"text-align: center;\">No data available</td></tr>"));
    }

    @Test
    public void replacementBundleGivesItsNoDataText() {
        GUIDOTable table = new GUIDOTable();
        // The bundle's no_data_available_html value is written as given, markup included, in place
        // of the default text.
        table.setResourceBundle(new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"no_data_available_html", "<i>Nothing found</i>"}};
            }
        });

        assertTrue(table.toString().contains("style=\"text-align: center;\"><i>Nothing found</i></td>"));
    }
}
