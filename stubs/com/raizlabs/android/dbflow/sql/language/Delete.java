// Stands in for DBFlow 2's Delete: "DELETE FROM" a model's table.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Delete extends BaseQuery {

    public <ModelClass> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(this, table);
    }

    @Override
    void appendHead(StringBuilder query, String quotedTableName, List<Object> args) {
        query.append("DELETE FROM ").append(quotedTableName);
    }
}
