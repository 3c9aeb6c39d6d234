// Stands in for DBFlow 2's ModelQueriable: a built statement that can be run for models.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

public interface ModelQueriable<ModelClass> {

    /**
     * Every matching row as a model; an empty list when none match.
     */
    List<ModelClass> queryList();

    /**
     * The first matching row, or null.
     */
    ModelClass querySingle();

    /**
     * Runs the statement and keeps no result.
     */
    void queryClose();
}
