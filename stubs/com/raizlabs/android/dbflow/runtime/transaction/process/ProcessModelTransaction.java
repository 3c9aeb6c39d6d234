// Stands in for DBFlow 2's ProcessModelTransaction: applies processModel to each model in turn on
// the worker thread, reporting progress after each.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public abstract class ProcessModelTransaction<ModelClass extends BaseModel> extends BaseTransaction<List<ModelClass>> {

    private final ProcessModelInfo<ModelClass> mProcessModelInfo;

    private volatile OnProcessProgressChangeListener<ModelClass> mChangeListener;

    public ProcessModelTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        mProcessModelInfo = modelInfo;
    }

    /**
     * Called on the worker thread after each model, with current running from 1 to the number of
     * models; no call for an empty list.
     */
    public void setChangeListener(OnProcessProgressChangeListener<ModelClass> changeListener) {
        mChangeListener = changeListener;
    }

    public abstract void processModel(ModelClass model);

    @Override
    public List<ModelClass> onExecute() {
        List<ModelClass> models = mProcessModelInfo.getModels();
        long max = models.size();
        // Unlike DBFlow, no SQLite transaction wraps this loop, so each model commits on its own.
        for (int i = 0; i < models.size(); i++) {
            ModelClass model = models.get(i);
            processModel(model);
            OnProcessProgressChangeListener<ModelClass> listener = mChangeListener;
            if (listener != null) {
                listener.onProcessProgressChange(i + 1, max, model);
            }
        }
        return models;
    }

    public interface OnProcessProgressChangeListener<ModelClass> {

        void onProcessProgressChange(long current, long maxProgress, ModelClass modifiedModel);
    }
}
