// Stands in for DBFlow 2's SQLCondition: one piece of a WHERE clause.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.List;

public interface SQLCondition {

    /**
     * Appends this condition with "?" placeholders to the query and its values, in order, to args.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
