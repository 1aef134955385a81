/*
 * Chooses which of an article's cost columns supplies its price and reads usage sizes, either from
 * a record data source or from list rows already loaded. Both paths follow one rule when the
 * supplier id is "1": pricing flag "2" selects the second cost if it is non-empty, and flag "3"
 * selects the cheapest positive cost among the first four. Every other case falls back to the
 * first cost. The record path works with 1-based column numbers appended to "COST", while the row
 * path uses 0-based indexes into five costs found with findRow and findColumn.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

public class CustomLogic {

    /**
     * Returns a 1-based cost column from 1 to 4. fields must hold COST1 to COST5 followed by
     * SUPPLIER_ID, so index 5 is the supplier. A price that cannot be parsed counts as 0.0 and so
     * is never the cheapest pick.
     */
    private static int getItemColumn(String pricing, String[] fields) {
        int retval = 1;

        if (fields != null && fields.length > 0) {
            if ("1".equals(fields[5])) {
                if ("2".equals(pricing) && !fields[1].equals("")) {
                    retval = 2;
                } else if ("3".equals(pricing)) {
                    // pick the cheapest non-zero price among the first four costs
                    double[] prices = new double[4];
                    for (int i = 0; i < prices.length; i++) {
                        try {
                            prices[i] = Double.parseDouble(fields[i]);
                        } catch (NumberFormatException e) {
                            prices[i] = 0.0;
                        }
                    }
                    // Index 0 is the starting pick; a zero price there gives way to any positive one.
                    // For example, with prices {0, 5, 3, 0}, index 2 is chosen, so the method returns 3.
                    int min = 0;
                    for (int i = 1; i < prices.length; i++) {
                        if (prices[i] > 0.0 && (prices[i] < prices[min] || prices[min] <= 0.0)) {
                            min = i;
                        }
                    }
                    return min + 1;
                }
            }
        }

        return retval;
    }

    public static int getItemColumn(Application application, PDAppServerRecord recordDataSourceArticles, int item_id) {
        // The flag is read from configuration key pricing_flag and defaults to "1", which always
        // yields column 1.
        String pricing = application.getConfigurationParameter(new Session(), "pricing_flag", "1");
        String[] fields = recordDataSourceArticles.getFieldsByRecordID(
                new String[]{"COST1", "COST2", "COST3", "COST4", "COST5", "SUPPLIER_ID"}, item_id);

        return getItemColumn(pricing, fields);
    }

    public static double getDoubleItemPrice(Application application, PDAppServerRecord recordDataSourceArticles, int item_id) {
        // The column name is built from the chosen number, so column 3 gives "COST3". A
        // non-numeric value is not caught here, so its NumberFormatException reaches the caller.
        String[] fields = recordDataSourceArticles.getFieldsByRecordID(new String[]{
                    new StringBuffer("COST").append(getItemColumn(application, recordDataSourceArticles, item_id)).toString()
                }, item_id);
        if (fields != null && fields.length > 0) {
            return Double.parseDouble(fields[0]);
        }

        return 0.0;
    }

    public static double getUsageSize(Application application, PDAppServerRecord recordDataSourceArticles, int item_id) {
        // A missing, non-numeric, zero or negative value yields 1.0. For example, "2.5" gives 2.5,
        // while "0" or "abc" give 1.0.
        double retval = 1.0;

        try {
            String[] usageSize = recordDataSourceArticles.getFieldsByRecordID(new String[]{"USAGE_SIZE"}, item_id);

            if (usageSize != null && usageSize.length > 0) {
                double temp = Double.parseDouble(usageSize[0]);

                if (temp > 0.0) {
                    retval = temp;
                }
            }
        } catch (NumberFormatException e) {
        }

        return retval;
    }

    /**
     * Makes the same choice as the private getItemColumn but returns a 0-based index, and takes
     * the supplier id separately. For example, with pricing "3" and costs {"4", "", "2", "7"}, the
     * empty cost parses as 0.0, prices become {4, 0, 2, 7}, and index 2 is returned.
     */
    public static int getPricingIndex(String pricing, String supplier, String[] fields) {
        int retval = 0;

        if (fields != null && fields.length > 0) {
            if ("1".equals(supplier)) {
                if ("2".equals(pricing) && !fields[1].equals("")) {
                    retval = 1;
                } else if ("3".equals(pricing)) {
                    // pick the cheapest non-zero price among the first four costs
                    double[] prices = new double[4];
                    for (int i = 0; i < prices.length; i++) {
                        try {
                            prices[i] = Double.parseDouble(fields[i]);
                        } catch (NumberFormatException e) {
                            prices[i] = 0.0;
                        }
                    }
                    int min = 0;
                    for (int i = 1; i < prices.length; i++) {
                        if (prices[i] > 0.0 && (prices[i] < prices[min] || prices[min] <= 0.0)) {
                            min = i;
                        }
                    }
                    return min;
                }
            }
        }

        return retval;
    }

    public static double getPricing(PDAppServerListRow[] rows, String pricing, int itemID) {
        // itemID must be present in rows; otherwise findRow returns -1 and indexing with it
        // throws.
        PDAppServerListRow row = rows[findRow(rows,
                "@RecordID", Integer.toString(itemID))];

        String[] supplier = findColumn(row, new String[]{"SUPPLIER_ID"});
        String[] prices = findColumn(row, new String[]{"COST1", "COST2", "COST3", "COST4", "COST5"});

        String result = prices[getPricingIndex(pricing, supplier[0], prices)];

        return Double.parseDouble(result);
    }

    public static double getUsageSize(PDAppServerListRow[] rows, int itemID) {
        PDAppServerListRow row = rows[findRow(rows,
                "@RecordID", Integer.toString(itemID))];

        String[] usageSize = findColumn(row, new String[]{"USAGE_SIZE"});

        // Only digits with at most one decimal point pass: "2", "2." and "2.5" do, while ".5",
        // "-1" and "1e3" fall back to 1.0. Unlike the record overload, "0" passes and returns 0.0.
        if (usageSize[0] != null && !usageSize[0].equals("") && usageSize[0].matches("\\d+\\.?\\d*")) {
            return Double.parseDouble(usageSize[0]);
        }

        return 1.0;
    }

    public static int findRow(PDAppServerListRow[] rows, String pkeyColumn, String value) {
        int pkey = 0;
        // The key column is looked up only in the first row's field names, so all rows are treated
        // as sharing that layout. If no name matches, pkey stays 0 and the first column is
        // compared. An empty array makes rows[0] throw.
        for (int i = 0; i < rows[0].fieldnames.length; i++) {
            if (rows[0].fieldnames[i].equals(pkeyColumn)) {
                pkey = i;
                break;
            }
        }

        for (int i = 0; i < rows.length; i++) {
            if (value.equals(rows[i].row_data[pkey])) {
                return i;
            }
        }

        return -1;
    }

    public static String[] findColumn(PDAppServerListRow row, String[] columns) {
        String[] retval = new String[columns.length];

        // Results follow the order of columns, not the order of the row. A name absent from the
        // row leaves null at its position, and only the first matching field is taken.
        for (int i = 0; i < columns.length; i++) {
            for (int j = 0; j < row.fieldnames.length; j++) {
                if (columns[i].equals(row.fieldnames[j])) {
                    retval[i] = row.row_data[j];
                    break;
                }
            }
        }

        return retval;
    }
}
