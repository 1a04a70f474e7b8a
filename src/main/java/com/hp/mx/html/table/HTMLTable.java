package com.hp.mx.html.table;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;
import com.hp.util.html.taglib.Caption;
import com.hp.util.html.taglib.Hyperlink;
import com.hp.util.html.taglib.Table;
import com.hp.util.html.taglib.TableBody;
import com.hp.util.html.taglib.TableHeader;
import com.hp.util.html.taglib.TableHeaderCell;
import com.hp.util.html.taglib.TableRow;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Class used to display an array of data in HTML. This takes the
 * header, rows, and links supplied and formats them as an HTML table.
 * <p>
 * The contents of rows and links can be specified by calling <code>setRows</code> and
 * <code>setLinks</code>
 */
public class HTMLTable {

    /**
     * Constants used for HTML attribute names.
     */
    protected static final String BORDER = "border";
    protected static final String CELLPADDING = "cellpadding";
    protected static final String CELLSPACING = "cellspacing";
    protected static final String COLSPAN = "colspan";
    protected static final String STYLE = "style";
    protected static final String CLASS = "class";


    /** Contains the header data for the table. */
    protected String[] headers = null;

    /**  Caption associated with this table.  Can be null. */
    protected String caption = null;
    /**
     *  Contains the values to display in the table. Must be a
     * <code>String[][]</code> or <code>List</code>.
     */
    protected Object rows = null;

    /**
     * Contains the URL values associated with each table value.
     * Must be a <code>String[][]</code> or <code>List</code>.
     */
    protected Object links = null;

    protected Locale locale = null;

    protected ResourceBundle tableResources = null;

    /** Row that that is currently being processed. */
    protected int currentRow = -1;
    /**
     * Column that is currently being processed.
     */
    protected int currentColumn = -1;

    public HTMLTable() {
    	// Resources are loaded from the default locale at construction, before init, so subclass
    	// init code can already use tableResources.
    	setLocale(Locale.getDefault() );
    	init();
    }
    
    public HTMLTable(Locale locale){
        setLocale(locale);
        init();
    }
    
    protected void init(){}
    
    public void setLocale(Locale locale){
        this.locale = locale;
        // A missing bundle for the locale makes getBundle throw MissingResourceException, and that
        // also stops the constructor.
        tableResources = ResourceBundle.getBundle(
                "com.hp.mx.html.table.resource.TableResources", locale);    	
    }
    
    
    /**
     * A replacement bundle still needs the keys the subclasses read, such as
     * no_data_available_html.
     */
    public void setResourceBundle( ResourceBundle bundle ) {
        this.tableResources = bundle;
    }

    /**
     * Returns a <code>TableBody</code> that renders the contents of the table.
     *
     * @return TableBody The TableBody for the contents of this table
     */
    protected TableBody getTableBody() {
		TagContents tableBody = new TagContents();
		if (getRowCount() == 0 || rows == null) {
			return new TableBody(tableBody);
		}
		for (int i = 0; i < getRowCount(); i++) {
			tableBody.add(getTableRow(getRowAt(i), ((links != null && i < getLinkCount()) ? getLinksForRow(i)
					: null), (Map<?,?>) null));
		}
    	return new TableBody(tableBody); 
    }

    /**
	 * Gets the TableRow for the HTML Table. The TableRow consists of multiple
	 * Table Cells (<pre>TD</pre>'s).
	 * 
	 * @param items
	 * @param links
	 * @param attributes attributes of the row, can be null
	 * @return
	 */
	protected Tag getTableRow(String[] items, String[] links,
			Map attributes) {

    	currentRow++;
		TagContents contents = new TagContents(); 
		
		// currentColumn is an instance field that is left set here, so the cell factory methods
		// can read it; this makes building rows not thread-safe for a single table.
		for (currentColumn = 0; currentColumn < items.length; currentColumn++) {
			try {
				// A null entry in the link row gives a plain cell for that column only.
				if (links != null && links[currentColumn] != null) {
					contents.append(getTableCell(items[currentColumn],
							links[currentColumn]));

				} else {
					contents.append(getTableCell(items[currentColumn]));
				}
			} catch (IndexOutOfBoundsException ioobe) {
				// fewer links than items
				contents.append(getTableCell(items[currentColumn]));
			}
		}

    	return Tag.getTag("tr", attributes, contents);
    }

    public int getCurrentRow() {
        return currentRow;
    }



    /**
     * Returns a table row tag with the given class, and holding the designated items.
     * If links is not null, each content item is formatted to display as an HREF.
     *
     * @param items String[] with the elements that will go into this row
     * @param links String[] with the links to associate with the items that go into this row
     * @param tableRowClass String containing the Class to use when creating this row.
     *
     * @return TableRow which represents the current row being added to the HTML table.
     */
    final
	protected Tag getTableRow(String[] items, String[] links, String tableRowClass) {
    	HashMap attributes = new HashMap();
		// A null class is still put into the map, so the key exists even with no value; what
		// Tag.getTag does with that is decided by the tag library.
		attributes.put(CLASS,tableRowClass);
		return this.getTableRow(items,links, attributes);
    }
    /**
     * Returns a table cell
     *
     * @param item String with the text of the cell
     * @param link String with the link to associate with the text
     *
     * @return TableCell which represents the current cell being added to the HTML table.
     */
    final
	protected Tag getTableCell( String item, String link) {    	
    	// Sub-classes that override getTableCell(Tag) also change how linked cells are wrapped,
    	// since every linked cell goes through here.
    	return getTableCell( Hyperlink.getLink(item, link));
    }
    
    /**
     * Returns a table cell with the given class holding a link.
     *
     * @param item String with the text of the cell
     * @param link String with the link to associate with the text
     * @param cellClass String containing the CSS class name for this cell
     *
     * @return TableCell which represents the current cell being added to the HTML table.
     */
    protected Tag getTableCell(String item, String link, String cellClass ) {
        HashMap attributes = new HashMap();
        attributes.put( CLASS, cellClass);
    	return Tag.getTag( "td", attributes, Hyperlink.getLink(item, link));
    }  

    protected Tag getTableCell(String item, String link, HashMap attributes ) {
    	return Tag.getTag( "td", attributes, Hyperlink.getLink(item, link));
    }      

    protected Tag getTableCell(String item) {
    	return Tag.getTag( "td", item);
    }  

    protected Tag getTableCell(Tag item) {
    	return Tag.getTag( "td", item);
    }      
    
    /**
     * Sets the header array.
     *
     * @param headers String[] with the values to be used for the headers
     */
    public void setHeaders(String[] headers) {
        this.headers = headers;
    }

    /**
     * Sets a single String as the header.
     *
     * @param header String to be used for the header. Note if this is null, then no
     * headers will be added
     */
    public void setHeader(String header) {
        String[] h = null;
        // A null header leaves any earlier headers in place instead of clearing them.
        if(header != null) {
            h = new String[1];
            h[0] = header;
            setHeaders(h);
        }
    }

    /**
     * Sets the rows that make up this table.
     * @param rows Object which should be either a String[][] or List.
     * @see #setRows(String[])
     */
    public void setRows( Object rows ) {
        // Null fails both instanceof checks and is rejected as well. The List contents are not
        // checked, so a non-String[] element fails only later, with a ClassCastException in
        // getRowAt.
        if (!(rows instanceof String[][]) && !(rows instanceof List) )     
            throw new IllegalArgumentException("rows object must be a String[][] or a List of String[] objects");
        this.rows = rows;
    }
    /**
     * Gets the item in the rows at row <code>rowIndex</code>. Will return <code>null</code> if
     * <code>rows</code> is set to <code>null</code>.
     * @return String[] Array of items.
     * @throws IndexOutOfBoundsException if the specified rowIndex is negative or if its greater than the length of the rows.
     */
    public String[] getRowAt( int rowIndex) {
        // A negative or too-large index throws from the array or the list; the null return happens
        // only when rows is neither type.
        if( rows instanceof String[][])
            return ((String[][])rows)[rowIndex];
        if( rows instanceof List)
            return (String[])((List)rows).get(rowIndex);
        return null;
    }
    /**
     * Gets the links in the links at row <code>rowIndex</code>. Will return <code>null</code> if
     * <code>links</code> is set to <code>null</code>.
     * @return String[] Array of urls
     * @throws IndexOutOfBoundsException if the specified rowIndex is negative or if its greater than the length of the links.
     */
    public String[] getLinksForRow( int rowIndex ){
        if( this.links instanceof String[][])
            return ((String[][])this.links)[rowIndex];
        if( this.links instanceof List)
            return (String[])((List)this.links).get(rowIndex);
        return null;
    }
    /**
     * Calculates the number of rows.
     * @return 0 if rows is <code>null</code>.
     */
    public int getRowCount(){
        if( rows == null)
            return 0;
        if( rows instanceof String[][])
            return ((String[][])rows).length;
        if( rows instanceof List )
            return ((List)rows).size();
        return 0;
    }
    /**
     * Calculates the number of links.
     * @return 0 if links is <code>null</code>.
     */
    public int getLinkCount(){
        if( links == null)
            return 0;
        if( links instanceof String[][])
            return ((String[][])links).length;
        if( links instanceof List )
            return ((List)links).size();
        return 0;    	
    }
    /**
     * Sets items array for this table.  The result is converted into
     * an array of one item per row.   i.e. rows[i] becomes rows[i][0]
     *
     * @param rows String[] will be converted to a String[][] with one  <code>rows[i] = {rows[i]}</code>
     * @see #setRows(Object)
     */
    public void setRows(String[] rows) {
        // A null argument is ignored and leaves the previous rows as they were.
        if(rows == null)
            return;

        // A single-column form, for example {"a","b"} becomes {{"a"},{"b"}}, so each value gets
        // its own row.
        String[][] r = new String[rows.length][1];
        for(int j = 0; j < rows.length; j++){
            r[j][0] = rows[j];
        }
        setRows(r);
    }

    /**
     * Sets the links array. This array is used for generating a URL Hyperlink
     * per item in the array.
     *
     * @param links String[][]
     *
     * @see #setLinks(String[])
     */
    public void setLinks(String[][] links) {
        this.links = links;
    }

    /**
     * Sets the links array for a table with one column, one link per row.
     *
     * @param links String[] that will be used as in rows
     * @see #setRows(String[])
     * @see #setLinks(String[][])
     */
    public void setLinks( String[] links ) {
        // A null argument is ignored here too, so any earlier links stay in place.
        if (links == null)
            return;
        String[][] l = new String[links.length][1];
        for (int j = 0; j < links.length; j++) {
            l[j][0] = links[j];
        }
        setLinks(l);
    }

    /**
     * Sets the caption for this table.
     *
     * @param caption String which will be displayed as the caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns a TagContents which contain the headers.
     *
     * @param headers String[] containing the headers
     *
     * @return TagContents
     */
    protected TagContents getTableHeaderContents(String[] headers) {
        TagContents header = new TagContents();
        for (int i = 0; i < headers.length; i++) {
            Tag th = new TableHeaderCell();
            th.appendContent(headers[i]);
            header.append(th);
        }

        return header;
    }

    /**
     * Returns a table tag with an optional class already attached.
     *
     * @param tableClass String that will be the class name of returned table, can be null.
     *
     * @return Table an HTML table with the optional class applied.
     */
    protected Table getTable( String tableClass) {
        Table table = new Table();

        if (tableClass != null) {
            table.addAttribute(CLASS, tableClass);
        }

        if (caption != null) {
            table.appendContent(new Caption(caption));
        }
        if (headers != null) {
            TableHeader thead = new TableHeader();
            TableRow tr = new TableRow();

            tr.appendContent(getTableHeaderContents(headers));
            thead.appendContent(tr);
            table.appendContent(thead);
        }
        return table;
    }

    /**
     * Returns the completed <code>Table</code> that represents this object as HTML.
     *
     * @return Table completed table object.
     */
    public Tag getHTML() {
        // The body is built after the caption and header, so they come first in the table markup;
        // each call builds everything anew, counting its rows from the first.
        currentRow = -1;
        Table table = getTable(null);
        table.appendContent(getTableBody());
        return table; 
    }

    public String toString() {
        return getHTML().toString();
    }
}
