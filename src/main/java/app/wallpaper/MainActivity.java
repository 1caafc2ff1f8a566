/*
 * Runs the main screen: a drawer menu, a three-page ViewPager kept in step with a TabLayout, and a
 * banner ad container. initViews wires click listeners, registers with the data manager and builds
 * the drawer, pager and tabs before applying pro state. Ad messages, message events and ad state
 * results reach the fragments through their fixed indices in fragments, and a successful ad loaded
 * event reloads all three from the data manager's state. For pro users refreshProState removes the
 * upgrade entry, trigger, ad list item and banner, while onResume preloads preview and exit ads
 * only for other users.
 */
package app.wallpaper;

import android.Manifest;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.FantasyApp;
import com.gartanor.fwm10;
import com.gartanor.fwm2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import theme.fantasy.live.wallpaper.max.R;

/**
 * 主界面
 */
@SuppressLint("Registered")
public class MainActivity extends BaseActivity implements ActivityCallback<Object>,
        TabLayout.OnTabSelectedListener, View.OnClickListener {

    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public List<TabItem> tabItems;
    /**
     * Fixed order set in setupViewPager: 0 is WallpaperListFragment, 1 WallpaperTabFragment and 2
     * SettingsFragment. The casts in onAdMessage, onAdSceneLoaded, refreshProState and
     * updateFragmentStates depend on this order.
     */
    public List<BaseFragment> fragments;
    /**
     * Guards the welcome dialog so onContentReady shows it once per activity instance;
     * resetWelcomeShown allows one more showing.
     */
    public boolean welcomeShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isMainPage() {
        return true;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_primary_color));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.tv_feed_back).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_test).setOnClickListener(this);
        findViewById(R.id.iv_upgrade).setOnClickListener(this);

        // setupTabLayout reads fragments and drives viewPager, so setupViewPager must run before
        // it; refreshProState also indexes fragments and therefore comes last.
        registerEventListener();
        setupDrawerMenu();
        setupViewPager();
        setupTabLayout();

        findViewById(R.id.iv_trigger).setOnClickListener(this::onTriggerClick);

        refreshProState();
    }

    @Override
    public String getPageTitle() {
        return getLocalString(R.string.app_name);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        if (!welcomeShown) {
            WelcomeDialog dialog = new WelcomeDialog(this);
            dialog.showDialog();
            welcomeShown = true;
        }
    }

    public void resetWelcomeShown() {
        welcomeShown = false;
    }

    @Override
    public String getLocalString(int resId) {
        return ResourceUtil.getString(this, resId);
    }

    @Override
    public void onAdMessage(int msgId, String data) {
        // data carries an ad scene key, so each message id is filtered by scene; ids whose
        // branches are empty are received but ignored.
        if (msgId == R.id.msg_ad_interstitial_closed) {
            if (AdScene.SPLASH.getKey().equals(data)) {

            }
        } else if (msgId == R.id.msg_ad_common_request_all_fail) {
            if (AdScene.WP_3D_LIST.getKey().equals(data)) {
                ToastUtil.show("Load fail");
            }
        } else if (msgId == R.id.msg_ad_common_scene_click) {

        } else if (msgId == R.id.msg_ad_common_scene_loaded) {
            onAdSceneLoaded(data);
        } else if (msgId == R.id.msg_ad_unlock_loaded) {

        } else if (msgId == R.id.msg_ad_unlock_reward) {
            // A reward for the unlock scene unlocks on the list fragment at index 0; closing that
            // ad instead calls openPendingWallpaper on the same fragment.
            if (AdScene.UNLOCK_WALLPAPER.getKey().equals(data)) {
                ((WallpaperListFragment) fragments.get(0)).unlockWallpaper();
            }
        } else if (msgId == R.id.msg_ad_unlock_close) {
            if (AdScene.UNLOCK_WALLPAPER.getKey().equals(data)) {
                ((WallpaperListFragment) fragments.get(0)).openPendingWallpaper();
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getId();
        if (msgId == R.id.msg_unlock_pro_theme || msgId == R.id.msg_favorite_theme) {

        } else if (msgId == R.id.msg_ad_unlock_delay) {
            AdScene.UNLOCK_WALLPAPER.getController().loadDelayed();
        } else if (msgId == R.id.msg_app_subscription_on) {
            refreshProState();
            AdScene.PREVIEW_WALLPAPER.getController().destroy();
            AdScene.WP_3D_LIST.getController().destroy();
        }
    }

    /*------------------------------------------------------------*/

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_menu_setting) {
            // The settings row closes the drawer without animation here, then also falls through
            // to the shared close at the end.
            drawerLayout.closeDrawer(Gravity.START, false);
        } else if (vId == R.id.iv_menu) {
            // Looks the drawer up again before opening it instead of relying on the field set in
            // initViews.
            drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
            drawerLayout.openDrawer(Gravity.START);
            return;
        } else if (vId == R.id.tv_feed_back) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@wallpaper.example")); // 只有邮件客户端才能处理
            intent.putExtra(Intent.EXTRA_SUBJECT, getLocalString(R.string.feed_back));
            intent.putExtra(Intent.EXTRA_TEXT, getLocalString(R.string.feed_back_text_1));
            // startActivity throws when no app can handle the mailto intent; catching it keeps the
            // click from crashing the activity.
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vId == R.id.tv_about) {
            AboutDialog aboutDialog = new AboutDialog(this);
            aboutDialog.showDialog();
        } else if (vId == R.id.tv_test) {
            // Outside test mode this returns and leaves the drawer open; setupDrawerMenu also
            // hides this row in that case.
            if (app.getConfig().isTestMode()) {
                openActivity(fwm2.class);
            } else {
                return;
            }
        } else if (vId == R.id.iv_upgrade) {
            UpgradeDialog dialog = new UpgradeDialog(this);
            dialog.showDialog();
            return;
        } else {
            return;
        }

        // Only the setting, feedback, about and test-mode branches reach this line; every
        // other path returns first.
        drawerLayout.closeDrawer(Gravity.START, true);
    }

    private void onTriggerClick(final View view) {
        app.getConfig().markTriggerSeen();
        findViewById(R.id.v_trigger_dot).setVisibility(View.GONE);
        openActivity(fwm10.class);
    }

    private void onLockScreenClick(final View view) {
        showPermissionDialog();
    }

    //----------------------------------------------------------------------------------------------

    public final View createTabView(int position) {
        // position indexes tabItems, so TabConfig.createTabs must return at least one item per
        // fragment, or get throws IndexOutOfBoundsException; a null parent is enough because the
        // tab takes the view as its custom view.
        @SuppressLint("InflateParams")
        View root = View.inflate(this, R.layout.tab_item, null);

        // Icon
        AppCompatImageView icon = (AppCompatImageView) root.findViewById(R.id.tab_icon);
        icon.setImageResource(tabItems.get(position).icon);

        // Title
        TextView title = (TextView) root.findViewById(R.id.tab_title);
        title.setText(tabItems.get(position).title);
        return root;
    }

    public final void setupDrawerMenu() {
        // Test entry
        if (app.getConfig().isTestMode()) {
            findViewById(R.id.tv_test).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_test).setVisibility(View.GONE);
        }

        // Menu
        TextView feedBackView = (TextView) findViewById(R.id.tv_feed_back);
        TextView aboutView = (TextView) findViewById(R.id.tv_about);
        TextView lockScreenView = (TextView) findViewById(R.id.tv_lock_screen);
        feedBackView.setText(getLocalString(R.string.feed_back));
        aboutView.setText(getLocalString(R.string.about));
        lockScreenView.setText(getLocalString(R.string.lock_screen));

        resetVipLogo();

        // Set "click block"
        findViewById(R.id.drawer_root).setOnClickListener(v -> {
        });

        // Lock screen entry
        findViewById(R.id.layout_lock_screen).setVisibility(View.GONE);

        // The lock screen row is hidden just above, so this listener only fires if something else
        // makes the row visible.
        findViewById(R.id.layout_lock_screen).setOnClickListener(this::onLockScreenClick);

        // ---------------------------------------------

        // Setting
        findViewById(R.id.tv_menu_setting).setOnClickListener(this);
    }

    public final void resetVipLogo() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_logo_vip);
        imageView.setImageResource(R.drawable.icon_no_vip);
    }

    public final void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        fragments = new ArrayList<>();
        fragments.add(0, new WallpaperListFragment());
        fragments.add(1, new WallpaperTabFragment());
        fragments.add(2, new SettingsFragment());

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive while the user moves between
        // tabs, instead of letting the pager destroy distant pages.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Select tab view
                TabLayout tabLayout = (TabLayout) MainActivity.this.findViewById(R.id.tab_layout);
                // Keeps the tab strip in step with swipes; the tab listener then calls
                // setCurrentItem back with the same position.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupTabLayout() {
        tabItems = TabConfig.createTabs();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // One tab per fragment, so tab positions match page indices 0 to 2.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(i));
            tabLayout.addTab(tab);
        }

        // The listener is added before tab 1 is selected, so onTabSelected runs for it and paints
        // its selected icon and color; tab 0, selected silently by the first addTab, receives
        // onTabUnselected.
        tabLayout.addOnTabSelectedListener(this);
        // Start on the second tab
        tabLayout.selectTab(tabLayout.getTabAt(1));
        viewPager.setCurrentItem(1);
    }

    public final void registerEventListener() {
        app.getDataManager().addListener(this);
    }

    public final void onAdSceneLoaded(String data) {
        if (AdScene.WP_3D_LIST.getKey().equals(data)) {
            // A loaded 3D-list ad refreshes the adapter of the fragment at index 1; a loaded main
            // banner is added to the container.
            if (fragments.get(1) != null) {
                ((WallpaperTabFragment) fragments.get(1)).refreshAdapter();
            }
        } else if (AdScene.MAIN_BANNER.getKey().equals(data)) {
            showBannerAd();
        }
    }

    public final void refreshProState() {
        // For non-pro users nothing changes and the banner stays; for pro users the trigger and
        // upgrade entries are hidden, the ad item is removed from the fragment at index 1 and the
        // banner is torn down.
        if (FantasyApp.get().isPro()) {
            findViewById(R.id.layout_trigger).setVisibility(View.GONE);

            findViewById(R.id.iv_upgrade).setVisibility(View.GONE);
        } else {
            return;
        }

        if (FantasyApp.get().isPro() && fragments.get(1) != null) {
            ((WallpaperTabFragment) fragments.get(1)).removeAdItem();
        }

        clearBannerContainer();
    }

    public final void clearBannerContainer() {
        ViewGroup container = (ViewGroup) findViewById(R.id.layout_ad_banner_container);
        // Views are removed before the controller is destroyed, leaving the container empty so
        // that showBannerAd can add a banner again later.
        container.removeAllViews();

        AdScene.MAIN_BANNER.getController().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clear ad scenes
        AdScene.WP_3D_LIST.getController().destroy();
        AdScene.PREVIEW_WALLPAPER.getController().destroy();
        AdScene.UNLOCK_CALLER_SHOW.getController().destroy();
        AdHelper.getInstance(this).release();

        // Clear billing client
        app.postMessage(R.id.msg_end_connection_billing);

        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pro users skip preloading; for others the preview and exit ads load only when not
        // already loaded, so a repeated resume does not issue a new load.
        if (!FantasyApp.get().isPro()) {
            AdController previewController = AdScene.PREVIEW_WALLPAPER.getController();
            if (!previewController.isLoaded()) {
                previewController.load(false);
            }

            AdController exitController = AdScene.EXIT_APP.getController();
            if (!exitController.isLoaded()) {
                exitController.load(false);
            }
        }

        // The ads module is resumed only once modules report ready; the cast assumes that key maps
        // to an AdsModule.
        if (this.modules.isReady()) {
            AdsModule adsModule = (AdsModule) this.modules.getModule("corad_md");
            adsModule.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(AdStateEvent event) {
        // Only events with code 0 count as success; others are dropped.
        if (event.getCode() != 0) {
            return;
        }

        if (event instanceof AdLoadedEvent) {
            // Fragment data is reloaded through the state's executor and the 3D-list ad is
            // requested only for loaded events, while the main banner load below runs for any
            // successful event.
            ThreadUtil.execute(app.getDataManager().getState().getExecutor(), this::updateFragmentStates);
            AdScene.WP_3D_LIST.getController().load(false);
        }

        AdScene.MAIN_BANNER.getController().load(false);
    }

    @Override
    public void onFailed(AdStateEvent event) {

    }

    @Override
    public void onPermissionsDenied(List deniedPermissions, int requestCode) {
        // Only a denied camera permission is reported to the user.
        if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
            ToastUtil.show(getLocalString(R.string.should_permission_camera));
        }
    }

    @Override
    public void onPermissionsGranted(List grantedPermissions, int requestCode) {

    }

    public final void showPermissionDialog() {
        // No dialog when DeviceCompat already reports the permission granted.
        if (DeviceCompat.isPermissionGranted(this)) {
            return;
        }

        PermissionDialog dialog = new PermissionDialog(this);

        dialog.showDialog();
    }

    /**
     * Skipping super leaves the pager's fragments unsaved, so a recreated activity uses the new
     * instances made in setupViewPager, which the index casts refer to.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do not save fragment state
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager, swaps in the selected icon and tints both icon and title with the
        // item's selectedColor; only tab 0 logs an analytics event.
        int currentTabIndex = tab.getPosition();
        viewPager.setCurrentItem(currentTabIndex, true);

        // Update tab state
        AppCompatImageView icon = (AppCompatImageView) tab.getCustomView().findViewById(R.id.tab_icon);
        icon.setColorFilter(new TintFilter(getResources().getColor(tabItems.get(currentTabIndex).selectedColor)));
        icon.setImageResource(tabItems.get(currentTabIndex).selectedIcon);

        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        title.setTextColor(getResources().getColor(tabItems.get(currentTabIndex).selectedColor));

        if (currentTabIndex == 0) {
            Analytics.getInstance(app).logEvent("L_CLICK_TAB_WP", true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the normal icon and the shared tab_item_normal color for the tab being left.
        int currentTabIndex = tab.getPosition();
        // Update tab state
        AppCompatImageView icon = (AppCompatImageView) tab.getCustomView().findViewById(R.id.tab_icon);
        icon.setColorFilter(new TintFilter(getResources().getColor(R.color.tab_item_normal)));
        icon.setImageResource(tabItems.get(currentTabIndex).icon);

        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        title.setTextColor(getResources().getColor(R.color.tab_item_normal));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Repeats the selected styling without moving the pager or logging.
        int currentTabIndex = tab.getPosition();

        // Update tab state
        AppCompatImageView icon = (AppCompatImageView) tab.getCustomView().findViewById(R.id.tab_icon);
        icon.setColorFilter(new TintFilter(getResources().getColor(tabItems.get(currentTabIndex).selectedColor)));
        icon.setImageResource(tabItems.get(currentTabIndex).selectedIcon);

        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        title.setTextColor(getResources().getColor(tabItems.get(currentTabIndex).selectedColor));
    }

    // ------------------------------------------------------

    public final void showBannerAd() {
        ViewGroup container = (ViewGroup) findViewById(R.id.layout_ad_banner_container);

        // A non-empty container means the banner is already shown, so repeated banner loaded
        // messages add it only once until clearBannerContainer empties the container.
        int count = container.getChildCount();
        if (count > 0) {
            return;
        }

        View bannerView = AdScene.MAIN_BANNER.getController().getView();
        // A LayoutTransition animates the banner's appearance in the container.
        container.setLayoutTransition(new LayoutTransition());
        container.addView(bannerView);
    }

    private void updateFragmentStates() {
        // Pushes the data manager's state into all three fragments by their fixed indices:
        // settings to index 2, wallpapers to index 0 and live wallpapers to index 1.
        SettingsFragment settingsFragment = (SettingsFragment) fragments.get(2);
        AppState state = app.getDataManager().getState();
        settingsFragment.setData(state.getSettings(), false);

        ((WallpaperListFragment) fragments.get(0)).loadWallpapers(state.getWallpapers());

        ((WallpaperTabFragment) fragments.get(1)).loadWallpapers(state.getLiveWallpapers());
    }
}
