// Stands in for DBFlow 2's TransactionListenerAdapter: receives a transaction's result.
package com.raizlabs.android.dbflow.runtime.transaction;

public class TransactionListenerAdapter<ResultClass> {

    /**
     * Called on the main thread.
     */
    public void onResultReceived(ResultClass result) {
    }
}
