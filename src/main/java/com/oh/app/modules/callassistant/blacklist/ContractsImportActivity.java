/*
 * Lists device contacts whose numbers are not already blacklisted and adds the ones the user
 * selects to the blacklist. onCreate builds the list over the contacts field, then either asks for
 * a permission or starts loading. startContactLoading snapshots the blacklist numbers and runs
 * loadContacts on a new thread. loadContacts queries each contact's phone numbers and posts the
 * results back through handler to addContacts, which fills the list. Item clicks toggle selection
 * and refresh the OK button, and the button hands the selected items to CallAssistantManager.
 */
package com.oh.app.modules.callassistant.blacklist;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.core.StatusBarHelper;
import com.quarivik.supercleaner.core.AppContext2;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.BiInvoker;
import com.quarivik.supercleaner.core.CallAssistantManager;
import com.quarivik.supercleaner.core.CommonUtils;
import com.quarivik.supercleaner.core.ContactItem;
import com.quarivik.supercleaner.core.ItemAdapter;
import com.quarivik.supercleaner.core.LambdaBase;
import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.StringDecoder;
import com.quarivik.supercleaner.core.StringUtils;
import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContractsImportActivity extends BaseActivity {
    public ItemAdapter<ContactItem> adapter;
    public Button okButton;
    /**
     * The adapter shows this list. Entries are appended only by addContacts, which runs through
     * handler.
     */
    public final ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * A Handler built without a looper binds to the constructing thread, the main thread for an
     * activity, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler();

    public static final void saveSelectedContacts(ContractsImportActivity activity, View view) {
        ArrayList<BlackListData.Item> selected = new ArrayList<>();
        for (ContactItem item : activity.adapter.getItems()) {
            if (item.selected) {
                selected.add(new BlackListData.Item(item.name, item.number));
            }
        }
        // If nothing is selected, nothing is saved and the screen stays open.
        if (!selected.isEmpty()) {
            CallAssistantManager.INSTANCE.addToBlackList(selected);
            activity.finish();
        }
    }

    public static final void addContacts(ContractsImportActivity activity, ArrayList<ContactItem> list) {
        if (!activity.isFinishing()) {
            // Each call appends, so loading twice adds the same contacts a second time.
            activity.contacts.addAll(list);
            activity.adapter.updateDataSet(activity.contacts, false);
        }
    }

    /**
     * Runs on a background thread. contacts is a fresh list owned by this single run until it is
     * posted back.
     */
    public static final void loadContacts(ContractsImportActivity activity, ArrayList<String> blackListNumbers,
                                          ArrayList<ContactItem> contacts) {
        // collects each contact phone number that is not blacklisted; returns false to stop the scan
        final class ContactCollector extends LambdaBase implements BiInvoker<String, String, Boolean> {
            @Override
            public Boolean invoke(String name, String phone) {
                // Spaces are removed before comparing, so "555 123 4567" becomes "5551234567".
                // Other separators such as dashes remain and will not match a number stored
                // without them.
                String number = StringUtils.replace(phone, " ", "", false, 4);
                ContactItem item = new ContactItem(name, number);
                if (!blackListNumbers.contains(number)) {
                    contacts.add(item);
                }
                // Returning false once the activity is finishing stops both the phone loop and the
                // contact loop.
                return !activity.isFinishing();
            }

            public ContactCollector() {
                super(2);
            }
        }
        BiInvoker<String, String, Boolean> collector = new ContactCollector();
        Cursor cursor = AppContext2.getContext().getContentResolver()
                .query(ContactsContract.Contacts.CONTENT_URI,
                        new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, null, null, null);
        if (cursor != null) {
            boolean proceed = true;
            // Checking proceed before moveToNext ends the scan without reading another row after
            // the collector asks to stop.
            while (proceed && cursor.moveToNext()) {
                // Columns 0 and 1 follow the order of the projection above: the contact id, then
                // the name. A null name becomes an empty string.
                long contactId = cursor.getLong(0);
                String name = cursor.getString(1);
                if (name == null) {
                    name = "";
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                Cursor phoneCursor = AppContext2.getContext().getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{StringDecoder.decode("")},
                                Preconditions2.stringPlus(StringDecoder.decode(""), Long.valueOf(contactId)),
                                null, null);
                if (phoneCursor != null) {
                    String phone;
                    // The update clause runs after the body, so each phone row is handed to the
                    // collector once, with null already replaced by an empty string.
                    for (; proceed && phoneCursor.moveToNext();
                         proceed = collector.invoke(name, phone).booleanValue()) {
                        phone = phoneCursor.getString(0);
                        if (phone == null) {
                            phone = "";
                        }
                        Preconditions2.stringPlus(StringDecoder.decode(""), phone);
                    }
                    phoneCursor.close();
                }
            }
            cursor.close();
        }
        // A finishing activity gets no results posted, so the adapter is never updated after
        // finish.
        if (activity.isFinishing()) {
            return;
        }
        // The adapter may only be touched on the UI thread, so the results go through the
        // main-thread handler.
        activity.handler.post(() -> addContacts(activity, contacts));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_contracts_import);

        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.init();
        statusBarHelper.layoutFullScreen();

        View rootView = findViewById(R.id.root_view);
        // The full-screen layout draws under the status bar, so top padding of the bar's height
        // keeps the content below it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        okButton = findViewById(R.id.ok_button);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        adapter = new ItemAdapter<>(contacts, null);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // This toggles the clicked row's selection, redraws only that row, and then
                // re-evaluates whether OK can be pressed.
                contacts.get(position).selected = !contacts.get(position).selected;
                adapter.notifyItemChanged(position);
                updateOkButton();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        okButton.setOnClickListener(view -> saveSelectedContacts(this, view));

        // On API levels below M, permissions cannot be requested at runtime, so that branch loads
        // directly.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{StringDecoder.decode("")}, 0);
        } else {
            startContactLoading();
        }
        // Nothing is selected yet, so this first call leaves the button disabled and grey.
        updateOkButton();
    }

    public final void startContactLoading() {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        ArrayList<String> blackListNumbers = new ArrayList<>();
        // The blacklist numbers are copied on the calling thread before the worker starts, so the
        // worker reads only its own list.
        Iterator<BlackListData.Item> iterator = CallAssistantManager.INSTANCE.getBlackList().iterator();
        while (iterator.hasNext()) {
            blackListNumbers.add(iterator.next().number);
        }
        new Thread(() -> loadContacts(this, blackListNumbers, contacts)).start();
    }

    public final void updateOkButton() {
        boolean hasSelection = false;
        // The scan stops at the first selected item. An empty list counts as no selection.
        for (ContactItem item : adapter.getItems()) {
            if (item.selected) {
                hasSelection = true;
                break;
            }
        }
        if (hasSelection) {
            okButton.setEnabled(true);
            okButton.setBackgroundResource(R.drawable.primary_button_green);
            okButton.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        } else {
            okButton.setEnabled(false);
            okButton.setBackgroundResource(R.drawable.primary_button_gray);
            okButton.setTextColor(ContextCompat.getColor(this, R.color.black_36_transparent));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen.
        if (CommonUtils.getMenuItemId("", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading starts once, for the first matching permission that was granted. A denial leaves
        // the list empty.
        for (int i = 0; i < permissions.length; i++) {
            if (Preconditions2.areEqual(StringDecoder.decode(""), permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startContactLoading();
                break;
            }
        }
    }
}
