/*
 * Fragment that inflates a calendar layout and returns its root as a FrameLayout. It also stores
 * the Activity it attaches to in a public field for later use.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.oh.app.R;

public final class CalendarFragment extends Fragment {
    public Activity hostActivity;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Preconditions2.checkParameterNotNull(inflater,
                StringDecoder.decode(""));
        // The layout is inflated without a parent, so the container argument is ignored and no
        // container layout params are applied.
        View rootView = inflater.inflate(R.layout.main_fragment_calendar, null, false);
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            // This cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            FrameLayout frameLayout = (FrameLayout)rootView;
            
            StringDecoder.decode("");
            Preconditions2.checkExpressionValueNotNull(frameLayout,
                    StringDecoder.decode(""));
            
            return frameLayout;
        }
    }
    
    @Override
    public void onAttach(Context context) {
        Preconditions2.checkParameterNotNull(context,
                StringDecoder.decode(""));
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity. The field stays null until onAttach runs.
        hostActivity = ((Activity)context);
    }
}
