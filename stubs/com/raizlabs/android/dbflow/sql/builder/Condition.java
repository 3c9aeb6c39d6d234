// Stands in for DBFlow 2's Condition: "column operator value" for WHERE and SET clauses, and
// CombinedCondition for conditions joined by OR.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.sql.SqlUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Condition implements SQLCondition {

    private static final String EQUALS = "=";
    private static final String NOT_IN = "NOT IN";

    private final String mColumnName;

    private String mOperation;

    private List<Object> mValues = new ArrayList<>();

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    private Condition(String columnName) {
        mColumnName = columnName;
    }

    /**
     * Equality; a null value matches NULL columns (IS NULL).
     */
    public Condition eq(Object value) {
        return operation(EQUALS, value);
    }

    /**
     * The same as {@link #eq(Object)}.
     */
    public Condition is(Object value) {
        return eq(value);
    }

    public Condition lessThan(Object value) {
        return operation("<", value);
    }

    public Condition greaterThanOrEq(Object value) {
        return operation(">=", value);
    }

    public Condition lessThanOrEq(Object value) {
        return operation("<=", value);
    }

    /**
     * Matches values outside the list. A single array argument (such as {@code list.toArray()})
     * gives the list itself.
     */
    public Condition notIn(Object... values) {
        mOperation = NOT_IN;
        mValues = new ArrayList<>();
        if (values == null) {
            return this;
        }
        if (values.length == 1 && values[0] != null && values[0].getClass().isArray()) {
            Object array = values[0];
            int length = Array.getLength(array);
            for (int i = 0; i < length; i++) {
                mValues.add(Array.get(array, i));
            }
        } else {
            Collections.addAll(mValues, values);
        }
        return this;
    }

    private Condition operation(String operation, Object value) {
        mOperation = operation;
        mValues = new ArrayList<>();
        mValues.add(value);
        return this;
    }

    /**
     * Values go into args for "?" placeholders that SqlUtils binds later, while DBFlow 2 writes
     * each converted value into the SQL text as an escaped literal.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (mOperation == null) {
            throw new IllegalStateException("No operation on column " + mColumnName);
        }
        query.append(SqlUtils.quote(mColumnName)).append(' ');
        if (NOT_IN.equals(mOperation)) {
            query.append(NOT_IN).append(" (");
            for (int i = 0; i < mValues.size(); i++) {
                query.append(i == 0 ? "?" : ", ?");
            }
            query.append(')');
            args.addAll(mValues);
        } else if (EQUALS.equals(mOperation) && mValues.get(0) == null) {
            query.append("IS NULL");
        } else {
            query.append(mOperation).append(" ?");
            args.add(mValues.get(0));
        }
    }

    /**
     * Appends this condition as an assignment of an UPDATE's SET clause; only eq/is fit there.
     */
    public void appendAssignmentToQuery(StringBuilder query, List<Object> args) {
        if (!EQUALS.equals(mOperation)) {
            throw new IllegalStateException("SET needs an eq() condition on column " + mColumnName);
        }
        query.append(SqlUtils.quote(mColumnName)).append(" = ?");
        args.add(mValues.get(0));
    }

    /**
     * Conditions joined by OR, written in parentheses so they nest inside AND.
     */
    public static class CombinedCondition implements SQLCondition {

        private final List<SQLCondition> mConditions = new ArrayList<>();

        public static CombinedCondition begin(SQLCondition condition) {
            return new CombinedCondition(condition);
        }

        private CombinedCondition(SQLCondition condition) {
            mConditions.add(condition);
        }

        public CombinedCondition or(SQLCondition condition) {
            mConditions.add(condition);
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append('(');
            for (int i = 0; i < mConditions.size(); i++) {
                if (i > 0) {
                    query.append(" OR ");
                }
                mConditions.get(i).appendConditionToQuery(query, args);
            }
            query.append(')');
        }
    }
}
