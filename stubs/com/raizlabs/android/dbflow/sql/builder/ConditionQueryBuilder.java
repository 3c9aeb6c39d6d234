// Stands in for DBFlow 2's ConditionQueryBuilder: a WHERE clause of conditions joined by AND.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @param <ModelClass> the model whose table the conditions are about
 */
public class ConditionQueryBuilder<ModelClass> {

    private final List<SQLCondition> mConditions = new ArrayList<>();

    /**
     * @param table the model class; it fixes the builder's type
     */
    public ConditionQueryBuilder(Class<ModelClass> table, SQLCondition... conditions) {
        Collections.addAll(mConditions, conditions);
    }

    public ConditionQueryBuilder<ModelClass> and(SQLCondition condition) {
        mConditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return mConditions.isEmpty();
    }

    /**
     * Appends the conditions joined by AND (without the WHERE keyword) and collects their values.
     */
    public void appendTo(StringBuilder query, List<Object> args) {
        for (int i = 0; i < mConditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            mConditions.get(i).appendConditionToQuery(query, args);
        }
    }
}
