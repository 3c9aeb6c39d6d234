// Stands in for DBFlow 2's OrderBy: the ORDER BY clause of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.SqlUtils;

public class OrderBy {

    private final String[] mColumns;

    private boolean mAscending = true;

    public static OrderBy columns(String... columns) {
        return new OrderBy(columns);
    }

    private OrderBy(String... columns) {
        if (columns.length == 0) {
            throw new IllegalArgumentException("ORDER BY needs at least one column");
        }
        mColumns = columns;
    }

    public OrderBy descending() {
        mAscending = false;
        return this;
    }

    OrderBy ascending(boolean ascending) {
        mAscending = ascending;
        return this;
    }

    /**
     * The clause without the ORDER BY keyword, e.g. "`messageTime` DESC"; the direction applies to
     * every column.
     */
    String toClause() {
        StringBuilder clause = new StringBuilder();
        for (int i = 0; i < mColumns.length; i++) {
            if (i > 0) {
                clause.append(", ");
            }
            clause.append(SqlUtils.quote(mColumns[i])).append(mAscending ? " ASC" : " DESC");
        }
        return clause.toString();
    }
}
