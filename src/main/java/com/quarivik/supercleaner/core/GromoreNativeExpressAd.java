/*
 * Wraps a native express ad from the mediation SDK, showing its rendered view in a lazily created
 * container and forwarding SDK events to the base ad class. renderExpressAdViewImpl creates the
 * container once and asks the SDK to render; on success, the listener moves the express view into
 * that container. Render failures, impressions and clicks are posted to the main thread and turned
 * into the base class's failed, viewed and clicked notifications. Impressions are also reported
 * with slot details and a parsed price estimate. releaseImpl destroys the SDK ad.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;

public final class GromoreNativeExpressAd extends OhExpressAd {
	public final GMNativeAd nativeAd;
	/**
	 * Created on the first render call and reused afterwards. If it is still null when rendering
	 * succeeds, the express view is not attached.
	 */
	public TTNativeAdView adView;

	static {
		StringDecoder.decode("");
	}

	public GromoreNativeExpressAd(GMNativeAd nativeAd, AdSlotConfig adSlot) {
		// The argument check runs inside the super call because nothing may come before super in a
		// constructor.
		super(checkArguments(nativeAd, adSlot));
		this.nativeAd = nativeAd;
		nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
			@Override
			public void onRenderSuccess(float expressWidth, float expressHeight) {
				// View work is posted to the main thread, whichever thread the callback runs on.
				MainThreadRunner.runOnMainThread(() -> {
					View expressView = nativeAd.getExpressView();
					if (expressView != null) {
						ViewParent viewParent = expressView.getParent();
						if (viewParent instanceof ViewGroup) {
							// A view still held by another parent is detached first, since Android
							// allows a view only one parent; a view already inside adView is left
							// in place.
							if (viewParent != adView) {
								((ViewGroup) viewParent).removeView(expressView);
							}
						}
						
						// Only an unparented view is added, after any earlier express view has
						// been cleared from the container.
						if (expressView.getParent() == null) {
							FrameLayout.LayoutParams layoutParams = new FrameLayout
									.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
							if (adView != null) {
								adView.removeAllViews();
							}
							if (adView != null) {
								adView.addView(expressView, layoutParams);
							}
						}
					}
					
					return NoResult.INSTANCE;
				});
			}
			
			@Override
			public void onRenderFail(View view, String msg, int code) {
				MainThreadRunner.runOnMainThread(() -> {
					// The SDK message is appended to a decoded prefix and reported with code
					// 12005.
					notifyAdFailed(GromoreNativeExpressAd.this, OhAdError.Companion.create(
							12005,
							Preconditions2.concatMessage(
									StringDecoder.decode(""), msg)));
					return NoResult.INSTANCE;
				});
			}
			
			@Override
			public void onAdShow() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				MainThreadRunner.runOnMainThread(() -> {
					notifyAdViewed(GromoreNativeExpressAd.this);
					
					// The price estimate defaults to 0 when the SDK gives none or the string does
					// not parse as a number.
					float preEcpmValue = 0f;
					String preEcpm = nativeAd.getPreEcpm();
					if (preEcpm != null) {
						Float parsedEcpm = NumberUtils.parseFloatOrNull(preEcpm);
						if (parsedEcpm != null) {
							preEcpmValue = parsedEcpm;
						}
					}
					
					// Each impression is reported with the network platform and unit ids as
					// strings, the slot type, the parsed estimate and two more slot fields.
					AdReporter.INSTANCE.report(new AdReportEvent(
							String.valueOf(nativeAd.getAdNetworkPlatformId()),
							StringDecoder.decode(""),
							String.valueOf(nativeAd.getAdNetworkRitId()),
							adSlot.type,
							preEcpmValue,
							adSlot.extraB,
							adSlot.subtitle,
							StringDecoder.decode("")));
					
					return NoResult.INSTANCE;
				});
			}
			
			@Override
			public void onAdClick() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				MainThreadRunner.runOnMainThread(() -> {
					notifyAdClicked(GromoreNativeExpressAd.this);
					return NoResult.INSTANCE;
				});
			}
		});
	}
	
	@Override
	public void releaseImpl() {
		nativeAd.destroy();
	}
	
	//region RenderMethods
	@Override
	public View renderExpressAdViewImpl(Context context, ViewGroup parent) {
		Preconditions2.checkParameterNotNull(context,
				StringDecoder.decode(""));
		Preconditions2.checkParameterNotNull(parent,
				StringDecoder.decode(""));

		if (adView == null) {
			// The container is built with the application context object, not with the context
			// argument.
			adView = new TTNativeAdView(AppContext.INSTANCE.getContext());
			FrameLayout.LayoutParams layoutParams = new FrameLayout
					.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			if (adView != null) {
				adView.setLayoutParams(layoutParams);
			}
		}
		// render is called on every call, even when the container already exists; the view arrives
		// later through onRenderSuccess.
		nativeAd.render();
		TTNativeAdView view = adView;
		Preconditions2.checkNotNull(view);
		return view;
	}
	//endregion
	
	private static final AdSlotConfig checkArguments(GMNativeAd nativeAd, AdSlotConfig slot) {
		Preconditions2.checkParameterNotNull(nativeAd,
				StringDecoder.decode(""));
		Preconditions2.checkParameterNotNull(slot,
				StringDecoder.decode(""));
		return slot;
	}
	
	// Forward the listener callbacks to the ad's perform methods.
	public static final void notifyAdClicked(GromoreNativeExpressAd ad) {
		ad.performAdClicked();
	}
	
	public static final void notifyAdViewed(GromoreNativeExpressAd ad) {
		ad.performAdViewed();
	}
	
	public static final void notifyAdFailed(GromoreNativeExpressAd expressAd, OhAdError error) {
		expressAd.performAdFailed(error);
	}
}
