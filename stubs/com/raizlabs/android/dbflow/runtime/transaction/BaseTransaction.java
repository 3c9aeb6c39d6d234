// Stands in for DBFlow 2's BaseTransaction: database work that TransactionManager runs on its
// worker thread.
package com.raizlabs.android.dbflow.runtime.transaction;

public abstract class BaseTransaction<ResultClass> {

    /**
     * Runs on the worker thread.
     */
    public abstract ResultClass onExecute();

    /**
     * Runs on the main thread with the result of {@link #onExecute()}.
     */
    public void onPostExecute(ResultClass result) {
    }
}
