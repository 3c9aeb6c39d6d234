// Stands in for DBFlow 2's From: the table of a SELECT or DELETE, before its WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.List;

public class From<ModelClass> implements ModelQueriable<ModelClass> {

    private final BaseQuery mQuery;

    private final Class<ModelClass> mTable;

    From(BaseQuery query, Class<ModelClass> table) {
        mQuery = query;
        mTable = table;
    }

    /**
     * Conditions joined by AND.
     */
    public Where<ModelClass> where(SQLCondition... conditions) {
        return new Where<>(mQuery, mTable, new ConditionQueryBuilder<>(mTable, conditions));
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> conditionQueryBuilder) {
        return new Where<>(mQuery, mTable, conditionQueryBuilder);
    }

    /**
     * An empty WHERE, to be filled with and(...).
     */
    public Where<ModelClass> where() {
        return new Where<>(mQuery, mTable, new ConditionQueryBuilder<>(mTable));
    }

    @Override
    public List<ModelClass> queryList() {
        return where().queryList();
    }

    @Override
    public ModelClass querySingle() {
        return where().querySingle();
    }

    @Override
    public void queryClose() {
        where().queryClose();
    }
}
