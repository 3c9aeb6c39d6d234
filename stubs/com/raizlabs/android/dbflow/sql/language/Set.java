// Stands in for DBFlow 2's Set: the SET clause of an UPDATE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.List;

public class Set<ModelClass> extends BaseQuery {

    private final Class<ModelClass> mTable;

    private final Condition[] mAssignments;

    Set(Class<ModelClass> table, Condition... assignments) {
        if (assignments.length == 0) {
            throw new IllegalArgumentException("UPDATE needs at least one assignment");
        }
        mTable = table;
        mAssignments = assignments;
    }

    public Where<ModelClass> where(SQLCondition... conditions) {
        return new Where<>(this, mTable, new ConditionQueryBuilder<>(mTable, conditions));
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> conditionQueryBuilder) {
        return new Where<>(this, mTable, conditionQueryBuilder);
    }

    @Override
    void appendHead(StringBuilder query, String quotedTableName, List<Object> args) {
        query.append("UPDATE ").append(quotedTableName).append(" SET ");
        for (int i = 0; i < mAssignments.length; i++) {
            if (i > 0) {
                query.append(", ");
            }
            mAssignments[i].appendAssignmentToQuery(query, args);
        }
    }
}
