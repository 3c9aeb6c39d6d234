// Stands in for DBFlow 2's FlowManager: opens the app's one database ("xk", XKDataBase), finds each
// model's generated <Model>$Adapter by name, creates its table on first use, holds the type converters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norverio.xiangkes.base.db.XKDataBase;
import com.norverio.xiangkes.im.bean.XKBusinessMessage;
import com.norverio.xiangkes.im.bean.XKMessageBusinessConverter;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static final String ADAPTER_SUFFIX = "$Adapter";

    private static Context sContext;

    private static DatabaseHelper sDatabaseHelper;

    /**
     * Adapters whose table has been created in the current database.
     */
    private static final Map<Class<?>, ModelAdapter<?>> sModelAdapters = new HashMap<>();

    private static final Map<Class<?>, TypeConverter> sTypeConverters = new HashMap<>();

    static {
        // Only these two converters exist here; DBFlow also registers its own Date and Calendar
        // converters.
        sTypeConverters.put(Boolean.class, new BooleanConverter());
        sTypeConverters.put(XKBusinessMessage.class, new XKMessageBusinessConverter());
    }

    private FlowManager() {
    }

    /**
     * Binds the database to the application. Calling it again (a new Application, as in tests)
     * closes the previous database, and tables are created again on first use.
     */
    public static synchronized void init(Context context) {
        if (sDatabaseHelper != null) {
            sDatabaseHelper.close();
            sDatabaseHelper = null;
        }
        sModelAdapters.clear();
        Context applicationContext = context.getApplicationContext();
        sContext = applicationContext != null ? applicationContext : context;
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        if (sDatabaseHelper == null) {
            sDatabaseHelper = new DatabaseHelper(sContext);
        }
        return sDatabaseHelper.getWritableDatabase();
    }

    /**
     * Returns the adapter of the model class (or of its nearest superclass that has one), creating
     * its table the first time.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <ModelClass> ModelAdapter<ModelClass> getModelAdapter(Class<ModelClass> modelClass) {
        ModelAdapter<?> adapter = sModelAdapters.get(modelClass);
        if (adapter == null) {
            adapter = loadModelAdapter(modelClass);
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            sModelAdapters.put(modelClass, adapter);
        }
        return (ModelAdapter<ModelClass>) adapter;
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }

    /**
     * The converter registered for the class or its nearest superclass, or null when there is none.
     */
    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            TypeConverter converter = sTypeConverters.get(type);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }

    private static ModelAdapter<?> loadModelAdapter(Class<?> modelClass) {
        for (Class<?> type = modelClass; type != null && type != Object.class; type = type.getSuperclass()) {
            Class<?> adapterClass;
            try {
                adapterClass = Class.forName(type.getName() + ADAPTER_SUFFIX, true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (ModelAdapter<?>) adapterClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + adapterClass.getName(), e);
            }
        }
        throw new IllegalArgumentException("No " + ADAPTER_SUFFIX + " for " + modelClass.getName());
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, XKDataBase.DATABASE_NAME + ".db", null, XKDataBase.DATABASE_VERSION);
        }

        /**
         * DBFlow creates every model's table here when the database file is made; this stub
         * creates each on first use instead.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created by getModelAdapter, each the first time its model is used.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists; there is nothing to migrate.
        }
    }
}
