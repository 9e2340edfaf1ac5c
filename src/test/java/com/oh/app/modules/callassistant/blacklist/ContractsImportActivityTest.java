/*
 * Tests ContractsImportActivity under Robolectric against contacts held by FakeContactsProvider.
 * Before each test, three contacts with four numbers between them are inserted and Bob's number is
 * blacklisted. The activity asks for the contacts permission, loads contacts once it is granted
 * and lists only the numbers not on the blacklist. Selecting rows enables OK, which adds them to
 * CallAssistantManager's blacklist and closes the screen. awaitContacts polls until the adapter
 * fills, and rows and blackListNumbers flatten the adapter and the blacklist for comparison.
 */
package com.oh.app.modules.callassistant.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;
import com.quarivik.supercleaner.core.CallAssistantManager;
import com.quarivik.supercleaner.core.ContactItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContractsImportActivityTest {

    @Before
    public void insertContacts() {
        // Registering the fake provider first sends the inserts below to it.
        FakeContactsProvider.register();
        // The number is stored with a space, but the list shows 5550101, so the space does not
        // survive the load.
        insertContact("Alice", "555 0101");
        insertContact("Bob", "5550102");
        // Carol has two numbers, and each becomes its own row.
        insertContact("Carol", "5550103", "5550104");
        CallAssistantManager.INSTANCE.addToBlackList(List.of(new BlackListData.Item("Bob", "5550102")));
    }

    @Test
    public void listsContactsNotBlacklistedAndAddsTheSelectedOnes() throws Exception {
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().visible().get();
        // The permission name is a hidden string, so the result names "".
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitContacts(activity);

        // Bob is left out because 5550102 is on the blacklist.
        assertEquals(List.of("Alice|5550101", "Carol|5550103", "Carol|5550104"), rows(activity));
        Button okButton = activity.findViewById(R.id.ok_button);
        assertFalse(okButton.isEnabled());

        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create the child rows
        // that the clicks below need.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Alice", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.name_label)).getText().toString());
        // Selects the first and third rows, 5550101 and 5550104.
        recyclerView.getChildAt(0).performClick();
        recyclerView.getChildAt(2).performClick();
        assertTrue(okButton.isEnabled());
        okButton.performClick();

        // The sorted blacklist holds Bob's earlier entry plus the two selected numbers.
        assertEquals(List.of("5550101", "5550102", "5550104"), blackListNumbers());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheContactsPermission() {
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();

        // Request code 0 is what the result calls in the other tests pass back.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedPermissionLoadsNothing() throws Exception {
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});

        // The fixed wait gives any background load time to finish before the empty list is
        // checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adapter.getItems().isEmpty());
    }

    @Test
    public void loadsAtOnceWhenThePermissionIsGranted() throws Exception {
        // Granting before the screen is built lets it load at once, with no permission result
        // needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();

        awaitContacts(activity);
        // Three rows: Alice, and each of Carol's two numbers.
        assertEquals(3, activity.adapter.getItems().size());
    }

    @Test
    public void okWithoutSelectionAddsNothingAndStays() {
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();

        // With nothing selected, OK leaves the blacklist at Bob's one number and the screen open.
        activity.okButton.performClick();

        assertEquals(List.of("5550102"), blackListNumbers());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toolbarShowsUpArrowThatCloses() {
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();

        ActionBar actionBar = activity.getSupportActionBar();
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Selecting the home item, as the up arrow does, finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the looper each round, and
     * stops once the adapter has items; it returns without failing if none arrive.
     */
    private static void awaitContacts(ContractsImportActivity activity) throws InterruptedException {
        for (int i = 0; i < 250 && activity.adapter.getItems().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> rows(ContractsImportActivity activity) {
        List<String> rows = new ArrayList<>();
        for (ContactItem item : activity.adapter.getItems()) {
            rows.add(item.name + "|" + item.number);
        }
        return rows;
    }

    private static List<String> blackListNumbers() {
        List<String> numbers = new ArrayList<>();
        for (BlackListData.Item item : CallAssistantManager.INSTANCE.getBlackList()) {
            numbers.add(item.number);
        }
        // Sorting makes the comparison independent of the blacklist's order.
        numbers.sort(null);
        return numbers;
    }

    private static void insertContact(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        // The id of the new contact links each phone row to it.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact));
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        }
    }
}
