// Part of the DBFlow 2 stand-in: the statement kind (SELECT, DELETE, UPDATE ... SET) a Where
// completes.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

abstract class BaseQuery {

    /**
     * Appends the statement up to its WHERE clause; values go to args.
     */
    abstract void appendHead(StringBuilder query, String quotedTableName, List<Object> args);

    /**
     * Whether the statement returns rows (and so takes ORDER BY and LIMIT).
     */
    boolean returnsRows() {
        return false;
    }
}
