/*
 * Renders name-value pairs as a two-column HTML table without headers, in one of two looks chosen
 * by the style field. setItems turns a Map into two-item rows for the base table's row storage.
 * The base class then drives rendering through getHTML, getTableBody, getTableRow and
 * getTableCell, and this class overrides each of them. In the GUIDO style, name cells become
 * header cells, even-indexed rows get the alternate color class, and the table gets data-table
 * classes. Otherwise cells get name and value classes and the table gets border 0.
 */
package com.hp.mx.html.table;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;
import com.hp.util.html.taglib.Table;
import com.hp.util.html.taglib.TableBody;
import com.hp.util.html.taglib.TableCell;
import com.hp.util.html.taglib.TableRow;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This class is used to display name-value pairs in a table. No headers are used.
 */
public class AttributeValueTable extends HTMLTable {
	private final String VARIABLE_CLASS = "embeddedVariable";
	private final String VALUE_CLASS = "embeddedValue";
	private final String VALIGN = "valign";
	private final String ALIGN = "align";
	private final String NOWRAP = "nowrap";
	private final String TOP = "top";
	private final String RIGHT = "right";
	private final String TWO_NON_BREAKING_SPACES = "&nbsp;&nbsp;";

	/**
	 * Any other style value gets none of the per-style cell, row or table handling below.
	 */
	public final static int STYLE_NO_BORDER = 0;
	public final static int STYLE_GUIDO = 1;

	private int style = STYLE_NO_BORDER;

	/**
	 * Default constructor. Uses border=0 to format.
	 */
	public AttributeValueTable() {
		super();
	}

	public AttributeValueTable(Locale locale) {
		super(locale);
	}

	/**
	 * Constructor that allows the style of the TABLE to be specified.
	 */
	public AttributeValueTable(int style) {
		// The implicit super() call still sets the default locale and runs init before the style
		// is assigned.
		this.style = style;
	}

	public AttributeValueTable(Locale locale, int style) {
		super(locale);
		this.style = style;
	}

	/**
	 * Populates the rows from a Map.
	 * 
	 * @param pairs
	 */
	public void setItems(Map pairs) {
		// Rows follow the map's key iteration order. A null key or value becomes an empty string
		// before trimming, so every row has exactly two non-null items.
		String[][] items = new String[pairs.size()][2];
		int i = 0;
		Iterator it = pairs.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) pairs.get(key);
			if (key == null)
				key = "";
			if (value == null)
				value = "";

			items[i][0] = key.trim();
			items[i++][1] = value.trim();
		}

		super.setRows(items);
	}

	protected Tag getTableRow(String[] items, String[] links, Map attributes) {
		TableRow tr = (TableRow) super.getTableRow(items, links, attributes);
		addAttributeValueClasses(tr);
		return tr;
	}

	/**
	 * Adds in classes for attribute value pairs.
	 */
	private void addAttributeValueClasses(TableRow tr) {
		// Rows that do not have exactly two cells are left unstyled.
		if (tr.getContents() != null && tr.getContents().size() == 2) {

			if (style == STYLE_NO_BORDER) {
				// first column is attribute name
				TableCell attribute = (TableCell) tr.getContents().getFirst();
				attribute.setClass(VARIABLE_CLASS);
				attribute.addAttribute(VALIGN, TOP);
				attribute.addAttribute(ALIGN, RIGHT);
				attribute.addAttribute(NOWRAP);
				// Two non-breaking spaces keep a gap between the right-aligned name and its value.
				attribute.appendContent(TWO_NON_BREAKING_SPACES);

				// and the value
				TableCell value = (TableCell) tr.getContents().getLast();
				value.setClass(VALUE_CLASS);
				value.addAttribute(VALIGN, TOP);
			} else if (style == STYLE_GUIDO) {
				// first column is attribute name
				Tag t = (Tag) tr.getContents().getFirst();
				t.setClass("propertyName");
				// and the value
				t = (Tag) tr.getContents().getLast();
				t.setClass("propertyValue");

			}
		}
	}
	

	
    protected Tag getTableCell(Tag item) {
        // currentColumn is set by the base getTableRow loop, so column 0 is the name column.
        if ( currentColumn == 0 && style == STYLE_GUIDO ) 
            return Tag.getTag("th",item);
        else 
            return Tag.getTag("td",item);        
    }

	


    /**
	 * In the GUIDO style the first column is rendered as a header cell.
	 */
    protected Tag getTableCell(String item) {
        if ( currentColumn == 0 && style == STYLE_GUIDO ) 
            return Tag.getTag("th",item);
        else 
            return Tag.getTag("td",item);
    }

	public Tag getHTML() {
		Table t = (Table) super.getHTML();
		if (style == STYLE_NO_BORDER) {
		    t.addAttribute(BORDER, "0");
		} else if (style == STYLE_GUIDO) {
		    t.appendClass(GUIDOTable.DATA_TABLE_CLASS);
		    t.appendClass("attributeValueTable");		    
		}
		return t;
	}
	
	
    /**
     * 
     * @return always not null.
     */
    protected TableBody getTableBody() {
		TagContents tableBody = new TagContents();
		// An empty table yields an empty body, with no no-data row.
		if( getRowCount() == 0 || rows == null) {
			return new TableBody( tableBody);
		}
			
		if ( style == STYLE_GUIDO) {
			for ( int i = 0; i < getRowCount(); i++ ) {
				// Even indices 0, 2, 4 get the alternate color class. Links are passed only while
				// i is below the link count, so a short links list just leaves later rows
				// unlinked.
				if ( i%2 == 0 ) 
					tableBody.add( getTableRow( getRowAt(i), ((links != null && i < getLinkCount())?getLinksForRow(i):null), GUIDOTable.ALTERNATE_ROW_COLOR_CLASS));
				else
					tableBody.add( getTableRow( getRowAt(i), ((links != null && i < getLinkCount())?getLinksForRow(i):null), (String)null ));
			} 
			return new TableBody( tableBody);
		} else {
			return super.getTableBody(); 
		}
    }	
	
}
