/*
 * Fakes the contacts provider for Robolectric tests. register() installs it under the contacts
 * authority. insert() keeps contacts and phone rows in two in-memory lists, and query() returns
 * them as MatrixCursors. Contacts get ids 1, 2, 3 in insertion order, and a phone query takes its
 * contact id from the trailing number of the selection, so a contact must be inserted before
 * phones can name its id.
 */
package com.oh.app.modules.callassistant.blacklist;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts for tests (Robolectric has no contacts provider): contacts and their phone numbers inserted
 * through the ContentResolver. Queried columns come in the order ContractsImportActivity reads them (the column names
 * it asks for are hidden strings): contacts as (_id, display_name), phones as (number) of the contact id ending the
 * selection.
 */
public class FakeContactsProvider extends ContentProvider {
    private final List<Object[]> contacts = new ArrayList<>();
    private final List<Object[]> phones = new ArrayList<>();

    public static void register() {
        org.robolectric.Robolectric.buildContentProvider(FakeContactsProvider.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            // Ids start at 1 and follow insertion order, so the third contact inserted gets id 3;
            // delete removes nothing, so ids never repeat.
            long id = contacts.size() + 1;
            contacts.add(new Object[]{id, values.getAsString(ContactsContract.Contacts.DISPLAY_NAME)});
            return ContentUris.withAppendedId(uri, id);
        }
        // Any URI other than the contacts one is stored as a phone row of (contact id, number).
        phones.add(new Object[]{values.getAsLong(ContactsContract.CommonDataKinds.Phone.CONTACT_ID),
                values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)});
        // The returned id is the phone row's position counting from 1, numbered apart from contact
        // ids.
        return ContentUris.withAppendedId(uri, phones.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            // Projection and sort order are ignored; the columns are always these two, in this
            // order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name"});
            for (Object[] contact : contacts) {
                cursor.addRow(contact);
            }
            return cursor;
        }
        // The regex keeps only the digits at the end of the selection, allowing trailing spaces: a
        // selection ending in "= 3 " yields contact id 3. A selection with no trailing digits
        // stays unchanged and parseLong throws.
        long contactId = Long.parseLong(selection.replaceAll(".*?(\\d+)\\s*$", "$1"));
        MatrixCursor cursor = new MatrixCursor(new String[]{"number"});
        for (Object[] phone : phones) {
            // Unboxing the stored Long makes this a comparison by value, not by reference.
            if (((Long) phone[0]) == contactId) {
                cursor.addRow(new Object[]{phone[1]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
