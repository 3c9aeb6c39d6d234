// Stands in for DBFlow 2's ProcessModelInfo: the models a ProcessModelTransaction works through.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<ModelClass extends BaseModel> {

    private final List<ModelClass> mModels;

    private ProcessModelInfo(Collection<ModelClass> models) {
        mModels = new ArrayList<>(models);
    }

    /**
     * Takes a copy of the collection as it is now.
     */
    public static <ModelClass extends BaseModel> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        return new ProcessModelInfo<>(models);
    }

    List<ModelClass> getModels() {
        return mModels;
    }
}
