/*
 * Builds a HomeCleanView from the gradient, title and footer views in the layout, puts it in the
 * home panel, and opens the junk-clean page when its clean action fires. A radio group switches
 * pages. The home tab shows the home page and empties the fragment container. Any other tab hides
 * the home page and shows a fresh CalendarFragment or ProfileFragment in the container. onResume
 * refreshes the clean view each time the screen comes back.
 */
package com.oh.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oh.app.R;
import com.oh.app.view.GradientView;
import com.quarivik.supercleaner.core.StatusBarHelper;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.CalendarFragment;
import com.quarivik.supercleaner.core.HomeCleanView;
import com.quarivik.supercleaner.core.NoResult;
import com.quarivik.supercleaner.core.ProfileFragment;
import com.quarivik.supercleaner.core.Refreshable2;
import com.quarivik.supercleaner.core.ResultPageLauncher;

/** The main screen: the home page (clean panel and modules board), the calendar page and the "Me" page. */
public final class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate and read in onResume; the Activity lifecycle runs onCreate first, so it
     * is set by then.
     */
    public HomeCleanView homeCleanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).init();
        StatusBarHelper.with(this).layoutFullScreen();
        setContentView(R.layout.main_activity);

        GradientView gradientView = findViewById(R.id.main_home_gradient);
        TextView titleView = findViewById(R.id.main_home_title);
        TextView footerView = findViewById(R.id.main_home_footer);
        homeCleanView = new HomeCleanView(this, gradientView, titleView, footerView);
        // The state argument is ignored; every clean action goes to the same junk-clean page.
        homeCleanView.setCleanAction(state -> {
            ResultPageLauncher.openJunkClean(this);
            return NoResult.INSTANCE;
        });
        FrameLayout panel = findViewById(R.id.main_home_panel);
        panel.addView(homeCleanView);

        RadioGroup pageSwitch = findViewById(R.id.main_page_switch);
        pageSwitch.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after coming back from the junk-clean
        // page, so the panel shows current state.
        homeCleanView.refreshState();
    }

    private void showPage(int tabId) {
        boolean home = tabId == R.id.main_tab_home;
        findViewById(R.id.main_home_page).setVisibility(home ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_page_container).setVisibility(home ? View.GONE : View.VISIBLE);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        // Going home removes the page fragment instead of leaving it attached under a hidden
        // container.
        if (home) {
            if (current != null) {
                getSupportFragmentManager().beginTransaction().remove(current).commitNow();
            }
            return;
        }
        // Any tab other than home and calendar gets a ProfileFragment, and a new instance is made
        // on every switch, so page state is not kept between switches.
        Fragment page = tabId == R.id.main_tab_calendar ? new CalendarFragment() : new ProfileFragment();
        // commitNow attaches the fragment synchronously, so refresh below runs on a fragment that
        // is already added.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_page_container, page).commitNow();
        if (page instanceof Refreshable2) {
            ((Refreshable2) page).refresh();
        }
    }
}
