import com.hp.mx.html.table.GUIDOTable;

/**
 * Builds one GUIDOTable with a caption, headers and a few rows and prints its HTML.
 * Run it after the build: java -cp target/classes example/TableExample.java
 */
public class TableExample {

    public static void main(String[] args) {
        GUIDOTable table = new GUIDOTable();
        table.setCaption("Servers");
        table.setHeaders(new String[] {"Name", "Status"});
        table.setRows(new String[][] {
            {"alpha", "Running"},
            {"beta", "Stopped"},
            {"gamma", "Running"}});
        // Adds a summary row with the row count, which for these three rows reads "Total items:
        // 3".
        table.setDisplayTotalItems(true);
        System.out.println(table.getHTML());
    }
}
