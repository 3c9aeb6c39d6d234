// Stands in for DBFlow 2's BooleanConverter: booleans are stored as INTEGER 0/1.
package com.raizlabs.android.dbflow.converter;

public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        // Any non-zero value reads back as true.
        return data == null ? null : data != 0;
    }
}
