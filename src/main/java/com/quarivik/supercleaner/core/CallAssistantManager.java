/*
 * Each method opens its own BlackListData on the app context and closes it with
 * try-with-resources, even when the call returns or throws, so no database handle is kept between
 * calls.
 */
package com.quarivik.supercleaner.core;

import com.oh.app.modules.callassistant.data.BlackListData;

import java.util.List;

// The call assistant's entry to its blacklist (stored by BlackListData in the app's database).
public final class CallAssistantManager {
    public static final CallAssistantManager INSTANCE = new CallAssistantManager();

    private CallAssistantManager() {
    }

    public List<BlackListData.Item> getBlackList() {
        try (BlackListData data = new BlackListData(AppContext2.getContext())) {
            return data.getItems();
        }
    }

    public void addToBlackList(List<BlackListData.Item> items) {
        try (BlackListData data = new BlackListData(AppContext2.getContext())) {
            data.addItems(items);
        }
    }

    /**
     * CallStateHandler calls this on every ringing call to decide whether to end it.
     */
    public boolean isInBlackList(String number) {
        try (BlackListData data = new BlackListData(AppContext2.getContext())) {
            return data.contains(number);
        }
    }
}
