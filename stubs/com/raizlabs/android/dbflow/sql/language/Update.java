// Stands in for DBFlow 2's Update: "UPDATE" a model's table, completed by set(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class Update<ModelClass> {

    private final Class<ModelClass> mTable;

    public Update(Class<ModelClass> table) {
        mTable = table;
    }

    /**
     * Each condition is an assignment, e.g. {@code Condition.column("readStatus").eq(1)}.
     */
    public Set<ModelClass> set(Condition... assignments) {
        return new Set<>(mTable, assignments);
    }
}
