// Stands in for DBFlow 2's SelectListTransaction: runs a query off the main thread and hands the
// rows to a listener on the main thread.
package com.raizlabs.android.dbflow.runtime.transaction;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.List;

public class SelectListTransaction<ModelClass> extends BaseTransaction<List<ModelClass>> {

    private final ModelQueriable<ModelClass> mModelQueriable;

    private final TransactionListenerAdapter<List<ModelClass>> mListener;

    public SelectListTransaction(ModelQueriable<ModelClass> modelQueriable,
                                 TransactionListenerAdapter<List<ModelClass>> listener) {
        mModelQueriable = modelQueriable;
        mListener = listener;
    }

    @Override
    public List<ModelClass> onExecute() {
        return mModelQueriable.queryList();
    }

    @Override
    public void onPostExecute(List<ModelClass> result) {
        if (mListener != null) {
            mListener.onResultReceived(result);
        }
    }
}
