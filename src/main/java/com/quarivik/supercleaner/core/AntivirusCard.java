/*
 * Offers an antivirus scan as a card whose isValid is true only when the last scan is over two
 * days old and the card was not opened earlier the same day. launch and isValid share
 * ScanPreferences.LAST_TIME_KEY: launch writes the open time and isValid reads it back. getMessage
 * picks one of four texts at random the first time, saves it in a preference store and returns the
 * saved text on later calls.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;

import com.oh.app.modules.antivirus.content.AntivirusContentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.NoSuchElementException;

public final class AntivirusCard extends Card {

    public final String label = StringDecoder.decode("");
    public AntivirusCard(String data) {
        super(data);
        Preconditions2.checkNotNull(data, StringDecoder.decode(""));
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getId() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isValid() {
        long elapsed = System.currentTimeMillis() - ScanRecord.getLastTime();
        // Two days in milliseconds is 172,800,000; the trailing L makes the last multiplication
        // long. A scan within that window hides the card, as does a last time in the future, which
        // gives a negative elapsed value.
        if (elapsed <= 2 * 24 * 3600 * 1000L) {
            StringDecoder.decode("");
            return false;
        }
        // Reads the value that launch stores, defaulting to 0 when the card was never opened.
        long lastTime = ScanPreferences.INSTANCE.getLong(ScanPreferences.LAST_TIME_KEY, 0L);
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        Calendar other = CommonUtils.getCalendarAtMillis(calendar, lastTime, now);
        // ret is true when both calendars share year, month and day, and in that case the card is
        // reported invalid.
        boolean ret = calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
        if (!ret) {
            return true;
        }
        StringDecoder.decode("");
        return false;
    }

    @Override
    public void launch(BaseActivity base) {
        Preconditions2.checkNotNull(base, StringDecoder.decode(""));
        Intent in = new Intent(base, AntivirusContentActivity.class);
        in = in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in = in.putExtra(StringDecoder.decode(""), data);
        // The time is saved after the activity starts, so isValid hides the card for the rest of
        // that day.
        base.startActivity(in);

        long valToPut = System.currentTimeMillis();
        ScanPreferences.INSTANCE.putLong(ScanPreferences.LAST_TIME_KEY, valToPut);
    }

    @Override
    public String getMessage() {
        StringDecoder.decode("");
        PreferenceStore preferenceStore = PreferenceStore.Companion.openStore(StringDecoder.decode(""));
        String message = preferenceStore.getString(StringDecoder.decode(""), "");
        if (message == null) {
            message = "";
        }
        // A saved message is reused so the text stays the same between calls. A new one is chosen
        // only when none is stored; with four entries, nextInt(4) gives an index from 0 to 3.
        if (Preconditions2.areEqual(message, "")) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(StringDecoder.decode(""));
            arrayList.add(StringDecoder.decode(""));
            arrayList.add(StringDecoder.decode(""));
            arrayList.add(StringDecoder.decode(""));

            Preconditions2.checkNotNull(arrayList, StringDecoder.decode(""));
            Preconditions2.checkNotNull(RandomHelper.INSTANCE, StringDecoder.decode(""));
            if (arrayList.isEmpty()) {
                throw new NoSuchElementException(StringDecoder.decode(""));
            }
            int index = RandomHelper.INSTANCE.nextInt(arrayList.size());
            Preconditions2.checkNotNull(arrayList, StringDecoder.decode(""));
            message = (String) arrayList.get(index);
            preferenceStore.putString(StringDecoder.decode(""), message);
        }
        return message;
    }
}
