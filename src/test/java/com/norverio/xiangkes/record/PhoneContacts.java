/*
 * Backs the contacts authority with an in-memory SQLite database for tests. add writes a raw
 * contact, then its name row and one phone row per number through the resolver; insert stores them
 * in two tables; query serves the app's two reads, phone numbers and contacts with names, as
 * subselects over those tables. The provider must be registered with setupContentProvider before
 * add is called, since onCreate creates the tables.
 */
package com.norverio.xiangkes.record;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

/**
 * The phone's contacts provider, as far as the app reads it: raw contacts and their data rows
 * (names, numbers) go in as a phone stores them; the contacts and phone-number views come out.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * The in-memory database lives only as long as this provider instance.
     */
    private SQLiteDatabase mDb;

    /** A contact with a name and numbers, written as raw contact plus data rows. */
    static void add(android.content.ContentResolver resolver, String name, String... numbers) {
        // The raw contact's URI ends in its new row id, which links the data rows written next.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        // Each number becomes its own phone data row; with no numbers the contact has only a name.
        for (String number : numbers) {
            values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            values.put(Phone.NUMBER, number);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        mDb = SQLiteDatabase.create(null);
        // data1 holds both the display name and the phone number, told apart by the mimetype
        // column.
        mDb.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, deleted INTEGER )");
        mDb.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Paths under /raw_contacts go to raw_contacts; every other path, including the data URI,
        // goes to data.
        boolean raw = uri.getPath().startsWith("/raw_contacts");
        // The "deleted" column lets the empty ContentValues from add insert a row; the first raw
        // contact comes back as the raw-contacts URI with id 1 appended.
        return ContentUris.withAppendedId(uri, mDb.insert(raw ? "raw_contacts" : "data", raw ? "deleted" : null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String view;
        // Phone rows expose raw_contact_id as contact_id, so each raw contact stands for one
        // contact.
        if (uri.getPath().startsWith("/data/phones")) {
            view = "(SELECT _id, raw_contact_id AS contact_id, data1 FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "')";
        } else {
            // Any other URI gets contacts with display_name read from the name row; rows with
            // deleted = 1 are dropped, while NULL is kept.
            view = "(SELECT r._id AS _id, (SELECT data1 FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = '"
                    + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name FROM raw_contacts r WHERE deleted IS NOT 1)";
        }
        // The caller's projection, selection and sort order apply to the subselect as if it were a
        // table.
        return mDb.query(view, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes and updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
