/*
 * Runs an animated Wi-Fi security scan screen. It measures download throughput and reads a device
 * list from a file in the background, then fades out and opens WifiSecurityDetailActivity.
 * onCreate builds the animators. startItemAnimations, reached either by a post from onCreate or
 * from the permission callback, schedules the item swaps and Lottie plays and starts the 8-second
 * scanAnimator. When scanAnimator ends, ProgressEndListener starts fadeOutAnimator, whose end
 * opens the detail screen and finishes this one. startScan hands runScanTasks to a thread pool,
 * where two workers write their results into static WifiScanCache fields; the visual timeline does
 * not wait for them.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.core.WifiScanResult;
import com.quarivik.supercleaner.core.ScanStateHolder;
import com.quarivik.supercleaner.core.HttpClient;
import com.quarivik.supercleaner.core.ScanReportParams;
import com.quarivik.supercleaner.core.ListUtils;
import com.quarivik.supercleaner.core.Request;
import com.quarivik.supercleaner.core.CommonUtils;
import com.quarivik.supercleaner.core.Call;
import com.quarivik.supercleaner.core.Function0;
import com.quarivik.supercleaner.core.CommonUtils2;
import com.quarivik.supercleaner.core.StatusBarHelper;
import com.quarivik.supercleaner.core.StringDecoder;
import com.quarivik.supercleaner.core.ThreadPools;
import com.quarivik.supercleaner.core.SizeFormatter;
import com.quarivik.supercleaner.core.WifiInfoReader;
import com.quarivik.supercleaner.core.Analytics;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.NoResult;
import com.quarivik.supercleaner.core.StringUtils;
import com.quarivik.supercleaner.core.TimingEventListener;
import com.quarivik.supercleaner.core.WifiScanCache;
import com.quarivik.supercleaner.core.NumberUtils;
import okhttp3.Route;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ScanProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WifiSecurityScanActivity extends BaseActivity implements ScanStateHolder {
    public final String logTag = StringDecoder.decode("");
    /**
     * Created while the activity is constructed on the main thread, so the delayed item and Lottie
     * callbacks posted in startItemAnimations run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Backs the ScanStateHolder contract; in this class it is written only through setRunning.
     */
    public boolean scanning;
    public TextView subtitleView;
    public ImageView shadowView;
    /**
     * Drives the progress bar and is the clock of the whole screen: its end leads to fading out
     * and navigating away.
     */
    public ValueAnimator scanAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_scan);

        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.init();
        statusBarHelper.layoutFullScreen();
        ViewGroup rootView = findViewById(R.id.root_view);
        // layoutFullScreen lets content draw behind the status bar, so the root is padded by the
        // status bar height to keep the toolbar below it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.subtitleView = findViewById(R.id.scanning_subtitle_view);
        ViewGroup itemArea = findViewById(R.id.wifi_security_scan_item_area);
        TextView titleView = findViewById(R.id.scanning_title_view);
        ScanProgressBar progressBar = findViewById(R.id.scanning_progress_bar);
        LottieAnimationView lottieView = findViewById(R.id.lottie_view);
        this.shadowView = findViewById(R.id.shadow_view);
        // Rotating from 360 to 0 degrees about the view's centre spins the shadow
        // counter-clockwise, one turn every 2000 ms, repeating forever.
        RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        shadowView.setAnimation(rotateAnimation);
        shadowView.animate();
        // A 240 ms fade whose fraction feeds fadeOutViews; its end listener does the navigation.
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeOutAnimator.setDuration(240);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.addUpdateListener(valueAnimator ->
                fadeOutViews(itemArea, titleView, this, progressBar, lottieView, valueAnimator));
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // If the activity is already finishing, for example after leaving through the exit
                // dialog, the detail screen is not opened a second time.
                if (!WifiSecurityScanActivity.this.isFinishing()) {
                    WifiSecurityScanActivity.this.startActivity(new Intent(WifiSecurityScanActivity.this, WifiSecurityDetailActivity.class));
                    WifiSecurityScanActivity.this.overridePendingTransition(R.anim.wifi_security_fade_in, R.anim.wifi_security_fade_out);
                    Analytics.logEvent(StringDecoder.decode(""), null);
                    WifiSecurityScanActivity.this.finish();
                }
            }
        });
        // Only the animated fraction is read in updateScanProgress, so the 0..8000 range matters
        // less than the 8000 ms duration: progress reaches 1.0 after eight seconds.
        this.scanAnimator = ValueAnimator.ofFloat(0.0f, 8000.0f);
        scanAnimator.setDuration(8000);
        CommonUtils.setLinearInterpolator(scanAnimator);
        scanAnimator.addUpdateListener(valueAnimator -> updateScanProgress(progressBar, valueAnimator));
        // starts the fade-out animator once the scan progress completes
        scanAnimator.addListener(new ProgressEndListener(fadeOutAnimator));
        // Without location permission the method requests it and returns early.
        // onRequestPermissionsResult then starts the scan and animations, so they must not also be
        // started here or they would run twice.
        if (!WifiScanCache.INSTANCE.hasLocationPermission()) {
            String[] elements = new String[1];
            for (int i = 0; i < 1; i++) {
                elements[i] = StringDecoder.decode("");
            }
            ActivityCompat.requestPermissions(this, elements, 0);
            return;
        }
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, WifiScanCache.INSTANCE.getCurrentWifiName()));
        // Posting defers the item timeline until the view hierarchy is attached, instead of
        // running it inside onCreate.
        toolbar.post(() -> postItemAnimations(this));
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils2.dismissExitDialog(this, this);
    }

    @Override
    public void onBackPressed() {
        // Back presses and the toolbar home button both go through navigateBack rather than
        // finishing directly.
        navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (CommonUtils.getMenuItemId("", menuItem) == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void navigateBack() {
        // Does not finish the activity itself; it shows the exit dialog and passes it a set of
        // report parameters.
        CommonUtils2.showExitDialog(this, this, new ScanReportParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks permission through WifiScanCache rather than grantResults. Either way the scan
        // still starts; only the subtitle's visibility depends on the outcome.
        if (WifiScanCache.INSTANCE.hasLocationPermission()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, WifiScanCache.INSTANCE.getCurrentWifiName()));
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        startScan();
        startItemAnimations();
    }

    public final void startItemAnimations() {
        AppCompatImageView image1 = findViewById(R.id.wifi_security_scan_item_image_1);
        AppCompatImageView image2 = findViewById(R.id.wifi_security_scan_item_image_2);
        AppCompatImageView image3 = findViewById(R.id.wifi_security_scan_item_image_3);
        AppCompatImageView image4 = findViewById(R.id.wifi_security_scan_item_image_4);
        TextView desc1 = findViewById(R.id.wifi_security_scan_item_desc_1);
        TextView desc2 = findViewById(R.id.wifi_security_scan_item_desc_2);
        TextView desc3 = findViewById(R.id.wifi_security_scan_item_desc_3);
        TextView desc4 = findViewById(R.id.wifi_security_scan_item_desc_4);
        // Three animators chain the four items 1→2, 2→3, 3→4, each swap lasting 300 ms.
        ValueAnimator itemAnimator1 = createItemAnimator(image1, desc1, image2, desc2);
        ValueAnimator itemAnimator2 = createItemAnimator(image2, desc2, image3, desc3);
        ValueAnimator itemAnimator3 = createItemAnimator(image3, desc3, image4, desc4);
        final ArrayList arrayList = new ArrayList();
        arrayList.add(findViewById(R.id.small_scan_view_1));
        arrayList.add(findViewById(R.id.small_scan_view_2));
        arrayList.add(findViewById(R.id.small_scan_view_3));
        arrayList.add(findViewById(R.id.small_scan_view_4));
        arrayList.add(findViewById(R.id.small_scan_view_5));
        arrayList.add(findViewById(R.id.small_scan_view_6));
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) arrayList.get(0);
        // Delays are measured from this call. Lotties play at 880, 2400, 3500, 5600 and 6320 ms,
        // and item swaps start at 1400, 2900 and 4500 ms. All of these fall inside the 8000 ms
        // progress run started below.
        handler.postDelayed(() -> playLottieView(lottieAnimationView), 880);
        final LottieAnimationView lottieAnimationView2 = (LottieAnimationView) arrayList.get(1);
        handler.postDelayed(() -> playLottieView(lottieAnimationView2), 2400);
        final LottieAnimationView lottieAnimationView3 = (LottieAnimationView) arrayList.get(3);
        handler.postDelayed(() -> playLottieView(lottieAnimationView3), 3500);
        final LottieAnimationView lottieAnimationView4 = (LottieAnimationView) arrayList.get(4);
        handler.postDelayed(() -> playLottieView(lottieAnimationView4), 5600);
        final LottieAnimationView lottieAnimationView5 = (LottieAnimationView) arrayList.get(5);
        handler.postDelayed(() -> playLottieView(lottieAnimationView5), 6320);
        handler.postDelayed(() -> startAnimator(itemAnimator1), 1400);
        handler.postDelayed(() -> startAnimator(itemAnimator2), 2900);
        handler.postDelayed(() -> startAnimator(itemAnimator3), 4500);
        // Starting here begins the eight-second countdown to the fade-out and the switch to the
        // detail screen.
        scanAnimator.start();
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(WifiScanCache.INSTANCE.hasLocationPermission() ? "" : ""));
    }

    public static final void playLottieView(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.playAnimation();
    }

    public final void startScan() {
        // runScanTasks blocks on a latch, so it is handed to a pool thread to keep the UI thread
        // free.
        ThreadPools.executor.execute(() -> runScanTasks(this));
    }

    public static final void updateScanProgress(ScanProgressBar scanProgressBar, ValueAnimator valueAnimator) {
        scanProgressBar.setProgress(valueAnimator.getAnimatedFraction());
    }

    /**
     * Every faded view gets alpha 1 minus the fraction; at fraction 0.25 each is at 0.75. Only the
     * item area and the Lottie view are null-checked.
     */
    public static final void fadeOutViews(ViewGroup viewGroup, TextView textView, WifiSecurityScanActivity wifiSecurityScanActivity, ScanProgressBar scanProgressBar, LottieAnimationView lottieAnimationView, ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        if (viewGroup != null) {
            viewGroup.setAlpha(1.0f - animatedFraction);
        }
        textView.setAlpha(1.0f - animatedFraction);
        wifiSecurityScanActivity.subtitleView.setAlpha(1.0f - animatedFraction);
        scanProgressBar.setAlpha(1.0f - animatedFraction);
        if (lottieAnimationView != null) {
            lottieAnimationView.setAlpha(1.0f - animatedFraction);
        }
    }

    /**
     * The value runs from 0 to 1500 in 300 ms. The current image fades out and slides left over
     * 0..1000, while the next image fades in and slides in from the right over 500..1500. At 750,
     * for example, the current image has alpha 0.25 and is shifted by 0.6 of its width to the
     * left, and the next image has alpha 0.25 and sits 0.6 of its width to the right. The
     * descriptions do not fade; they swap at once past 1000.
     */
    public static final void animateItemPair(AppCompatImageView currentImage, TextView currentDesc, TextView nextDesc, AppCompatImageView nextImage, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        float floatValue = ((Float) animatedValue).floatValue();
        if (floatValue <= 1000.0f) {
            float fadeOut = floatValue / 1000.0f;
            currentImage.setAlpha(1.0f - fadeOut);
            currentImage.setTranslationX((-1.0f * fadeOut) * (currentImage.getWidth() * 0.8f));
        } else {
            currentImage.setAlpha(0.0f);
            currentDesc.setAlpha(0.0f);
            nextDesc.setAlpha(1.0f);
        }
        if (floatValue >= 500.0f) {
            // The fade-in reaches 1.0 exactly at 1500, the animator's final value, so the next
            // image ends fully opaque and untranslated.
            float fadeIn = (floatValue - 500.0f) / 1000.0f;
            nextImage.setAlpha(fadeIn);
            nextImage.setTranslationX((1.0f - fadeIn) * (nextImage.getWidth() * 0.8f));
        }
    }

    public static final void startAnimator(ValueAnimator valueAnimator) {
        valueAnimator.start();
    }

    /**
     * The argument order differs between this method, ItemPairListener's constructor and
     * animateItemPair; keep each pairing when editing.
     */
    public final ValueAnimator createItemAnimator(AppCompatImageView currentImage, TextView currentDesc, AppCompatImageView nextImage, TextView nextDesc) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1500.0f);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        // Makes the next views visible at alpha 0 when the animation starts, and hides the current
        // ones when it ends.
        animator.addListener(new ItemPairListener(nextImage, nextDesc, currentImage, currentDesc));
        animator.addUpdateListener(valueAnimator ->
                animateItemPair(currentImage, currentDesc, nextDesc, nextImage, valueAnimator));
        return animator;
    }

    @Override
    public void setRunning(boolean running) {
        this.scanning = running;
    }

    @Override
    public boolean isRunning() {
        return this.scanning;
    }

    public static final void postItemAnimations(WifiSecurityScanActivity wifiSecurityScanActivity) {
        wifiSecurityScanActivity.startItemAnimations();
    }

    public static final void runScanTasks(WifiSecurityScanActivity wifiSecurityScanActivity) {
        try {
            // The count of two matches the two workers. Each counts down once through its onDone
            // callback, so await returns after both have called it.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            new Thread(() -> runSpeedTests(countDownLatch, wifiSecurityScanActivity)).start();
            new Thread(() -> loadWifiListFromFile(countDownLatch, wifiSecurityScanActivity)).start();
            countDownLatch.await();
            StringDecoder.decode("");
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including checked ones such as InterruptedException
            // from await, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static final void runSpeedTests(CountDownLatch countDownLatch, WifiSecurityScanActivity wifiSecurityScanActivity) {
        try {
            Function0<NoResult> onDone = () -> {
                countDownLatch.countDown();
                StringDecoder.decode("");
                return NoResult.INSTANCE;
            };
            Set<String> urls = WifiScanCache.speedTestUrls;
            List list = ListUtils.toMutableList(urls);
            // Shuffling before taking two means a different random pair of speed-test URLs can be
            // used on each scan.
            Collections.shuffle(list);
            Iterable picked = ListUtils.take(list, 2);
            // The size helper only gives the list an initial capacity.
            ArrayList<Request> requests = new ArrayList<>(NumberUtils.collectionSizeOrDefault(picked, 10));
            for (String url : (Iterable<String>) picked) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requests.add(requestBuilder.build());
            }
            // bytes received per connection, filled by the event listener
            HashMap<Route, Long> receivedBytes = new HashMap<>();
            TimingEventListener listener = new TimingEventListener(receivedBytes);
            HttpClient.Builder clientBuilder = new HttpClient.Builder();
            clientBuilder.eventListener(listener);
            HttpClient client = new HttpClient(clientBuilder);
            ArrayList<Call> calls = new ArrayList<>(NumberUtils.collectionSizeOrDefault(requests, 10));
            for (Request request : requests) {
                calls.add(client.newCall(request));
            }
            for (Call call : calls) {
                // Each call is executed on its own thread, so the downloads run at the same time
                // while this thread samples the shared byte counts.
                new Thread(() -> WifiScanCache.execute(call)).start();
            }
            // one average-throughput sample per second over eight seconds
            ArrayList<Long> samples = new ArrayList<>();
            // Runs for seconds 1 to 8. Dividing the cumulative total by the elapsed seconds gives
            // the average rate so far; 3,000,000 bytes after 3 seconds, for example, gives a
            // sample of 1,000,000.
            for (int second = 1; second < 9; second++) {
                Thread.sleep(1000L);
                long total = 0L;
                for (Long bytes : receivedBytes.values()) {
                    total += bytes;
                }
                String progressLog = StringDecoder.decode("") + total;
                samples.add(Long.valueOf(total / second));
            }
            // Cancelling after the eighth sample stops the downloads so they do not keep running
            // past the measurement.
            for (Call call : calls) {
                call.cancel();
            }
            double sum = 0.0;
            int count = 0;
            for (Number sample : samples) {
                sum += sample.longValue();
                if (++count < 0) {
                    throw new ArithmeticException(StringDecoder.decode(""));
                }
            }
            // The stored speed is the mean of the eight running averages; samples of 100, 200 and
            // 300 would average to 200.
            WifiScanCache.averageSpeed = (long) (count == 0 ? Double.NaN : sum / count);
            // Stores the formatted text next to the raw value in WifiScanCache, where other code
            // in the app can read both.
            WifiScanCache.speedText = SizeFormatter.INSTANCE.formatSize(WifiScanCache.averageSpeed, true) + StringDecoder.decode("");
            onDone.invoke();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void loadWifiListFromFile(CountDownLatch countDownLatch, WifiSecurityScanActivity wifiSecurityScanActivity) {
        Function0<NoResult> onDone = () -> {
            countDownLatch.countDown();
            StringDecoder.decode("");
            return NoResult.INSTANCE;
        };
        // devices is static and shared, so it is cleared first to make each scan replace the
        // previous list rather than add to it.
        WifiScanCache.devices.clear();
        String regex = StringDecoder.decode("");
        String path = StringDecoder.decode("");
        try (FileReader fileReader = new FileReader(path);
             BufferedReader reader = new BufferedReader(fileReader)) {
            // skip the header line
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // The IP is the text before the first space that StringUtils.indexOf finds on the
                // line.
                String ip = line.substring(0, StringUtils.indexOf(line, " ", 0, false, 6));
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(line);
                // Lines the pattern does not match are skipped; capture group 1 is taken as the
                // MAC.
                if (matcher.find()) {
                    String mac = matcher.group(1);
                    // Entries whose MAC equals one decoded value are excluded from the list.
                    if (!mac.equals(StringDecoder.decode(""))) {
                        String upperMac = mac.toUpperCase(Locale.US);
                        // The vendor lookup receives the MAC as read, while the stored result gets
                        // the upper-cased form.
                        String vendor = WifiScanCache.INSTANCE.lookupVendor(mac);
                        String hostName = "";
                        // A failed host-name read leaves the name empty, and the device is still
                        // added.
                        try {
                            hostName = new WifiInfoReader(ip).read();
                        } catch (Throwable ignored) {
                        }
                        WifiScanResult result = new WifiScanResult(ip, upperMac, vendor, hostName);
                        WifiScanCache.devices.add(result);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Sits outside the try block, so the latch is counted down even when the file cannot be
        // read and runScanTasks is not left waiting.
        onDone.invoke();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

    // starts the fade-out animator once the scan progress completes
    public static final class ProgressEndListener extends AnimatorListenerAdapter {
        public final ValueAnimator fadeOutAnimator;

        public ProgressEndListener(ValueAnimator fadeOutAnimator) {
            this.fadeOutAnimator = fadeOutAnimator;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // This is the only place the fade-out is started, so navigation depends on the
            // progress animator running to its end.
            fadeOutAnimator.start();
        }
    }

    // shows the next scan item when its animation starts and hides the current one when it ends
    public static final class ItemPairListener extends AnimatorListenerAdapter {
        public final AppCompatImageView nextImage;
        public final TextView nextDesc;
        public final AppCompatImageView currentImage;
        public final TextView currentDesc;

        public ItemPairListener(AppCompatImageView nextImage, TextView nextDesc, AppCompatImageView currentImage, TextView currentDesc) {
            this.nextImage = nextImage;
            this.nextDesc = nextDesc;
            this.currentImage = currentImage;
            this.currentDesc = currentDesc;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Alpha is zeroed before the views become visible, so they do not flash at full
            // opacity before animateItemPair's first frame.
            nextImage.setAlpha(0.0f);
            nextDesc.setAlpha(0.0f);
            nextImage.setVisibility(View.VISIBLE);
            nextDesc.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // INVISIBLE rather than GONE keeps the items' layout space, so the remaining views do
            // not shift when an item is hidden.
            currentImage.setVisibility(View.INVISIBLE);
            currentDesc.setVisibility(View.INVISIBLE);
        }
    }
}
