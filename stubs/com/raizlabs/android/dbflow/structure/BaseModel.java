package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow's model base: a row that saves itself through its table's adapter.
 */
public abstract class BaseModel {

    public void save() {
        FlowManager.getModelAdapter(getClass()).save(this, FlowManager.getDatabase().getWritableDatabase());
    }
}
