package com.hp.mx.html.table;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;
import com.hp.util.html.taglib.Caption;
import com.hp.util.html.taglib.Table;
import com.hp.util.html.taglib.TableBody;
import com.hp.util.html.taglib.TableCell;
import com.hp.util.html.taglib.TableHeader;
import com.hp.util.html.taglib.TableHeaderCell;
import com.hp.util.html.taglib.TableRow;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Standard GUIDO table.  It extends HTMLTable with
 * alternating row colors, an optional sortable display
 * and an optional display of Total Items.
 */
public class GUIDOTable extends HTMLTable {
    // CSS class constants
    protected static final String TABLE_HEADER_CLASS = "captionRow";
    protected static final String DATA_TABLE_CLASS = "dataTable";
    protected static final String ALTERNATE_ROW_COLOR_CLASS = "altRowColor";
    protected static final String SUMMARY_ROW_CLASS = "summaryRow";
    protected static final String SORTABLE_CLASS = "sortable";

    /**
     * previousId and nextId are updated by getNextId, which init calls once for each instance.
     */
    protected long previousId;
    protected long nextId;
    private boolean displayTotalItems = false;
    /**
     * This counter is shared by every table in the JVM; it is read and changed only inside the
     * class-level lock in getNextId.
     */
    private static long id = 0;

    /** flag to determine if this table sortable. */
    private boolean sortable = false;

    /** Zero-based column number that determines which column is sorted. */
    private int sortColumn = -1;

    /** Default is sorting in ascending order. */
    private boolean sortAscending = true;


    public GUIDOTable() {
        super();
    }

    public GUIDOTable(Locale locale) {
        super(locale);
    }

    /**
     * The base constructors call init, so the id is taken once for each instance, before any
     * subclass field initialisers have run.
     */
    protected void init() {
        super.init();
        getNextId();
    }

    public static Tag getHTMLFor(String caption, String[] headers, String[][] items) {
        return getHTMLFor(caption, headers, items, null);
    }

    public static Tag getHTMLFor(String[] headers, String[][] items) {
        return getHTMLFor(null, headers, items, null);
    }

    public static Tag getHTMLFor(String caption, String header, String[] items) {
        return getHTMLFor(caption, header, items, null);
    }

    public static Tag getHTMLFor(String header, String[] items) {
        return getHTMLFor(null, header, items, null);
    }
    /**
     * @param caption can be null
     */
    public static Tag getHTMLFor(String caption, String header, String[] items, String[] links) {
        GUIDOTable ft = new GUIDOTable();
        ft.setCaption(caption);
        ft.setHeader(header);
        // The order matters: setHeader with null leaves the headers untouched, and setLinks with a
        // null array is also ignored, so a null link argument never replaces earlier state.
        ft.setRows(items);
        ft.setLinks(links);
        return ft.getHTML();
    }
    /**
     * @param caption can be null
     */
    public static Tag getHTMLFor(String caption, String[] headers, String[][] items, String[][] links) {
        GUIDOTable ft = new GUIDOTable();
        ft.setCaption(caption);
        ft.setHeaders(headers);
        ft.setRows(items);
        ft.setLinks(links);
        return ft.getHTML();
    }

    /**
     * Creates a cell in the HTML table and decides if it is part of the sorted column.
     *
     * @param item String containing the item to place in the cell.
     * @param link String containing the URL to associate with the contents of this cell.
     * @param cellClass String containing the CSS class name for this cell.
     * @return Tag containing the completed table cell.
     */
    protected Tag getTableCell(String item, String link, String cellClass) {
        Tag t = super.getTableCell(item, link, cellClass);

        // if the cell is supposed to display itself as sorted, append the cell with the sorted class name
        if (isSortable() && currentColumn == sortColumn) {
            t.appendClass("sorted");
        }
        return t;
    }

    /**
     * This overload differs from the String one only by its HashMap parameter; a call that passes
     * null for the third argument is ambiguous and needs a cast.
     */
    protected Tag getTableCell(String item, String link, HashMap attributes) {    	
        Tag t = super.getTableCell(item, link, attributes);

        // if the cell is supposed to display itself as sorted, append the cell with the sorted class name
        if (isSortable() && currentColumn == sortColumn) {
            t.appendClass("sorted");
        }
        return t;
    }
    /**
     * Creates a cell in the HTML table and decides if it is part of the sorted column.
     */
    protected Tag getTableCell(String item) {
        Tag t = super.getTableCell(item);     	
        // if the cell is supposed to display itself as sorted, append the cell with the sorted class name
        if (isSortable() && currentColumn == sortColumn) {
            t.appendClass("sorted");
        }    	
    	
        return t;
    }

    protected Tag getTableCell(Tag item) {
        Tag t = super.getTableCell(item);     	
        // if the cell is supposed to display itself as sorted, append the cell with the sorted class name
        if (isSortable() && currentColumn == sortColumn) {
            t.appendClass("sorted");
        }    	
    	
        return t;    	
    }

	public static GUIDOTable getTableFor(String caption, String[] headers, String[][] items) {
		return getTableFor(caption, headers, items, null);
	}

	public static GUIDOTable getTableFor(String[] headers, String[][] items) {
		return getTableFor(null, headers, items, null);
	}

	public static GUIDOTable getTableFor(String caption, String header, String[] items) {
		return getTableFor(caption, header, items, null);
	}

	public static GUIDOTable getTableFor(String header, String[] items) {
		return getTableFor(null, header, items, null);
	}
	/**
	 * @param caption can be null
	 */
	public static GUIDOTable getTableFor(String caption, String header, String[] items, String[] links) {
		GUIDOTable ft = new GUIDOTable();
		ft.setCaption(caption);		
		ft.setHeader(header);
		ft.setRows(items);
		ft.setLinks(links);
		return ft;
	}
	
	/**
	 * @param caption can be null
	 */
	public static GUIDOTable getTableFor(String caption, String[] headers, String[][] items, String[][] links) {
		GUIDOTable ft = new GUIDOTable();
		ft.setCaption(caption);		
		ft.setHeaders(headers);
		ft.setRows(items);
		ft.setLinks(links);
		return ft;
	}

    protected TableBody getTableBody() {
		TagContents tableBody = new TagContents();
		// A zero count with rows set still shows the "no data" row. The rows==null branch also has
		// a zero count, so it reaches the same row.
		if( getRowCount() == 0 || rows == null) {
			
			if (getRowCount() == 0)
				tableBody.add( getNoDataTableRow());				
		
			return new TableBody(tableBody);
		}
			
		// The shading rule is the same as in AttributeValueTable: even index shaded, starting at
		// row 0.
		for ( int i = 0; i < getRowCount(); i++ ) {
			if ( i%2 == 0 ) 
				tableBody.add( getTableRow( getRowAt(i), ((links != null && i < getLinkCount())?getLinksForRow(i):null), ALTERNATE_ROW_COLOR_CLASS));
			else
				tableBody.add( getTableRow( getRowAt(i), ((links != null && i < getLinkCount())?getLinksForRow(i):null), (String)null ));
		} 

		// The total row counts every data row and is added after them, so it is never counted in
		// itself or shaded.
		if ( displayTotalItems) {
		    tableBody.add( getTotalItemsRow( getRowCount()));	
		}	
		
		return new TableBody( tableBody);
    }
    
    protected TableRow getNoDataTableRow() {
        TableRow tr = new TableRow();
        TableCell td = new TableCell( tableResources.getString("no_data_available_html"));
        // colspan is given as "100%", not as a column count, so the single cell is meant to
        // stretch across the whole row.
        td.addAttribute(COLSPAN, "100%");
        td.addAttribute(STYLE,"text-align: center;" );
        tr.setContent( td);

    	return tr;
    	
    }

    protected TableRow getTotalItemsRow(int totalItems) {
        TableRow tableRow = new TableRow();
        tableRow.appendClass(SUMMARY_ROW_CLASS);
     
        // The bundle pattern fills its {0} placeholder with the row count, for example 12 giving
        // that pattern with 12 in place.
        String totalItemsText = MessageFormat.format (
                tableResources.getString("total_items_messageformat_html"),
                new Integer(totalItems));
        
        TableCell tableCell = new TableCell(totalItemsText);
        tableCell.addAttribute(COLSPAN, "100%");
        
        tableRow.appendContent(tableCell);
        return tableRow;
    }

    /**
     * Returns a table tag with an optional class already attached.
     */
    protected Table getTable(String tableClass) {
        Table table = new Table();
        // This overrides the base getTable and always sets border, cellpadding and cellspacing to
        // 0, unlike the base version.
        table.addAttribute( BORDER, "0");
        table.addAttribute( CELLPADDING, "0");
        table.addAttribute( CELLSPACING, "0");

        if (tableClass != null) {
            table.addAttribute(CLASS, tableClass);
        }

        if (caption != null) {
            table.appendContent(getCaption(caption));
        }
        if (headers != null) {
            // The header row is built with getTableHeader, so it picks up the caption-row class
            // and the sort markers.
            table.appendContent(getTableHeader());
        }
        return table;
    }

    /**
     * Returns a Caption, by default the same as the super class.
     * @param contents
     * @return Caption
     */
    protected Caption getCaption(Object contents) {
       return new Caption(contents);
    }

    /**
     * Returns a GUIDO-specific TableHeader tag
     */
    protected TableHeader getTableHeader() {
        TableHeader thead = new TableHeader();

        TableRow tr = new TableRow();
        tr.addAttribute(CLASS, TABLE_HEADER_CLASS);
        tr.appendContent(getTableHeaderContents(headers));

        thead.appendContent(tr);
        return thead;
    }

    /**
     * Returns a TagContents which contain the headers.  Marks the headers
     * as sortable or sorted if the table is sortable.
     *
     * @param headers String[] containing the headers
     *
     * @return TagContents
     */
    protected TagContents getTableHeaderContents(String[] headers) {
        TagContents header = new TagContents();
        for (int i = 0; i < headers.length; i++) {
            Tag th = new TableHeaderCell();
            if(isSortable()) {
                // In a sortable table only the sort column gets a direction class; every other
                // header is marked "sortable", and that includes the case where no sort column has
                // been set.
                if (i == sortColumn) {
                    th.appendClass(isSortAscending() ? "sortedAscending" : "sortedDescending");
                }
                else {
                    th.appendClass(SORTABLE_CLASS);
                }
            }

            th.appendContent(headers[i]);

            header.append(th);
        }
        return header;
    }

    /**
     * Enables displaying the total items.
     * @param displayTotalItems boolean - true displays the table summary
     */
    public void setDisplayTotalItems(boolean displayTotalItems) {
        this.displayTotalItems = displayTotalItems;
    }

    public Tag getHTML() {
        // The classes are appended to whatever class the base table already has, and the base
        // getHTML passes null for it.
        Table table = (Table) super.getHTML();
        table.appendClass(DATA_TABLE_CLASS);
        if(isSortable()) {
            table.appendClass(SORTABLE_CLASS);
        }
        return table;
    }

    /**
     * Get the next available ID.
     */
    protected long getNextId() {
		// Holding the class lock makes the increment and the two field writes a single step across
		// threads, so no two tables get the same id.
		synchronized (GUIDOTable.class) {
		    previousId = nextId;
		    id++;
		    nextId = id;
		    return id;
		}
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public boolean isSortable() {
        return sortable;
    }

}
