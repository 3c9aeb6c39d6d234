// Stands in for DBFlow 2's Where: the WHERE clause (with ORDER BY and LIMIT for a SELECT) of a
// statement, and the place it is run.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<ModelClass> implements ModelQueriable<ModelClass> {

    private final BaseQuery mQuery;

    private final Class<ModelClass> mTable;

    private final ConditionQueryBuilder<ModelClass> mConditionQueryBuilder;

    private OrderBy mOrderBy;

    private int mLimit = -1;

    Where(BaseQuery query, Class<ModelClass> table, ConditionQueryBuilder<ModelClass> conditionQueryBuilder) {
        mQuery = query;
        mTable = table;
        mConditionQueryBuilder = conditionQueryBuilder;
    }

    public Where<ModelClass> and(SQLCondition condition) {
        mConditionQueryBuilder.and(condition);
        return this;
    }

    /**
     * Applies to a SELECT only.
     */
    public Where<ModelClass> orderBy(OrderBy orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * Orders by the columns, all ascending or all descending. Applies to a SELECT only.
     */
    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        mOrderBy = OrderBy.columns(columns).ascending(ascending);
        return this;
    }

    /**
     * Applies to a SELECT only.
     */
    public Where<ModelClass> limit(int limit) {
        mLimit = limit;
        return this;
    }

    @Override
    public List<ModelClass> queryList() {
        return runQuery(mLimit);
    }

    @Override
    public ModelClass querySingle() {
        List<ModelClass> models = runQuery(1);
        return models.isEmpty() ? null : models.get(0);
    }

    @Override
    public void queryClose() {
        if (mQuery.returnsRows()) {
            runQuery(mLimit);
        } else {
            List<Object> args = new ArrayList<>();
            String sql = buildQuery(args, -1);
            SqlUtils.executeUpdateDelete(sql, args);
        }
    }

    /**
     * Runs the statement; only a SELECT gives rows back, others return an empty list.
     */
    private List<ModelClass> runQuery(int limit) {
        List<ModelClass> models = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, limit);
        if (!mQuery.returnsRows()) {
            SqlUtils.executeUpdateDelete(sql, args);
            return models;
        }
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(mTable);
        Cursor cursor = SqlUtils.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                ModelClass model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String buildQuery(List<Object> args, int limit) {
        // Asking for the adapter also creates the table on first use.
        String tableName = FlowManager.getModelAdapter(mTable).getTableName();
        StringBuilder query = new StringBuilder();
        mQuery.appendHead(query, SqlUtils.quote(tableName), args);
        if (!mConditionQueryBuilder.isEmpty()) {
            query.append(" WHERE ");
            mConditionQueryBuilder.appendTo(query, args);
        }
        if (mQuery.returnsRows()) {
            if (mOrderBy != null) {
                query.append(" ORDER BY ").append(mOrderBy.toClause());
            }
            if (limit >= 0) {
                query.append(" LIMIT ").append(limit);
            }
        }
        return query.toString();
    }
}
