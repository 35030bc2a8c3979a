/*
 * Runs the welcome flow: a logged-in user goes straight to the main or installer screen. Anyone
 * else gets the welcome layout, a logo overlay that fades out as the layout moves to its second
 * scene, and a five-page pager that ends at sign-in. Pager callbacks drive the navigation buttons,
 * analytics events and the fragment container, which holds the environment fragment on index 3 and
 * the sign-in fragment on index 4. Activity and permission results go to that sign-in fragment,
 * whose callbacks open registration or, after login, the main screen.
 */
package io.kontakt.installer_app.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.InstallerRegisterActivity;
import io.kontakt.installer_app.account.SignInFragment;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.answers.event.WelcomePageScrolledEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.ui.views.pager.CircleIndicator;
import io.kontakt.installer_app.configuration.ui.EnvironmentFragment;
import io.kontakt.installer_app.installer.InstallerActivity;
import io.kontakt.installer_app.main.MainActivity;

import javax.inject.Inject;

public class WelcomeActivity extends DaggerAppCompatActivity implements SignInFragment.WelcomeDelegate {

    @Bind(R.id.welcomeTransitionsRoot) FrameLayout transitionsRoot;
    @Bind(R.id.logoOverlay) FrameLayout logoOverlay;
    @Bind(R.id.welcomePager) ViewPager viewPager;
    @Bind(R.id.skipPagerButton) Button skipButton;
    @Bind(R.id.nextPagerButton) Button nextButton;
    @Bind(R.id.circleIndicatorPager) CircleIndicator circleIndicator;
    @Inject AppController appController;
    @Inject Resources resources;
    @Inject InstallerPreferences installerPreferences;
    private final Handler handler = new Handler();

    public static Intent createIntentWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(flags);
        return intent;
    }

    /**
     * The account travels in the "account" extra, which showSignInFromIntent reads back when the
     * pager settles on the sign-in page.
     */
    public static Intent createIntentWithAccount(Context context, KontaktAccount account) {
        final Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("account", account);
        return intent;
    }

    /**
     * The views must be bound before the pager setup, the layer change and the scene transition
     * use the bound fields.
     */
    private void init() {
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setupViewPager();
        enableHardwareLayer();
        startTransitionScene();
    }

    @SuppressLint("InflateParams")
    private void setupViewPager() {
        // Keeps two pages on each side of the current one attached, so on index 2 all five page
        // views stay in the container.
        viewPager.setOffscreenPageLimit(2);
        final WelcomeAdapter welcomeAdapter = new WelcomeAdapter(this);
        viewPager.setAdapter(welcomeAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Holds the last position reported while scrolling, because the scroll-state callback
            // carries no position. Once the pager settles, this equals the page shown.
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("Scrolling to position: " + position);
                lastPosition = position;
                // The buttons update on every scroll frame, keyed on the leftmost visible page.
                // During a swipe from index 3 to 4, they follow page 3 until the pager lands on 4.
                updatePageButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("scroll state changed: " + state);
                handleScrollState(state, lastPosition);
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("on page selected: " + position);
                // Selecting a page first removes every fragment, so the environment or sign-in
                // fragment disappears when the user leaves it; the idle handler adds the right one
                // back. Pages are logged 1-based, so index 4 is logged as 5.
                removeFragments();
                logPageScrolled(position + 1);
            }
        });
        circleIndicator.setViewPager(viewPager);
    }

    private void handleScrollState(int state, int position) {
        // Fragments change only once the pager has settled, not in the middle of a swipe.
        if (state != ViewPager.SCROLL_STATE_IDLE) return;

        if (position == 3) {
            showEnvironmentFragment();
        }
        // The instanceof check keeps a sign-in fragment that is already shown, for example when
        // the pager settles on index 4 again without changing page. That keeps the fragment's
        // state.
        if (position == 4 && !(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SignInFragment)) {
            showSignInFromIntent();
        }
    }

    private void showSignInFromIntent() {
        final Bundle extras = getIntent().getExtras();
        // Gives null when the activity was started without extras, as through
        // createIntentWithFlags, or when the extras lack an "account" entry.
        showSignInFragment(extras != null ? (KontaktAccount) extras.get("account") : null);
    }

    private void removeFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each fragment is removed in its own transaction. commit only schedules the removal,
            // so it runs after this callback returns.
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void showEnvironmentFragment() {
        Fragment fragment = EnvironmentFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    private void showSignInFragment(KontaktAccount account) {
        Fragment fragment = SignInFragment.newInstance(account);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        // commitAllowingStateLoss lets this go through after the activity's state has been saved,
        // where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    private void enableHardwareLayer() {
        transitionsRoot.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Index 0 shows skip and next, indexes 1 to 3 show next only, and any other index hides both;
     * with five pages, that other index is 4.
     */
    private void updatePageButtons(int position) {
        if (position == 3) {
            showNextButtonOnlyOnPageFour();
        } else if (position == 0) {
            showBothButtons();
        } else if (position == 1) {
            showNextButtonOnly();
        } else if (position == 2) {
            showNextButtonOnlyOnPageThree();
        } else {
            hideNavigationButtons();
        }
    }

    private void hideNavigationButtons() {
        skipButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
    }

    private void showNextButtonOnlyOnPageFour() {
        skipButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void showNextButtonOnlyOnPageThree() {
        skipButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void showNextButtonOnly() {
        skipButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void showBothButtons() {
        skipButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void startTransitionScene() {
        logoOverlay.setOnClickListener(null);
        // The second scene is inflated from another layout into the same root. ChangeBounds
        // animates views whose ids appear in both layouts to their new positions and sizes.
        Scene scene = Scene.getSceneForLayout(transitionsRoot, R.layout.activity_welcome_scene_2, this);
        Transition transition = new ChangeBounds();
        // Waits 1500 ms before fading the overlay and changing the scene; onDestroy cancels this
        // callback if the activity is destroyed first.
        handler.postDelayed(() -> runSceneTransition(scene, transition), 1500);
    }

    private void runSceneTransition(Scene scene, Transition transition) {
        fadeOutLogo();
        TransitionManager.go(scene, transition);
    }

    private void fadeOutLogo() {
        // Fades the overlay to transparent over 500 ms. It is then set to GONE, so it no longer
        // takes up space or receives touches.
        logoOverlay.animate()
                .alpha(0)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(this::hideLogoOverlay)
                .start();
    }

    private void hideLogoOverlay() {
        logoOverlay.setVisibility(View.GONE);
    }

    @OnClick(R.id.nextPagerButton)
    public void onNextButton() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @OnClick(R.id.skipPagerButton)
    public void setupSkipButton() {
        // Jumps to index 4, the last of the five pages. Once the pager settles there, the idle
        // handler shows the sign-in fragment.
        viewPager.setCurrentItem(4);
    }

    private boolean handleSignInResult(int requestCode, int resultCode, Intent data) {
        // When the container holds no sign-in fragment, the result is passed on to super.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        if (!(fragment instanceof SignInFragment)) {
            return false;
        } else {
            // True means the fragment consumed the result, and onActivityResult then skips super.
            return ((SignInFragment) fragment).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRegisterRequested() {
        startActivity(InstallerRegisterActivity.newIntent(this));
        overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_with_fade);
    }

    @Override
    public void onLoginSucceeded() {
        openMainScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!handleSignInResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The sign-in fragment asks through this activity (Google sign-in) and hands the answer to
        // its permission checker.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof SignInFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openMainScreen() {
        // The installer-mode preference picks the destination. finish removes the welcome screen,
        // so pressing back does not return to it.
        startActivity(installerPreferences.isInstallerModeEnabled()
                ? InstallerActivity.createIntent(this)
                : MainActivity.createIntent(this));
        overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // appController is set by DaggerAppCompatActivity's injection inside super.onCreate, so it
        // is only read after that call. On the logged-in path init never runs, so no layout or
        // pager is built.
        if (appController.isUserLoggedIn()) {
            openMainScreen();
        } else {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending scene transition so it cannot act on the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void logPageScrolled(int pageNumber) {
        AnswersLogger.logEvent(new WelcomePageScrolledEvent(pageNumber));
    }
}
