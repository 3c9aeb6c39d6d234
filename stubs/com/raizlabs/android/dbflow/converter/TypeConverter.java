// Stands in for DBFlow 2's TypeConverter: turns a model field type into a type SQLite can store,
// and back.
package com.raizlabs.android.dbflow.converter;

/**
 * @param <DataClass>  the type written to the column
 * @param <ModelClass> the type of the model field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
