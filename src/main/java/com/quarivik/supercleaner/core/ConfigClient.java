/*
 * Sends asynchronous signed JSON POST requests to three URL templates: a config fetch, a templated
 * fetch that also carries a tracking value, and an event report. Each request's exact body string
 * is hashed with a suffix from the ad config to produce a header value. Responses from both fetch
 * calls go through handleResponse, which stores the returned token in preferences and in
 * AppPrefs.token, then posts the ttl and subscription values to the caller on the main thread.
 * Report responses are only read and dropped.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.oh.ad.core.config.OhAdConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONObject;

public final class ConfigClient {
    public static final String PREFIX_TOKEN = StringDecoder.decode("");
    /**
     * The two placeholders marking where appId and tracking are substituted into each template.
     */
    public static final String PLACEHOLDER_KEY = StringDecoder.decode("");
    public static final String PLACEHOLDER_VALUE = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * URL templates for the config fetch, the templated fetch and the report; each must contain
     * the placeholders to receive the ids.
     */
    public static final String TEMPLATE_CONFIG = StringDecoder.decode("");
    public static final String TEMPLATE_FETCH = StringDecoder.decode("");
    public static final String TEMPLATE_REPORT = StringDecoder.decode("");

    /**
     * Shared instance the response callbacks pass to handleResponse.
     */
    public static final ConfigClient INSTANCE = new ConfigClient();

    /**
     * Returns at once; the caller learns the outcome only through callback, which gets (ttl,
     * subscription) on success or (null, null) otherwise, via ConfigFallbackCallback.
     */
    public final void fetchConfig(String appId, String body, BiInvoker<? super Integer, ? super String, NoResult> callback) {
        Preconditions2.checkNotNull(appId, StringDecoder.decode(""));
        Preconditions2.checkNotNull(body, StringDecoder.decode(""));
        Preconditions2.checkNotNull(callback, StringDecoder.decode(""));

        // debug message that is built and discarded
        Preconditions2.concat(StringDecoder.decode(""), body);

        // A new client is created for every request; none is cached on the instance.
        HttpClient client = new HttpClient();
        String url = StringUtils.replace(TEMPLATE_CONFIG, PLACEHOLDER_KEY, appId, false, 4);
        Preconditions2.concat(StringDecoder.decode(""), url);
        Preconditions2.concat(StringDecoder.decode(""), body);

        MediaType type = MediaType.Companion.parse(StringDecoder.decode(""));
        Request.Builder builder = new Request.Builder();
        // The signature covers the same body string passed to RequestBody below, so the two must
        // stay identical or the header no longer matches.
        builder.addHeader(StringDecoder.decode(""), signPayload(body));
        builder.addHeader(StringDecoder.decode(""), appId);
        builder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.url(url);
        builder.body(RequestBody.Companion.create(body, type));

        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new ConfigFallbackCallback(callback));
    }

    /**
     * Same request shape as fetchConfig but against TEMPLATE_FETCH, with both ids substituted and
     * ConfigFetchCallback handling the result.
     */
    public final void fetchConfigByTemplate(String appId, String tracking, String body, BiInvoker<? super Integer, ? super String, NoResult> callback) {
        Preconditions2.checkNotNull(appId, StringDecoder.decode(""));
        Preconditions2.checkNotNull(tracking, StringDecoder.decode(""));
        Preconditions2.checkNotNull(body, StringDecoder.decode(""));
        Preconditions2.checkNotNull(callback, StringDecoder.decode(""));

        Preconditions2.concat(StringDecoder.decode(""), body);

        HttpClient client = new HttpClient();
        String url = StringUtils.replace(TEMPLATE_FETCH, PLACEHOLDER_KEY, appId, false, 4);
        // The key is replaced first, so an appId that happens to contain the PLACEHOLDER_VALUE
        // text would also have that text replaced by tracking.
        url = StringUtils.replace(url, PLACEHOLDER_VALUE, tracking, false, 4);
        Preconditions2.concat(StringDecoder.decode(""), url);
        Preconditions2.concat(StringDecoder.decode(""), body);

        MediaType type = MediaType.Companion.parse(StringDecoder.decode(""));
        Request.Builder builder = new Request.Builder();
        builder.addHeader(StringDecoder.decode(""), signPayload(body));
        builder.addHeader(StringDecoder.decode(""), appId);
        builder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.url(url);
        builder.body(RequestBody.Companion.create(body, type));

        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new ConfigFetchCallback(callback));
    }

    /**
     * Fire-and-forget: builds a nested JSON report of body, device info, app version and ad event
     * fields, then posts it without notifying the caller. Checked exceptions such as JSONException
     * are rethrown unchecked.
     */
    public final void sendReport(String appId, String tracking, String body, AdReportEvent event) {
        try {
            Preconditions2.checkNotNull(appId, StringDecoder.decode(""));
            Preconditions2.checkNotNull(tracking, StringDecoder.decode(""));
            Preconditions2.checkNotNull(body, StringDecoder.decode(""));
            Preconditions2.checkNotNull(event, StringDecoder.decode(""));

            StringDecoder.decode("");

            HttpClient client = new HttpClient();
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(""), body);

            JSONObject device = new JSONObject();
            device.put(StringDecoder.decode(""), StringDecoder.decode("") + DeviceInfo.info());
            root.put(StringDecoder.decode(""), device);

            JSONObject app = new JSONObject();
            // Stays empty when the package name is blank or the lookup fails;
            // NameNotFoundException is printed and swallowed.
            String versionName = "";
            String pkg = AppContext2.getContext().getPackageName();
            // the package name counts as blank when null or whitespace only
            boolean blank = true;
            if (pkg != null) {
                // Stops at the first non-whitespace character, so "  a" is not blank and "   " is.
                for (int i = 0; i < pkg.length(); i++) {
                    if (!Character.isWhitespace(pkg.charAt(i))) {
                        blank = false;
                        break;
                    }
                }
            }
            if (!blank) {
                try {
                    PackageInfo info = AppContext2.getContext().getPackageManager().getPackageInfo(pkg, 0);
                    if (info != null) {
                        // versionName may be null. org.json's put with a null value removes the
                        // key, so the app object would then be empty.
                        versionName = info.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            app.put(StringDecoder.decode(""), versionName);
            root.put(StringDecoder.decode(""), app);

            JSONObject evt = new JSONObject();
            evt.put(StringDecoder.decode(""), event.platformId);
            evt.put(StringDecoder.decode(""), event.adId);
            evt.put(StringDecoder.decode(""), event.ritId);
            evt.put(StringDecoder.decode(""), event.adUnitId);
            // Boxed as Float so the JSON holds a number, e.g. 1.5 rather than "1.5".
            evt.put(StringDecoder.decode(""), Float.valueOf(event.ecpm));
            evt.put(StringDecoder.decode(""), event.source);
            evt.put(StringDecoder.decode(""), event.errorCode);
            // As with the version, a null field here leaves its key out of the event object.
            evt.put(StringDecoder.decode(""), event.extras);
            root.put(StringDecoder.decode(""), evt);

            // This serialized root, not the body parameter, is both signed and sent; the body
            // parameter only appears nested inside it.
            String payloadBody = root.toString();
            String template = StringUtils.replace(TEMPLATE_REPORT, PLACEHOLDER_KEY, appId, false, 4);
            template = StringUtils.replace(template, PLACEHOLDER_VALUE, tracking, false, 4);
            Preconditions2.concat(StringDecoder.decode(""), template);
            Preconditions2.concat(StringDecoder.decode(""), payloadBody);

            MediaType type = MediaType.Companion.parse(StringDecoder.decode(""));
            Request.Builder builder = new Request.Builder();
            builder.addHeader(StringDecoder.decode(""), signPayload(payloadBody));
            builder.addHeader(StringDecoder.decode(""), appId);
            builder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
            builder.url(template);
            builder.body(RequestBody.Companion.create(payloadBody, type));

            Request request = builder.build();
            Call call = client.newCall(request);
            // The log callback never reports back, so failures of the report are invisible to the
            // caller.
            call.enqueue(new ConfigLogCallback());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Success requires a readable body, an integer code of exactly 0, and a data object with
     * token, ttl and subscription. On success the callback is posted to the main thread. On a null
     * body, a nonzero code, or any exception (missing key, bad JSON), the callback instead gets
     * (null, null) synchronously on the calling HTTP thread.
     */
    public static final void handleResponse(ConfigClient self, Response response, BiInvoker callback) {
        String responseText = null;
        try {
            ResponseBody body = response.body;
            if (body != null) {
                // string() consumes the body, so it can be read only once per response.
                responseText = body.string();
            }
            Preconditions2.concat(StringDecoder.decode(""), responseText);

            if (responseText != null) {
                JSONObject payload = new JSONObject(responseText);
                int code = payload.getInt(StringDecoder.decode(""));
                if (code == 0) {
                    JSONObject data = payload.getJSONObject(StringDecoder.decode(""));
                    String token = data.getString(StringDecoder.decode(""));
                    Preconditions2.checkValue(token, StringDecoder.decode(""));
                    Preconditions2.checkNotNull(token, StringDecoder.decode(""));
                    // persist the token and keep it in memory
                    PreferenceStore.Companion.openStore(AppPrefs.PREFS_NAME).putString(AppPrefs.KEY_TOKEN, token);
                    AppPrefs.token = token;

                    int ttlSeconds = data.getInt(StringDecoder.decode(""));
                    String subscription = data.getString(StringDecoder.decode(""));
                    Handler handler = new Handler(Looper.getMainLooper());
                    // ttl and subscription are captured by value and delivered later, when the
                    // main looper runs the posted task.
                    handler.post(() -> invokeCallback(callback, ttlSeconds, subscription));
                    return;
                }
            }
        } catch (Throwable e) {
            Preconditions2.concat(StringDecoder.decode(""), e);
        }

        // Reached by every non-success path, since the success branch returns above.
        callback.invoke(null, null);
    }

    /**
     * Unpacks the posted values into the two-argument callback on the main thread.
     */
    public static final void invokeCallback(BiInvoker callback, int ttlSeconds, String subscription) {
        Preconditions2.checkNotNull(callback, StringDecoder.decode(""));
        callback.invoke(ttlSeconds, subscription);
    }

    /**
     * Concatenates body with a suffix looked up in OhAdConfig (empty if absent), digests the UTF-8
     * bytes, and returns the digest as uppercase hex. Any failure, such as an unknown digest
     * algorithm, is rethrown unchecked.
     */
    public final String signPayload(String body) {
        try {
            String configKey = StringDecoder.decode("");
            Preconditions2.checkNotNull(configKey, StringDecoder.decode(""));
            String suffix = MapUtils.getString(OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""), StringDecoder.decode(""), configKey), "", StringDecoder.decode(""));
            // A null lookup result is treated as empty, so the salt is then the body alone.
            if (suffix == null) {
                suffix = "";
            }
            String salt = body + suffix;
            Preconditions2.checkNotNull(salt, StringDecoder.decode(""));
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] hash = digest.digest(salt.getBytes(StandardCharsets.UTF_8));
            Preconditions2.checkValue(hash, StringDecoder.decode(""));

            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff maps a signed byte into 0..255, so -1 becomes 255 and "ff"
                // rather than "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                Preconditions2.checkValue(hex, StringDecoder.decode(""));
                // For a byte of 10, toHexString gives the one-character "a", so the extra prefix
                // is appended before it to keep positions aligned.
                if (hex.length() == 1) {
                    sb.append(StringDecoder.decode(""));
                }
                sb.append(hex);
            }
            String result = sb.toString();
            Preconditions2.checkValue(result, StringDecoder.decode(""));

            // Locale.ROOT keeps the uppercasing independent of the device language.
            result = result.toUpperCase(Locale.ROOT);
            Preconditions2.checkValue(result, StringDecoder.decode(""));
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The completed flag lets only the first of onResponse or onFailure forward a result to the
     * callback.
     */
    public static final class ConfigFallbackCallback implements HttpCallback {
        public boolean completed;
        public final BiInvoker<Integer, String, NoResult> callback;

        public ConfigFallbackCallback(BiInvoker<? super Integer, ? super String, NoResult> callback) {
            // Narrows the wildcard type so invoke can be called with Integer and String arguments.
            this.callback = (BiInvoker<Integer, String, NoResult>) callback;
        }

        @Override
        public final void onResponse(Call call, Response response) {
            Preconditions2.checkNotNull(call, StringDecoder.decode(""));
            Preconditions2.checkNotNull(response, StringDecoder.decode(""));
            if (!completed) {
                completed = true;
                ConfigClient.handleResponse(ConfigClient.INSTANCE, response, this.callback);
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            Preconditions2.checkNotNull(call, StringDecoder.decode(""));
            Preconditions2.checkNotNull(e, StringDecoder.decode(""));
            StringDecoder.decode("");
            Preconditions2.concat(StringDecoder.decode(""), e);
            if (!completed) {
                completed = true;
                // A network failure gives (null, null) on the HTTP thread, matching
                // handleResponse's failure path.
                callback.invoke(null, null);
            }
        }
    }

    /**
     * Behaves the same as ConfigFallbackCallback; this one is used by fetchConfigByTemplate.
     */
    public static final class ConfigFetchCallback implements HttpCallback {
        public boolean completed;
        public final BiInvoker<Integer, String, NoResult> callback;

        public ConfigFetchCallback(BiInvoker<? super Integer, ? super String, NoResult> callback) {
            this.callback = (BiInvoker<Integer, String, NoResult>) callback;
        }

        @Override
        public final void onResponse(Call call, Response response) {
            Preconditions2.checkNotNull(call, StringDecoder.decode(""));
            Preconditions2.checkNotNull(response, StringDecoder.decode(""));
            if (!completed) {
                completed = true;
                ConfigClient.handleResponse(ConfigClient.INSTANCE, response, this.callback);
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            Preconditions2.checkNotNull(call, StringDecoder.decode(""));
            Preconditions2.checkNotNull(e, StringDecoder.decode(""));
            StringDecoder.decode("");
            Preconditions2.concat(StringDecoder.decode(""), e);
            if (!completed) {
                completed = true;
                callback.invoke(null, null);
            }
        }
    }

    /**
     * Used for reports only. It has no completion flag and no caller callback, and only reads the
     * response.
     */
    public static final class ConfigLogCallback implements HttpCallback {
        @Override
        public final void onResponse(Call call, Response response) {
            try {
                Preconditions2.checkNotNull(call, StringDecoder.decode(""));
                Preconditions2.checkNotNull(response, StringDecoder.decode(""));
                StringDecoder.decode("");
                ResponseBody body = response.body;
                // Reading the body consumes it; a failure while reading is rethrown unchecked.
                Preconditions2.concat(StringDecoder.decode(""), body == null ? null : body.string());
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            Preconditions2.checkNotNull(call, StringDecoder.decode(""));
            Preconditions2.checkNotNull(e, StringDecoder.decode(""));
            StringDecoder.decode("");
            Preconditions2.concat(StringDecoder.decode(""), e);
        }
    }
}
