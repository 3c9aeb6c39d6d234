// Stands in for DBFlow 2's BaseModel: a model that saves and deletes itself through its
// <Model>$Adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseModel {

    /**
     * Updates this model's row when it exists, otherwise inserts it.
     */
    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.save(this);
    }

    @SuppressWarnings("unchecked")
    public void delete() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.delete(this);
    }
}
