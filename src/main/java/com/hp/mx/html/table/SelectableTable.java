package com.hp.mx.html.table;

import com.hp.util.html.Tag;
import com.hp.util.html.TagContents;
import com.hp.util.html.taglib.Checkbox;
import com.hp.util.html.taglib.Input;
import com.hp.util.html.taglib.Table;
import com.hp.util.html.taglib.TableCell;
import com.hp.util.html.taglib.TableHeaderCell;
import com.hp.util.html.taglib.TableRow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Extends GUIDOTable to add selection columns (with or without checkboxes).
 *
 */
public class SelectableTable extends GUIDOTable {

  /**
   * Holds the URL-encoded names, one per rendered row in row order. A row index past the end
   * raises IllegalArgumentException in getTableRow.
   */
  private String[] inputNames;
  private Set checkedNames;

  /**
   * TYPE_NONE is 3 and the other types start at 0. The values are compared only against these
   * constants, so any other int makes getTableRow and getTableHeaderContents throw
   * IllegalStateException.
   */
  public static final int TYPE_NONE = 3;
  public static final int TYPE_EXPLICIT = 0;
  public static final int TYPE_EXPLICIT_RADIO = 1;
  public static final int TYPE_NON_EXPLICIT = 2;

  private int type = TYPE_EXPLICIT;
  private String radioGroupName = null;	// unless set by user, value is set to "_" + nextId for current table

  /**
   * Creates a new instance using the default locale.
   */
  public SelectableTable() {
    super();
  }

  /**
   * Creates a new instance using the specified locale.
   */
  public SelectableTable(Locale locale) {
    super(locale);
  }

  /**
   * Creates a new instance using the specified locale.  If selectionEnabled == true
   * then radiobuttons or checkboxes will be displayed depending on the object's
   * type; otherwise, no input items will be included (e.g. no checkboxes)
   */
  public SelectableTable(Locale locale, boolean selectionEnabled) {
    super(locale);
    if (!selectionEnabled) {
      this.setType(TYPE_NONE);
    }
  }

  /**
   * Returns a hp.util.html.TableRow.
   * To the base class implementation values are added allowing the selection of each row.
   *
   * <P>For TYPE_NON_EXPLICIT the contents of the first cell are wrapped in a hidden INPUT
   * whose value is 1 or 0 depending on whether the row is checked.  For TYPE_EXPLICIT and
   * TYPE_EXPLICIT_RADIO a cell holding a checkbox or radiobutton is prepended to the row.
   */
  protected Tag getTableRow(String[] items, String[] links, Map attributes) {
    // The base row is built first, so the selection cell or hidden input is added to markup that
    // already has its cells.
    TableRow tr = (TableRow) super.getTableRow(items, links, attributes);
    if (type == TYPE_NONE) {
      return tr;
    }

    Input control = null;
    if (type == TYPE_EXPLICIT) {
    	control = new Checkbox();
    }
    else if (type == TYPE_EXPLICIT_RADIO) {
      control = new Input();
      control.addAttribute("type", "radio");
    }
    else if (type == TYPE_NON_EXPLICIT) {
      // The first cell's existing contents move inside the hidden input, and the input then
      // becomes the cell's only content. The row gains no extra column, which is why the header
      // leaves this type unchanged.
      Tag t = (Tag) tr.getContents().getFirst();
      Input input = new Input();
      input.addAttribute("type", "hidden");
      input.addAttribute("rowselector", "yes");
			// This path indexes inputNames with no null check and no IndexOutOfBounds handling, so
			// TYPE_NON_EXPLICIT needs setInputNames to have been called first.
			input.addAttribute("name", inputNames[getCurrentRow()]);
      input.setContent(t.getContents());
      t.setContent(input);

			// hidden inputs carry the selection state as value 1 or 0
      if (checkedNames != null && checkedNames.contains(inputNames[this.getCurrentRow()])) {
        input.addAttribute("value", "1");
      } else {
        input.addAttribute("value", "0");
      }
      return tr;
    }
    else {
      throw new IllegalStateException("SelectableTable: Unknown type: " + type);
    }
		
    // Only the explicit types reach this point, so control is non-null here.
    control.addAttribute("rowselector", "yes");

    try {
      // Without input names the control is rendered with no name, value or checked state.
      if (inputNames != null) {
				if (type == TYPE_EXPLICIT) {
	  			control.addAttribute("name", inputNames[getCurrentRow()]);
				} else {
					// Every radio in one table shares a single name so the browser lets only one
					// be selected. The per-row name then goes in value. The default "_" + nextId
					// ties the group to this table's id.
					control.addAttribute("name", (radioGroupName == null) ? ("_" + nextId) : radioGroupName);
	  			control.addAttribute("value", inputNames[getCurrentRow()]);
				}
				// Without checked names no row is checked.
				if (checkedNames != null && checkedNames.contains(inputNames[this.getCurrentRow()])) {
	  			control.addAttribute("checked");
				}
      }
    } catch (IndexOutOfBoundsException ioobe) {
      // An index past the end of inputNames means fewer names than rows. It is reported as a bad
      // argument rather than a bounds error.
      throw new IllegalArgumentException("Number of input names != number of table rows");
    }

    //
    // Add checkbox
    //
		TableCell checkBoxCell = new TableCell(control);
    checkBoxCell.setClass("checkboxCell");
    // The cell is prepended so the selector is the leftmost column, matching the header cell that
    // getTableHeaderContents prepends.
    tr.getContents().prepend(checkBoxCell);
    return tr;
  }

  /**
	 * Returns a hp.util.html.TagContents object representing the contents of a table header row.
	 * Columns are added allowing the selection of all rows based on the value of type: TYPE_EXPLICIT
	 * results in a single header CHECKBOX, TYPE_EXPLICIT_RADIO results in a blank column
	 * added to the beginning of the headers list.
	 */
  protected TagContents getTableHeaderContents(String[] headers) {
    TagContents headerContents = super.getTableHeaderContents(headers);

    if (type == TYPE_NONE) {
      return headerContents;
    }

    Input control = null;
    if (type == TYPE_EXPLICIT) {
    	control = new Checkbox();
    }
    else if (type == TYPE_EXPLICIT_RADIO) {
      // Radios have no select-all, but an empty header cell is still added so the header column
      // count matches the prepended row cell.
      control = null;
    }
    else if (type == TYPE_NON_EXPLICIT) {
      return headerContents;
    }
    else {
      throw new IllegalStateException("SelectableTable: Unknown type: " + type);
    }

		if (control != null) {
		  // tableid matches the id that getHTML puts on the table, so the select-all checkbox can
		  // find the rows it controls.
		  control.addAttribute("tableid", nextId + "");
      TableHeaderCell checkBoxCell = new TableHeaderCell(control);
      checkBoxCell.setClass("checkboxCell");
      headerContents.prepend(checkBoxCell);
		}
		else {
			TableHeaderCell checkBoxCell = new TableHeaderCell();
      headerContents.prepend(checkBoxCell);
		}
    return headerContents;
  }

  /**
	 * Specifies the internal names of the <input> tags to be attached to each row of
	 * the table.  The names are URL encoded.
	 *
	 * @param names - a string array of ID/names to use; a unique name is required 
	 * for each row in the table.
	 */
  public void setInputNames(String[] names) {
		// The names are copied so that encoding them does not change the caller's array.
		this.inputNames = new String[names.length];
    System.arraycopy(names, 0, inputNames, 0, names.length);
		
		// now, URL encode the names
		for (int i=0; i<names.length; i++) {
			try {
  			// URL encoding turns "a b" into "a+b". Checked names are looked up by these encoded
  			// values, so the Set passed to setCheckedNames must hold encoded strings too.
  			inputNames[i] = URLEncoder.encode(inputNames[i], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

  /**
	 * Specifies the names within the table that are already checked
	 *
	 * @param checkedNames - a set containing ID Strings to be already checked (only used if
	 * setInputNames() is called)
	 */
  public void setCheckedNames(Set checkedNames) {
    this.checkedNames = checkedNames;
  }

  /**
	 * Sets the type of additional columns that will be inserted to the table.
	 * Valid types are:
	 * <ul><li>TYPE_NONE.  No selection objects are added.</li>
	 * <li>TYPE_EXPLICIT.  Each row gets a checkbox.</li>
	 * <li>TYPE_EXPLICIT_RADIO.  Each row gets a radiobutton.</li>
	 * <li>TYPE_NON_EXPLICIT.  no such objects are displayed; a hidden INPUT
	 *   is contained on each row holding the selection state of the row</li></ul>
	 */
  public void setType(int type) {
    this.type = type;
  }

  /**
	 * Only relevant to TYPE_EXPLICIT_RADIO.  Specifies the name to use for the entire group of
	 * radiobuttons.  If not set, then it defaults to an internal value of '"_" + nextId'.
	 */
  public void setRadioGroupName(String name) {
		radioGroupName = name;
  }

  /**
	 * Returns the Table markup of the base class with the classes and id of a
	 * selectable table added.
	 */
  public Tag getHTML() {
    Table table = (Table) super.getHTML();
    if (type == TYPE_NON_EXPLICIT) {
      table.appendClass("propertyViewTable");
    } else {
      table.appendClass(DATA_TABLE_CLASS);
    }
    // This class is appended for every type, including TYPE_NONE and TYPE_NON_EXPLICIT.
    table.appendClass("tableHasCheckboxes");
		table.addAttribute("id", nextId + "");
    return table;
  }
}
