package com.hp.mx.html.table;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;
import com.hp.util.html.TagFactory;
import com.hp.util.html.taglib.Div;
import com.hp.util.html.taglib.Table;
import com.hp.util.html.taglib.TableCell;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends SelectableTable (with selection disabled) by converting it into a tree table.
 *
 */
public class TreeTable extends SelectableTable {

	private static final String PARENTID = "parentid";
	private static final String NESTED = "nested";
	private static final String ID = "id";
	private static final String TREE_TABLE_CLASS = "treeTable";
	private static final String CONTENTS_ROW_CLASS = "contentsRow";
	private static final String TREE_TABLE_TOP_LEVEL_CLASS = "treeTableTopLevel";
	private static final String PARENT_OPEN_CLASS = "treeTableTitleRowOpen";
	private static final String PARENT_CLOSED_CLASS = "treeTableTitleRowClosed";
	private static final String TREE_TITLE_CLASS = "treeTitle";
	private static final String TREE_CONTROL_CLASS = "treeControl";
	private static final String HIDDEN_ELEMENT_STYLE = "display:none;";
  private static final String TREE_CONTROL_ID_PREFIX = "tc_";
	private static final String TREE_TABLE_ID_PREFIX = "tt_";
	private TagContents tableBody;
  private int level;

  /**
   * Each row is held back until the next call, because only then is it known whether the row is a
   * parent (beginChildren follows) and which open or closed class it needs.
   */
  private String[] queuedRow;
  private String[] queuedLinks;
  private int queuedLevel;
  private boolean queuedIsParent;

  private LinkedList currentIds;
  private int topLevelColumns;
  private boolean expanded;
  private boolean isTopLevel;
  private final boolean useDisclosureControls;
	// shallowest collapsed nesting level; rows at or below it are hidden
	private int hiddenLevel;
  private int rowCount = 0;
	private boolean hasChildren = false;


  /**
   * Creates a new instance using the default locale.
   * Uses disclosure controls.
   */
  public TreeTable() {
    // Selection is disabled so the base class adds no checkbox column, which would shift the first
    // cell that carries the nesting class.
    super(Locale.getDefault(),false);
    init();
    useDisclosureControls = true;
  }

  /**
   * Creates a new instance using the default locale.
   *
   * @param useDisclosureControls if false, indicate child row nesting using indentation;
   *   otherwise, use disclosure control objects
   */
  public TreeTable(boolean useDisclosureControls) {
    super(Locale.getDefault(),false);
    init();
    this.useDisclosureControls = useDisclosureControls;
  }


  /**
   * Creates a new instance using the specified locale.
   * Uses disclosure controls.
   */
  public TreeTable(Locale locale) {
    super(locale,false);
    init();
    useDisclosureControls = true;
  }

  /**
   * Creates a new instance using the specified locale.
   *
   * @param useDisclosureControls if false, indicate child row nesting using indentation;
   *   otherwise, use disclosure control objects
   */
  public TreeTable(Locale locale, boolean useDisclosureControls) {
    super(locale,false);
    init();
    this.useDisclosureControls = useDisclosureControls;
  }

  /**
   * Resets the tree state.  Called by the constructors and clearTable().
   */
	protected void init() {
		super.init();
		this.isTopLevel = true;
		this.currentIds = new LinkedList();
		this.topLevelColumns = (headers == null) ? -1 : headers.length;
		this.rowCount = 0;
		this.hasChildren = false;
		this.expanded = true;
		this.tableBody = new TagContents();
		// set this as needed later
		this.hiddenLevel = Integer.MAX_VALUE;

    this.level = 0;
    queuedIsParent = false;
    queuedRow = null;
    queuedLinks = null;
    // queuedLevel is level, which is 0 at this point, so a flushed row counts as top level until
    // addRow sets it.
    queuedLevel = level;
  }

  /**
   * Sets the headers for this Table
   *
   * @param headers A String[] representing the headers of the table.
   */
  public void setHeaders(String[] headers) {
    super.setHeaders(headers);
    topLevelColumns = headers.length;
  }


  /**
   * Indicates that the next row(s) to be added are the children of the row
   * last added.  Children must be added before endChildren() is called.
   * Equivalent to calling beginChildren(false).
   * @throws IllegalStateException if there are no rows to add children to
   */
  public void beginChildren() {
    beginChildren(false);
  }


  /**
   * Indicates that the next row(s) to be added are the children of the row
   * last added.  Children must be added before endChildren() is called.
   *
   * @param expanded  whether the children are initially shown
   * @throws IllegalStateException if there are no rows to add children to,
   *   or if more than 5 levels of nesting are requested
   */
  public void beginChildren(boolean expanded) {
    if (queuedRow == null) {
      throw new IllegalStateException("Cannot add children if no rows have been added yet");
    }
    hasChildren = true;
    queuedIsParent = true;

		this.expanded = expanded;
		// Only the shallowest collapsed level is kept. A collapsed child inside an already
		// collapsed parent is hidden anyway.
		if (!expanded && hiddenLevel > level + 1) {
			// remember the shallowest collapsed level
			hiddenLevel = level + 1;
    }

    // The queued row is rendered now as a parent, while isTopLevel and currentIds still describe
    // its own position and not its children's.
    processQueuedRow();
    this.isTopLevel = false;
    // previousId is pushed here, which assumes getNextId in processQueuedRow records the id just
    // given to the parent row, so children point to it.
    currentIds.addLast(new Long(previousId));
    // if we are over five, cut it off at five and throw mayhem
		if (++level > 5) {
			level = 5;
			throw new IllegalStateException("GUIDO CSS does not support more than 5 nested children");
		}
	}


  /**
   * If queuedRow is not null, add the row and nullify the queuedRow variable.
   * This method also handles setting the appropriate class for
   * parent rows.
   */
	private void processQueuedRow() {
    if (queuedRow == null) {
      return;
    }

		Map attributes = new HashMap();

    if (this.queuedIsParent) {
      // Without disclosure controls a parent is always styled open, because nothing exists to
      // expand it.
      if (expanded || !useDisclosureControls) {
      	attributes.put(CLASS, PARENT_OPEN_CLASS);
      } else {
      	attributes.put(CLASS, PARENT_CLOSED_CLASS);
      }
    }

		// for non-top level rows, set the parent ID
    if (!isTopLevel) {
			// The parent id lists every ancestor id from the root down. Ancestors 4 and 9 give
			// "tc_4_9".
			attributes.put(PARENTID, getParentId(currentIds));
    }

		attributes.put(ID, getIdString(nextId));
    // The id must be advanced before the next row, so each row's "tc_" + id is unique within the
    // page.
    getNextId();

    tableBody.append(getTableRow(queuedRow,queuedLinks,attributes));

    // prepare for the next row by clearing locals
    queuedIsParent = false;
    queuedRow = null;
  }


	// returns the class name that is used to code for nesting level in treetables
	private String getFirstColumnNestingClass(int level) {
		if (useDisclosureControls) {
			// With disclosure controls the classes start at nested1 for top level. With
			// indentation only, top level gets no class and deeper rows get nestedN.
			return (NESTED + (level+1));
		}
		return (level == 0) ? null : (NESTED + level);
  }


  /**
   * Indicates that the next row(s) to be added are no longer children of
   * the row which was last processed.  Bookkeeping for the beginChildren()
   * method is performed by this method.
   * @throws IllegalStateException if too many calls to endChildren have been made.
   */
  public void endChildren() {
    // The pending last child is flushed while level still equals the child level, so it is styled
    // and hidden as a child.
    processQueuedRow();

		if (--level < 0) {
			level = 0;
      throw new IllegalStateException("TreeTable received more calls to endChildren() than beginChildren()");
		}

		// Leaving the collapsed level clears the hidden state. Leaving a deeper level keeps it.
		if (hiddenLevel == level+1) {
			hiddenLevel = Integer.MAX_VALUE;
		}
		currentIds.removeLast();
    isTopLevel = (level == 0);
		if (isTopLevel) {
			// Back at top level, parents added later default to the open class unless
			// beginChildren(false) says otherwise.
			expanded = true;
    }
  }

  /**
   * Clears the table and adds each row to it.
   *
   * @param rows A String[][] or a List of String[] representing the values for an entire table.
   */
  public void setRows(Object rows) {
    clearTable();
    addRows(rows);
  }

	public void addRows(Object rows) {
		if (!(rows instanceof String[][]) && !(rows instanceof List)) {
			throw new IllegalArgumentException("rows object must be a String[][] or a List of String[] objects");
		}

		if (rows instanceof String[][]) {
      String[][] s = (String[][]) rows;
			for (int i=0;i<s.length;i++) {
				addRow(s[i]);
			}
			return;
		}
		
    if (rows instanceof List) {
      Iterator it = ((List) rows).iterator();
      while (it.hasNext()) {
        String[] row = (String[]) it.next();
        addRow(row);
      }
			return;
    }
	}

	/**
	 * Throws UnSupported Operation Exception.
	 * Links must be added individually, along with the rows that they're added
	 * to.  See addRow(String[] row, String[] links).
	 */
	public void setLinks(String[][] links) {
		throw new UnsupportedOperationException("setLinks(String[][]) not"
      + " supported for TreeTable. Each row must be added individually,"
      + " along with its links.");
	}

	/**
	 * Throws UnSupported Operation Exception.
	 * Links must be added individually, along with the rows that they're added
	 * to.  See addRow(String[] row, String[] links).
	 */
	public void setLinks(String[] links) {
		throw new UnsupportedOperationException("setLinks(String[]) not supported"
      + " for TreeTable. Each row must be added individually, along with its"
      + " links.");
	}

  /**
   * Clears the table and adds each string in the array as a single-cell row.
   * @param rows A String[] representing the values for an entire table.
   */
  public void setRows(String[] rows) {
    clearTable();
    addRows(rows);
  }

	public void addRows(String[] rows) {
    for (int i=0;i<rows.length;i++) {
      String[] row = new String[1];
      row[0] = rows[i];
      addRow(row);
    }
  }
  /**
   * Adds a row to the table.
   *
   * @param row A String[] representing the next row to add to the table.
   * @see beginChildren();
   * @see endChildren();
   */
  public void addRow(String[] row) {
    addRow(row,null);
  }

  /**
   * Adds a row to the table, with links for its cells.  The row is queued
   * and rendered when the next row is added or the table is finished.
   *
   * @param row A String[] representing one row of actual contents.
   */
  public void addRow(String[] row, String[] links) {
    rowCount++;
    // If no headers were set, the first row fixes the column count used for colspan on shorter
    // rows.
    if (topLevelColumns == -1) {
      topLevelColumns = row.length;
    }

    // The previous row is rendered now as a leaf, since no beginChildren call came between.
    processQueuedRow();
    queuedRow = row;
    queuedLinks = links;
    queuedLevel = level;

 	}


	private String getIdString(long id) {
    return TREE_CONTROL_ID_PREFIX + id;
	}

  /**
   * Utility function to get a row of HTML.
   *
   * @param items The String[] array representing the content of the row.
   * @param links A null EMPTY or String[] object (must be of same length as items[]) containing
   * links to use for the contents of each cell. If a cell's contents are not a link
   * (and the corresponding entry in links[] must be "" (not null)).
	 * @param attributes - A Map<String, String> of attributes for this row (if any).  Must
	 * NOT modify this variable
   * @returns The HTML markup for a single row.
   */
  protected Tag getTableRow(String[] items, String[] links, Map attributes) {
    Tag tableRow = super.getTableRow(items,links,attributes);
    // queuedLevel is checked and not level, because a row is rendered after level may have
    // changed.
    if (queuedLevel == 0) {
      tableRow.appendClass(TREE_TABLE_TOP_LEVEL_CLASS);
    }

		// This compares the current level, not the row's own queuedLevel. A parent flushed by
		// beginChildren(false) is rendered before level is raised, so it stays visible.
		if (useDisclosureControls && this.level >= hiddenLevel) {
			tableRow.addAttribute(STYLE, HIDDEN_ELEMENT_STYLE);
		}

    TagContents rowContents = tableRow.getContents();
		// the first cell carries the nesting class
    if (rowContents.getFirst() != null && rowContents.getFirst() instanceof TableCell) {
      Tag firstCell = (Tag) rowContents.getFirst();
   		firstCell.appendClass(getFirstColumnNestingClass(queuedLevel));
      if (queuedIsParent && useDisclosureControls) {
				// do this on the first cell
        firstCell.setContent(getTreeControl(firstCell.getContents()));
      } else {
        tableRow.appendClass(CONTENTS_ROW_CLASS);
      }

			// short rows: the last cell spans the remaining columns
			if (items.length < topLevelColumns && rowContents.getLast() != null &&
				rowContents.getLast() instanceof TableCell) {
				Tag lastCell = (Tag) rowContents.getLast();
				// The last cell spans the missing columns plus itself. With 5 columns and 3 items
				// that is colspan 3.
				lastCell.addAttribute(COLSPAN, "" + (topLevelColumns - items.length + 1));
      }
    } else {
      if (rowContents.getFirst() != null) {
        throw new IllegalArgumentException("Table row does not have a first"
          + " element that is a TableCell! (type=<"
          + rowContents.getFirst().getClass().getName() + ">)");
      }
      throw new IllegalArgumentException("Table row has null content! ");
    }
    return tableRow;
  }

  /**
   * Gets the String for the parent ID built from all IDs in the LinkedList.
   * @param ids an ordered list of parent IDs
   */
  private String getParentId(LinkedList ids) {
    if (ids.size() == 0) {
      throw new IllegalStateException("Need at least one parentId to be a child.");
    }
    return TREE_CONTROL_ID_PREFIX + getUnderscoreSeparatedList(ids);
  }

  // returns a string representation of the collection of ids w/ underscores
  // separating them
  private String getUnderscoreSeparatedList(Collection ids) {
    String idString = "";
    Iterator it = ids.iterator();
    while (it.hasNext()) {
      String s = it.next().toString();
      idString +=
        idString.length() == 0 ? s : ("_" + s);
    }
    return idString;
  }


  public int getRowCount() {
    return rowCount;
  }


  // creates an appropriate tree control
  private Tag getTreeControl(Object contents) {
    Div treeTitle = new Div();
		treeTitle.setClass(TREE_TITLE_CLASS);

    Div treeControl = new Div();
		treeControl.setClass(TREE_CONTROL_CLASS);

		treeTitle.appendContent(treeControl);
		treeTitle.appendContent(contents);

		return treeTitle;
	}


  public void clearTable() {
    init();
  }


  /**
   * Returns the table wrapped in a container div. Adds treeTable css class
	 * and, for tables with children, the expand/collapse buttons.
   */
  public Tag getHTML() {
		// reserve an extra id besides the one used for the table id
    String id = TREE_TABLE_ID_PREFIX + getNextId();
		getNextId();
    Tag div = TagFactory.getTagFor("div");
    div.addAttribute(ID, "div_" + id);
		// flush the last queued row
		processQueuedRow();

    Table table = (Table) super.getHTML();
    table.appendClass(TREE_TABLE_CLASS);
    table.addAttribute(ID, id);
    // Appending the rows only when rowCount > 0 keeps an empty table body from gaining a
    // container.
    if (rowCount > 0) {
      table.getTableBody().appendContent(tableBody);
    }

		if (hasChildren && useDisclosureControls) {
			// The button markup leaves a clear:both div open. It is closed after the table under
			// the same condition, so the table sits inside it.
			div.appendContent(
			  "<div class='buttonSet buttonsAreLeftAligned' style='margin-top:3px;margin-right:0px;margin-bottom:2px;margin-left:-8px;float:left;'>" +
				  "<div class='bWrapperUp'><div><div>" +
				  "<button type=\"button\" class=\"hpButtonVerySmall\" " +
            "onClick=\"javascript:ourTreeTableManager.expandAll('" + id + "');\">+&nbsp;+</button>" +
				  "</div></div></div>" +
				  "<div class='bWrapperUp'><div><div>" +
				  "<button type=\"button\" class=\"hpButtonVerySmall\" " +
            "onClick=\"javascript:ourTreeTableManager.collapseAll('" + id + "');\">&ndash;&nbsp;&ndash;</button>" +
				  "</div></div></div>" +
			  "</div><div style=\"clear:both;\">");
		}

    div.appendContent(table);
		// close the clear:both div opened above

		if (hasChildren && useDisclosureControls) {
			div.appendContent("</div>");
		}
    return div;
  }
}
