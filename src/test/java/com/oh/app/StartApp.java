package com.oh.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.modules.callassistant.blacklist.FakeContactsProvider;
import com.quarivik.supercleaner.core.WifiScanCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The start: does the host's part only. Robolectric creates the Application, builds the launcher Activity (or the one
 * named by -Dactivity=...), makes it visible, prints its view tree with texts and, while it starts another screen,
 * follows it (-Dclick=id_name first clicks that view); the last screen is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.oh.app.enter.EnterActivity");
        Intent intent = new Intent().setClassName("com.oh.app", name);
        // -Dapps=com.example.a:Label,com.example.b:Other installs those apps on the host device first.
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.isEmpty()) {
                String[] parts = app.split(":");
                PackageInfo info = new PackageInfo();
                info.packageName = parts[0];
                info.versionName = "1.0";
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = parts[0];
                info.applicationInfo.nonLocalizedLabel = parts.length > 1 ? parts[1] : parts[0];
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
        }
        // -Dcontacts=Ann:5550101,Bob:5550102 puts those contacts on the host device and grants the contacts permission
        // (its name is a hidden string in the code).
        String contacts = System.getProperty("contacts", "");
        if (!contacts.isEmpty()) {
            FakeContactsProvider.register();
            for (String contact : contacts.split(",")) {
                String[] parts = contact.split(":");
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.DISPLAY_NAME, parts[0]);
                Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
                values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContentUris.parseId(uri));
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, parts[1]);
                RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        }
        // -Dspeedtest=BYTES serves that many bytes from a local HTTP server (127.0.0.1) as the Wi-Fi speed-test setting
        // and grants the location permission the Wi-Fi scan asks for.
        String speedTest = System.getProperty("speedtest", "");
        if (!speedTest.isEmpty()) {
            byte[] body = new byte[Integer.parseInt(speedTest)];
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            WifiScanCache.speedTestUrls = new LinkedHashSet<>(Collections.singleton(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        Activity activity = null;
        for (int screens = 0; intent != null && intent.getComponent() != null && screens < 3; screens++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== " + activity.getClass().getName());
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    System.out.println("extra " + key + " = " + intent.getExtras().get(key));
                }
            }
            print(activity.getWindow().getDecorView(), "");
            // -Dclick=id_name clicks the first view with that id on the first screen (a button that opens the next one).
            if (screens == 0 && !System.getProperty("click", "").isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(System.getProperty("click"), "id", "com.oh.app")).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // -Dwait=9 lets that many seconds pass on the first screen (a scan that runs for a while).
            if (screens == 0 && !System.getProperty("wait", "").isEmpty()) {
                long seconds = Long.parseLong(System.getProperty("wait"));
                Thread.sleep(seconds * 1000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (!speedTest.isEmpty()) {
            System.out.println("speed test: " + WifiScanCache.averageSpeed + " bytes/s, shown as \"" + WifiScanCache.speedText + "\"");
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = "";
        try {
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = " #" + view.getId();
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
