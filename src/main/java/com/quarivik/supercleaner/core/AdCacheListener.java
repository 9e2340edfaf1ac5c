/*
 * Collects ads delivered by an ad loader into the shared AdRegistry.adsByKey map under this
 * listener's placement key, creating that key's list on first use, and gives each ad an expiry
 * action tied to the list. A load error instead records false for the key in FlagCache.cache.
 */
package com.quarivik.supercleaner.core;

import com.oh.ad.core.base.OhAdError;

import java.util.ArrayList;
import java.util.List;

public final class AdCacheListener implements AdLoader.LoadCallback {
    public final String key;


    @Override
    public void onAdsLoaded(List<? extends ExpiringAd> ads) {
        Preconditions2.checkNotNull(ads, StringDecoder.decode(""));
        AdRegistry registry = AdRegistry.INSTANCE;
        String placement = key;
        if (registry == null) {
            throw null;
        }
        Preconditions2.checkNotNull(placement, StringDecoder.decode(""));
        Preconditions2.checkNotNull(ads, StringDecoder.decode(""));
        for (ExpiringAd ad : ads) {
            // Each ad gets its own Holder pointing at the placement's list, so its ExpiryAction
            // can reach the same list later.
            Holder holder = new Holder<>();
            holder.value = AdRegistry.adsByKey.get(placement);
            if (holder.value == null) {
                holder.value = new ArrayList();
                AdRegistry.adsByKey.put(placement, (ArrayList<ExpiringAd>) holder.value);
            }
            ((ArrayList) holder.value).add(ad);
            ad.setAdExpiredAction(new ExpiryAction(holder, placement));
        }
    }

    @Override
    public void onError(OhAdError error) {
        FlagCache.cache.put(key, false);
    }

    public AdCacheListener(String key) {
        this.key = key;
    }
}
