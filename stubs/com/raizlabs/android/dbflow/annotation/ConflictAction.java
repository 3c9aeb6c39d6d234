// Stands in for DBFlow 2's ConflictAction: the SQLite conflict clauses a table or an insert
// statement may name.
package com.raizlabs.android.dbflow.annotation;

/**
 * What SQLite does when a row breaks a UNIQUE, NOT NULL or PRIMARY KEY constraint. NONE means no
 * clause is written, so the table's own rule (or SQLite's default, ABORT) applies.
 */
public enum ConflictAction {
    NONE,
    ROLLBACK,
    ABORT,
    FAIL,
    IGNORE,
    REPLACE
}
