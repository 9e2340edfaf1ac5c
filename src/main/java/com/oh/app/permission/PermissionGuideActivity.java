/*
 * Shows a full-screen guide that plays a Lottie animation for a permission step. onCreate reads a
 * PermissionManager.Request from the intent, puts the app label into its description and label,
 * chooses the animation's aspect ratio and asset from animationName, and can play the animation
 * backward. A touch on the touch view forwards a click, then finishes the activity with no
 * transition. lottieView and touchView are assigned in onCreate; the static helpers and onDestroy
 * throw if they run before that.
 */
package com.oh.app.permission;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.GuideCompositionListener;
import com.quarivik.supercleaner.core.PermissionGuideTouchListener;
import com.quarivik.supercleaner.core.PermissionManager;
import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.StringDecoder;
import com.quarivik.supercleaner.core.StringUtils;
import com.oh.app.common.R;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class PermissionGuideActivity
extends BaseActivity {
    /**
     * Intent extra key for the serialized Request; if the extra is missing, onCreate throws
     * NullPointerException.
     */
    public static final String extraInfoKey;
    public LottieAnimationView lottieView;
    public View touchView;

    static {
        extraInfoKey = StringDecoder.decode("");
    }

    public PermissionGuideActivity() {
        // Allocated but never kept.
        new LinkedHashMap<>();
    }

    /**
     * Switches the animation view to hardware rendering once a composition is loaded; the
     * composition argument is not used.
     */
    public static final void onCompositionLoaded(PermissionGuideActivity permissionGuideActivity, LottieComposition composition) {
        Preconditions2.checkParameterIsNotNull(permissionGuideActivity, StringDecoder.decode(""));
        LottieAnimationView lottieAnimationView = permissionGuideActivity.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
            return;
        }
        Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    /**
     * The view and event arguments are ignored because view is overwritten. It clicks touchView,
     * finishes, passes 0,0 so no exit animation plays, and returns true to consume the touch.
     */
    public static final boolean onTouchDismiss(PermissionGuideActivity permissionGuideActivity, View view, MotionEvent motionEvent) {
        Preconditions2.checkParameterIsNotNull(permissionGuideActivity, StringDecoder.decode(""));
        view = permissionGuideActivity.touchView;
        if (view != null) {
            view.performClick();
            permissionGuideActivity.finish();
            permissionGuideActivity.overridePendingTransition(0, 0);
            return true;
        }
        Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_permission_guide);
        // The light status bar flag exists only from API 23, so older versions get only the layout
        // flags. The content is laid out behind the status bar, which is made transparent below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View view = this.findViewById(R.id.touch_view);
        Preconditions2.checkExpressionValueIsNotNull(view, StringDecoder.decode(""));
        this.touchView = view;
        view = this.findViewById(R.id.lottie_view);
        Preconditions2.checkExpressionValueIsNotNull(view, StringDecoder.decode(""));
        this.lottieView = (LottieAnimationView)view;
        // Application label that is substituted into the description, the label and a text layer.
        String appLabel = this.getPackageManager().getApplicationLabel(this.getApplicationInfo()).toString();
        Serializable serializable = this.getIntent().getSerializableExtra(extraInfoKey);
        if (serializable == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The cast throws ClassCastException if the extra is some other Serializable.
        PermissionManager.Request request = (PermissionManager.Request)serializable;
        String description = request.description;
        // A placeholder in the description is replaced with the app label. A null description
        // stays null, and the TextView then shows empty text.
        request.description = description == null ? null : StringUtils.replace(description, StringDecoder.decode(""), appLabel, false, 4);
        ((TextView)this.findViewById(R.id.tv_desc)).setText(request.description);
        String animationName = request.animationName;
        // animationName is required; a null value fails here, before any animation setup.
        Preconditions2.checkNotNull(animationName);
        LottieAnimationView lottieAnimationView;
        ViewGroup.LayoutParams layoutParams;
        // The aspect ratio is picked by whether the name contains a marker. It is written to
        // ConstraintLayout params, so the view's parent must be a ConstraintLayout. It takes
        // effect at the first layout, which has not happened yet during onCreate.
        if (StringUtils.contains(animationName, StringDecoder.decode(""), false, 2)) {
            lottieAnimationView = this.lottieView;
            if (lottieAnimationView == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            layoutParams = lottieAnimationView.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            ((ConstraintLayout.LayoutParams)layoutParams).dimensionRatio = StringDecoder.decode("");
        } else {
            lottieAnimationView = this.lottieView;
            if (lottieAnimationView == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            layoutParams = lottieAnimationView.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            ((ConstraintLayout.LayoutParams)layoutParams).dimensionRatio = StringDecoder.decode("");
        }
        lottieAnimationView = this.lottieView;
        if (lottieAnimationView == null) {
            Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        lottieAnimationView.setImageAssetsFolder(StringDecoder.decode(""));
        // The asset path is the animation name placed between a fixed prefix and suffix.
        lottieAnimationView.setAnimation(StringDecoder.decode("") + request.animationName + StringDecoder.decode(""));
        // Notifies right away when a composition is already loaded, then registers for later loads.
        GuideCompositionListener compositionListener = new GuideCompositionListener(this);
        lottieAnimationView.addLottieOnCompositionLoadedListener(compositionListener);
        // Enables merge paths and rebuilds the layers if a composition is already set.
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        lottieAnimationView.setFontAssetDelegate(new FontAssetDelegate());
        // Only when a label is present is a text delegate installed, and it fills two text layers
        // by key: one with the label and one with the app label.
        String label = request.label;
        if (label != null) {
            request.label = StringUtils.replace(label, StringDecoder.decode(""), appLabel, false, 4);
            TextDelegate textDelegate = new TextDelegate(lottieAnimationView);
            lottieAnimationView.setTextDelegate(textDelegate);
            String labelKey = StringDecoder.decode("");
            textDelegate.setText(labelKey, request.label);
            String appLabelKey = StringDecoder.decode("");
            textDelegate.setText(appLabelKey, appLabel);
        }
        // When the direction matches, speed -1 makes the animation run backward from its end.
        if (Preconditions2.areEqual(StringDecoder.decode(""), request.direction)) {
            lottieAnimationView.setSpeed(-1.0f);
        }
        lottieAnimationView.playAnimation();
        View touchTarget = this.touchView;
        if (touchTarget == null) {
            Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // The touch listener is attached last, after the animation has started.
        touchTarget.setOnTouchListener(new PermissionGuideTouchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation so it no longer drives frames after the activity is gone; this
        // throws if onCreate never assigned lottieView.
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            return;
        }
        Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }
}
