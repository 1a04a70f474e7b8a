/*
 * Checks the HTML that AttributeValueTable writes for the same two name/value pairs in its default
 * style and in STYLE_GUIDO, comparing whole strings so attribute order and class names are fixed
 * too.
 */
package com.hp.mx.html.table;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class AttributeValueTableTest {

    /**
     * The LinkedHashMap keeps the rows in the order Host then Port; the padded " Host " and "
     * alpha " test trimming, and the null value tests an empty value cell.
     */
    private static Map pairs() {
        Map pairs = new LinkedHashMap();
        pairs.put(" Host ", " alpha ");
        pairs.put("Port", null);
        return pairs;
    }

    @Test
    public void noBorderStyleRendersTrimmedNameValueCells() {
        AttributeValueTable table = new AttributeValueTable();
        table.setItems(pairs());

        // In the default style each name ends with two non-breaking spaces in a right-aligned
        // nowrap cell, and the null Port value gives an empty td.
        assertEquals("<table border=\"0\"><tbody>"
            + "<tr><td class=\"embeddedVariable\" valign=\"top\" align=\"right\" nowrap>Host&nbsp;&nbsp;</td>"
            + "<td class=\"embeddedValue\" valign=\"top\">alpha</td></tr>"
            + "<tr><td class=\"embeddedVariable\" valign=\"top\" align=\"right\" nowrap>Port&nbsp;&nbsp;</td>"
            + "<td class=\"embeddedValue\" valign=\"top\"></td></tr></tbody></table>", table.toString());
    }

    @Test
    public void guidoStyleRendersNameHeaderCells() {
        AttributeValueTable table = new AttributeValueTable(AttributeValueTable.STYLE_GUIDO);
        table.setItems(pairs());

        // Only the first row carries altRowColor, and names go into th cells without padding.
        assertEquals("<table class=\"dataTable attributeValueTable\"><tbody>"
            + "<tr class=\"altRowColor\"><th class=\"propertyName\">Host</th><td class=\"propertyValue\">alpha</td></tr>"
            + "<tr><th class=\"propertyName\">Port</th><td class=\"propertyValue\"></td></tr></tbody></table>",
            table.toString());
    }
}
