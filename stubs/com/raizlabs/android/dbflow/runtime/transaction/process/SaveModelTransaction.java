// Stands in for DBFlow 2's SaveModelTransaction: saves each model on the worker thread.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SaveModelTransaction<ModelClass extends BaseModel> extends ProcessModelTransaction<ModelClass> {

    public SaveModelTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        super(modelInfo);
    }

    @Override
    public void processModel(ModelClass model) {
        model.save();
    }
}
