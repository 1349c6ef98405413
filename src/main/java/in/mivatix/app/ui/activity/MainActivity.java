/*
 * Runs the app's main trip screen: a tabbed ViewPager of trip pages, an options menu of account
 * actions, a search box and a guided tour. DashboardViewModel is the shared hub: search text goes
 * into searchQuery, balance drives the menu title, summaries feeds the tour observers, and
 * refreshTrips is raised when a result comes back. The tour shares tourStep and showcaseView
 * between startAppTour, which resets them, and onClick, which advances them one step per button
 * press while speaking each step aloud. In onCreate, setContentView must come before
 * ButterKnife.bind, and both must come before any use of the pager or tabs.
 */
package in.mivatix.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.ui.listener.TripTabPagerAdapter;
import app.ui.listener2.SupportCallClickListener;
import app.ui.listener2.DateRangeSelectListener;
import app.ui.listener2.HelpVideoClickListener;
import app.ui.listener2.MainTabClickListener;
import app.ui.listener2.MainActivityClickListener;
import app.ui.listener2.MainActivityMenuObserver;
import app.ui.listener2.MainActivityEmptyListObserver;
import app.ui.listener2.MainActivityConfigCompleteListener;
import app.ui.listener2.MainActivityPackageListObserver;
import app.ui.listener2.InAppUpdateListener;
import app.ui.listener2.DynamicLinkPostListener;
import app.ui.listener2.TtsInitListener;
import app.remote.AppPreferences;
import app.remote.AppUtils;
import app.remote.ApiClient;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;
import in.mivatix.app.worker.NotificationWorker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own search listener and as the ShowcaseView button listener, so onClick receives
 * only tour button presses.
 */
public class MainActivity extends AbsSearchBarActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Static, so every instance of this activity shares one background thread, and a scheduled
     * task can run after the activity that scheduled it is gone.
     */
    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    /**
     * The dummy views are hidden only by the tour: the bottom view and the fab at step 3, and the
     * list at step 4.
     */
    @BindView(R.id.dummyScreenList)
    public RelativeLayout dummyScreenList;
    @BindView(R.id.dummyScreenBottom)
    public RelativeLayout dummyScreenBottom;
    @BindView(R.id.dummyFabAdd)
    public FloatingActionButton dummyFabAdd;
    /**
     * Null until onCreateOptionsMenu runs for the first time.
     */
    public Menu menu;

    @BindView(R.id.mTabLayout)
    public SmartTabLayout mSmartTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public FragmentPagerAdapter pagerAdapter;

    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes;
     * onCreate assigns its apiClient each time.
     */
    public DashboardViewModel viewModel;

    /**
     * Created in onCreate and shut down in onDestroy; speak dereferences it without a null check.
     */
    public TextToSpeech textToSpeech = null;
    public ShowcaseView showcaseView;
    /**
     * Index of the next tour step for onClick. Values above 4 match no case, so later clicks only
     * increment it.
     */
    public int tourStep = 0;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Stays null until the date picker is first opened, then holds the range that is preselected
     * in the picker.
     */
    public Pair<Long, Long> dateRange = null;
    /**
     * onCreate fills it when recharge_page is 1 but does not start it; onOptionsItemSelected
     * replaces it on every selection.
     */
    public Intent fragmentIntent;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public BroadcastReceiver viewListReceiver;

    /**
     * Shows the tour step named by tourStep, then increments it. For example, the first press
     * after startAppTour runs case 0, which highlights fab_add, and leaves tourStep at 1.
     */
    @Override
    public void onClick(View view) {
        // These params are applied only at step 1, moving the tour button to the bottom-right
        // corner with a 20-pixel margin on each side.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lps.setMargins(20, 20, 20, 20);

        // A one-element array, so MainActivityPackageListObserver can store its chosen target in
        // targets[0], which step 3 reads right after registering that observer.
        Target[] targets = new Target[1];
        switch (tourStep){
            case 0:
                // Each step first switches to the page that holds its target: page 0 for steps 0
                // to 2 and step 4, page 1 for step 3.
                if(mViewPager.getCurrentItem()!=0){
                    mViewPager.setCurrentItem(0);
                }
                ViewTarget fabTarget = new ViewTarget(R.id.fab_add, this);
                showcaseView.setShowcase(fabTarget, true);
                showcaseView.setContentTitle("");
                showcaseView.setContentText(getString(R.string.this_is_used_to_add_contacts));
                showcaseView.setStyle(R.style.showcase_view);
                showcaseView.show();
                // speak uses QUEUE_FLUSH, so this narration cuts off whatever the previous step
                // was still saying.
                speak(getString(R.string.this_is_used_to_add_contacts_hindi));
                break;

            case 1:
                if(mViewPager.getCurrentItem()!=0){
                    mViewPager.setCurrentItem(0);
                }
                targets[0] = new ViewTarget(R.id.rvMapBottom, this);
                showcaseView.setShowcase(targets[0],true);
                showcaseView.setContentText(getString(R.string.after_adding_you_can_view_trips_here));
                showcaseView.setButtonPosition(lps);
                showcaseView.setStyle(R.style.showcase_view);
                showcaseView.show();
                speak(getString(R.string.after_adding_you_can_view_trips_here_hindi));
                // Bound to this activity's lifecycle; each time the tour reaches step 1, another
                // observer is added.
                viewModel.summaries.observe(this, new MainActivityEmptyListObserver(this));
                break;

            case 2:
                if(mViewPager.getCurrentItem()!=0){
                    mViewPager.setCurrentItem(0);
                }
                targets[0] = new ViewTarget(R.id.relativelayout, this);
                showcaseView.setShowcase(targets[0],true);
                showcaseView.setContentText(getString(R.string.select_a_trip_for_more_details));
                showcaseView.setStyle(R.style.showcase_view);
                showcaseView.show();
                speak(getString(R.string.select_a_trip_for_more_details_hindi));
                break;

            case 3:
                if(mViewPager.getCurrentItem()!=1){
                    mViewPager.setCurrentItem(1);
                }
                speak(getString(R.string.can_view_all_trip_list_here_hindi));
                dummyScreenBottom.setVisibility(View.GONE);
                dummyFabAdd.setVisibility(View.GONE);
                // Registered before setShowcase reads targets[0], so the observer has a chance to
                // fill the slot first.
                viewModel.summaries.observe(this, new MainActivityPackageListObserver(this, targets));
                showcaseView.setShowcase(targets[0],true);
                showcaseView.setContentText(getString(R.string.can_view_all_trip_list_here));
                showcaseView.setStyle(R.style.showcase_view);
                // Step 3 is the last highlighted step, so the button is relabelled to end the
                // tour; the next press runs step 4.
                showcaseView.setButtonText(getString(R.string.end_tour));
                showcaseView.show();
                break;

            case 4:
                if(mViewPager.getCurrentItem()!=0){
                    mViewPager.setCurrentItem(0);
                }
                showcaseView.hide();
                dummyScreenList.setVisibility(View.GONE);
                // Storing "true" stops onCreate from starting the tour on later launches.
                PrefsUtil.putPrefString(context,"is_first_launch", "true");
                break;
        }
        // Incremented after the switch, so tourStep always names the step the next press will
        // show.
        tourStep++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before setContentView; the view model keeps its state across recreation, but
        // apiClient is reassigned here each time.
        viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        viewModel.apiClient = ApiClient.getInstance(this);
        // The search bar is the TripListFragment that AbsSearchBarActivity.onCreate places in
        // search_bar_container.
        setContentView(R.layout.activity_main);

        // The singleton is built on the application context if it is missing; getInstance is
        // called later in this method and in onDestroy, so this must run first.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(getApplicationContext());
        }
        // Requests the Google TTS engine by package; initialisation is reported asynchronously to
        // TtsInitListener.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this), "com.google.android.tts");

        // Seeds the key with a value other than "true". Later code can then call equals on it
        // without a null check, and the profile still counts as not updated.
        if (PrefsUtil.getPrefStringOrNull(context, "is_profile_updated")==null) {
            PrefsUtil.putPrefString(context, "is_profile_updated", "is_profile_updated");
        }

        // Seeded with a value other than "true", so the check at the end of onCreate starts the
        // tour on every launch until tour step 4 stores "true".
        if (PrefsUtil.getPrefStringOrNull(context, "is_first_launch")==null) {
            PrefsUtil.putPrefString(context, "is_first_launch", "is_first_launch");
        }
        viewModel.balance.observe(this, new MainActivityMenuObserver(this));

        // Runs on the scheduler thread, not the UI thread. If the profile flag is still not
        // "true", AppUtils posts a notification whose intent opens FragmentActivity on the
        // update_profile page.
        Runnable runProfileUpdate = new Runnable() {
            @Override
            public void run() {
                if (!PrefsUtil.getPrefStringOrNull(context,"is_profile_updated").equals("true")) {
                    Intent resultIntent = new Intent(MainActivity.this, FragmentActivity.class);
                    resultIntent.putExtra("fragment", "update_profile");
                    resultIntent.putExtra("pageTitle", getString(R.string.update_profile));
                    AppUtils.createNotificationChannel01(MainActivity.this, "Update Information", "Please fill company details to use MIS services", resultIntent,"Update info",true, true);
                }
            }
        };
        // Scheduled on every onCreate, so each recreation of the activity queues one more check,
        // 60 seconds after that recreation.
        scheduler.schedule(runProfileUpdate, 60, TimeUnit.SECONDS);

        // With no signed-in user, SettingsActivity is started and finish is requested. There is no
        // return, so the rest of onCreate still runs.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            MainActivity.this.finish();
        }
        else {
            // Crashlytics records the signed-in user's phone number as the user id.
            String userId = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            FirebaseCrashlytics.getInstance().setUserId(userId);
        }

        // Remote config is fetched and activated, respecting the minimum fetch interval.
        // Completion is reported to MainActivityConfigCompleteListener.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new MainActivityConfigCompleteListener(this));

        // The @BindView fields are null until this call, so every use of the pager, tabs or dummy
        // views must come after it.
        ButterKnife.bind(this, getWindow().getDecorView());

        pagerAdapter = new TripTabPagerAdapter(getSupportFragmentManager(), context);

        mViewPager.setAdapter(pagerAdapter);
        // Every callback is empty; pages change only through user swipes and the setCurrentItem
        // calls in this class.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab strip is attached after the adapter is set, so it builds its tabs from the
        // adapter's pages.
        mSmartTabLayout.setViewPager(mViewPager);
        findViewById(R.id.lnr_help_support_layout).setOnClickListener(new MainTabClickListener(this));

        // The default page is stored as a string; Integer.parseInt throws NumberFormatException if
        // that string is not numeric.
        int defPage = Integer.parseInt(AppPreferences.getInstance().getValue(R.string.pref_default_page_key));
        mViewPager.setCurrentItem(defPage);

        // Any local broadcast with action "view_list_view" switches to page 1. onDestroy removes
        // the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                viewListReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (context != null) {
                            mViewPager.setCurrentItem(1);
                        }

                    }
                }, new IntentFilter("view_list_view"));

        // A recharge_page extra of 1 only prepares fragmentIntent; the page is not opened from
        // here.
        if (getIntent() != null) {
            int recPage = getIntent().getIntExtra("recharge_page",0);
            if (recPage==1) {
                fragmentIntent = new Intent(this, FragmentActivity.class);
                fragmentIntent.putExtra("fragment", "recharge");
                fragmentIntent.putExtra("pageTitle", getString(R.string.recharge));
            }
            // An app_tour extra of 1 starts the tour here. The first-launch check at the end of
            // onCreate can start it again, and the second call replaces showcaseView.
            int appTour = getIntent().getIntExtra("app_tour",0);
            if (appTour==1) {
                startAppTour();
            }
        }

        // If this activity was opened from a dynamic link, the link's URL is sent as a referral
        // together with the user's phone number, FCM token and API token. This is done only while
        // a user is signed in.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData result) {
                        // Inside this anonymous class, this is the success listener, so
                        // DynamicLinkPostListener is built with the listener rather than the
                        // activity.
                        if (result != null && result.getLink() != null) {
                            // Get deep link from result
                            Uri deepLink = result.getLink();
                            Log.e("MainActivityTag", "FirebaseDynamicLinks submit onSuccess: deepLink"
                                    + deepLink.toString() );
                            ApiClient apiClient = viewModel.apiClient;
                            String referUrl = deepLink.toString();
                            DynamicLinkPostListener callback = new DynamicLinkPostListener(this);
                            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                HashMap map = new HashMap<>();
                                map.put("phone_number", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
                                map.put("fcm_token", FirebaseInstanceId.getInstance().getToken());
                                map.put("refer_url", referUrl);
                                map.put("token", ApiClient.authToken);
                                apiClient.sendRequest(new JSONObject(map), "https://service.example/api/b_refer_submit/", callback);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("MainActivityTag", "getDynamicLink:onFailure", e);
                    }
                });

        // A one-shot NotificationWorker run, delayed 10 seconds after it is enqueued.
        OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .build();

        WorkManager workManager = WorkManager.getInstance(context);
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.KEEP;
        // The work is enqueued under the unique name "" with the KEEP policy. If work of that name
        // were pending, KEEP would drop the new request, but WorkManager takes an empty name for
        // no name, so each onCreate enqueues another worker.
        workManager.enqueueUniqueWork("", existingWorkPolicy, myWork);

        // Seeded as "is_first_launch" above, so the tour starts until tour step 4 writes "true".
        if (!PrefsUtil.getPrefStringOrNull(context, "is_first_launch").equals("true")) {
            Log.e("First", "--------------------------------------");
            startAppTour();
        } else {
            Log.e("NONE", "--------------------------------------");
        }
    }

    /**
     * Unregisters the view-list receiver, clears the first-instance flag the first time an
     * instance is destroyed, and releases the speech engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(viewListReceiver);
        AppPreferences appPrefs = AppPreferences.getInstance();
        // The stored flag defaults to the value kept in AppPreferences.defaults for the same key.
        if (appPrefs.prefs.getBoolean(appPrefs.context.getString(R.string.pref_is_first_instance_key),
                (Boolean) AppPreferences.defaults.get(R.string.pref_is_first_instance_key))) {
            AppPreferences prefs = AppPreferences.getInstance();
            // The shared editor may already exist. It is reused or created, committed
            // synchronously, and then cleared so later writers start with a fresh editor.
            if (prefs.editor == null) {
                prefs.editor = prefs.prefs.edit();
            }
            prefs.editor.putBoolean(prefs.context.getString(R.string.pref_is_first_instance_key), false);
            SharedPreferences.Editor editor = prefs.editor;
            if (editor != null) {
                editor.commit();
                prefs.editor = null;
            }
        }
        // stop drops any queued speech, and shutdown releases the engine; speak must not be called
        // after this point.
        if(textToSpeech!=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new intent is built for each selection. Any case that breaks out of the switch with a
        // page in the intent reaches startActivity below; only the tour case returns before it.
        fragmentIntent = new Intent(this, FragmentActivity.class);
        switch (item.getItemId()) {
            // About, settings, deposit history, recharge, refer and balance items only fill in the
            // fragment and pageTitle extras; FragmentActivity is started after the switch.
            case R.id.action_about:
                fragmentIntent.putExtra("fragment", "about");
                fragmentIntent.putExtra("pageTitle", getString(R.string.about));
                break;
            case R.id.action_settings:
                fragmentIntent.putExtra("fragment", "settings");
                fragmentIntent.putExtra("pageTitle", getString(R.string.settings));
                break;
            // The help dialog puts no extra in the intent, so no page is opened after the switch.
            case R.id.action_help_support:
                showHelpDialog();
                break;
            case R.id.action_faq:
                // Only the fragment extra is set here, with no pageTitle.
                fragmentIntent.putExtra("fragment", "faq");
                break;
            case R.id.action_app_tour:
                startAppTour();
                return true;
            case R.id.action_update_profile:
                // When the profile is already "true", a toast is shown and the intent gets no
                // extra, so nothing is started.
                if (PrefsUtil.getPrefStringOrNull(context,"is_profile_updated").equals("true")) {
                    Toast.makeText(context,"Profile is already updated.\nPlease contact support to make any changes.", Toast.LENGTH_LONG).show();
                    break;
                }
                fragmentIntent.putExtra("fragment", "update_profile");
                fragmentIntent.putExtra("pageTitle", getString(R.string.update_profile));
                break;
            case R.id.action_deposit_history:
                fragmentIntent.putExtra("fragment", "recharge_history");
                fragmentIntent.putExtra("pageTitle", getString(R.string.deposit_history));
                break;
            case R.id.action_recharge:
                fragmentIntent.putExtra("fragment", "recharge");
                fragmentIntent.putExtra("pageTitle", getString(R.string.recharge));
                break;
            case R.id.action_refer:
                fragmentIntent.putExtra("fragment", "refer_earn");
                fragmentIntent.putExtra("pageTitle", getString(R.string.refer_and_earn));
                break;
            // Posts the auth token, then opens a browser on the media URL built from the
            // response's "status" field. A JSON error or a failed request dismisses the loading
            // dialog and shows an error toast.
            case R.id.menu_download_xls: {
                AppUtils.showLoadingDialog(context);
                HashMap map = new HashMap<>();
                map.put("token", ApiClient.authToken);
                viewModel.apiClient.sendRequest(new JSONObject(map), "https://service.example/api" + "/b/trips/export_xlsx/", new ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject apiResponse) {
                        try {
                            AppUtils.dismissLoadingDialog();
                            Toast.makeText(context,getString(R.string.open_with_browser_to_download_report), Toast.LENGTH_SHORT).show();
                            // The file name comes straight from the "status" string with ".xlsx"
                            // appended; getString throws JSONException when the key is missing.
                            String url = "https://service.example/media/"+apiResponse.getString("status")+".xlsx";
                            // makeMainSelectorActivity with CATEGORY_APP_BROWSER restricts the
                            // choice to browser apps, and the report URL is set as the data.
                            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,getString(R.string.server_error_pls_try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(String error) {
                        AppUtils.dismissLoadingDialog();
                        Log.e("MainActivityTag", "onError: " + error );
                        Toast.makeText(context,getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            // The balance item opens the same recharge page as action_recharge, but with the
            // deposit title.
            case R.id.action_bal:
                fragmentIntent.putExtra("fragment", "recharge");
                fragmentIntent.putExtra("pageTitle", getString(R.string.deposit));
                break;
            case R.id.action_bal_history:
                fragmentIntent.putExtra("fragment", "recharge_history");
                fragmentIntent.putExtra("pageTitle", getString(R.string.deposit_history));
                break;
            case R.id.menu_calendar:
                showDateRangePicker();
                break;
        }
        // The extra acts as the signal that a page was chosen. Help, the toast, export, the
        // calendar and unknown ids leave it unset.
        if (fragmentIntent.hasExtra("fragment")) startActivity(fragmentIntent);
        // The superclass result is returned even when this method handled the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a balance is known, the menu is rebuilt so onCreateOptionsMenu can write it into
        // the balance item's title.
        if (viewModel.balance.getValue()!=null) invalidateOptionsMenu();

        // The update manager is created with the application context, so the activity is not
        // retained.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // The update check runs on every resume. Its result goes to InAppUpdateListener along with
        // the manager, on the main thread.
        appUpdateInfoTask.addOnSuccessListener(
                new InAppUpdateListener(this, appUpdateManager));
    }

    /**
     * Builds a new tour overlay with no target and resets tourStep, so the first press of the
     * button shows step 0.
     */
    public void startAppTour() {
        tourStep = 0;
        // Each call builds a new overlay and resets to step 0. The overlay is added as the last
        // child of the content view, so it draws above the screen. The tour button is routed to
        // this activity's onClick only while the showcase has not been shot yet; otherwise the
        // overlay is also hidden.
        final ShowcaseView showcaseView = new ShowcaseView.Builder(this)
                .setTarget(Target.NONE)
                .setOnClickListener(this)
                .setStyle(R.style.showcase_view)
                .build();

        this.showcaseView = showcaseView;
        showcaseView.setContentTitle(getString(R.string.take_a_tour));

        this.showcaseView.setButtonText(getString(R.string.start_tour));
    }

    /**
     * Returns early when every supplied result is granted. Otherwise, if
     * AppUtils.CONTACT_PERMISSIONS are not all held, it requests them with request code 10. A null
     * array skips the early return.
     */
    public void requestLocationPermission(int[] grantResults) {
        if(grantResults != null && AppUtils.allGranted(grantResults)) {
            return;
        }

        if (!AppUtils.hasPermissions(this, AppUtils.CONTACT_PERMISSIONS)) {
            // The result will be received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(this, AppUtils.CONTACT_PERMISSIONS, 10);
        }
    }

    /**
     * Opens a date-range picker with no date limits. Selections go to DateRangeSelectListener, and
     * cancels go to MainActivityClickListener.
     */
    public void showDateRangePicker() {
        if (dateRange==null){
            // The default start is the 1st of the current month at the current time of day,
            // because only DAY_OF_MONTH is changed; the default end is now.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            dateRange = new Pair<Long, Long>(calendar.getTimeInMillis(), (new Date()).getTime());
        }
        CalendarConstraints constraints = new CalendarConstraints.Builder().build();
        MaterialDatePicker.Builder<Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.dateRangePickerTheme)
                .setCalendarConstraints(constraints)
                .setTitleText(R.string.select_trip_start_end_dates);
        if (dateRange != null) {
            pickerBuilder.setSelection(dateRange);
        }
        final MaterialDatePicker<Pair<Long, Long>> picker = pickerBuilder.build();
        // The picker is retained across configuration changes. Its selection goes to
        // DateRangeSelectListener, and its negative button clicks go to MainActivityClickListener.
        picker.setRetainInstance(true);
        // The picker's toString is used as its fragment tag. Listeners added right after show are
        // still in place before any button can be pressed.
        picker.show(getSupportFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(new DateRangeSelectListener(this));
        picker.addOnNegativeButtonClickListener(new MainActivityClickListener(this));

    }

    @Override
    public void onActivityResult(int requestCode,
                                          int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A RESULT_OK for request code 999 raises refreshTrips; postValue hands the value to
            // the main thread rather than setting it at once.
            case 999:
                if (resultCode == RESULT_OK) {
                    viewModel.refreshTrips.postValue(Boolean.TRUE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From any page other than 0, Back first returns to page 0; only a Back press on page 0
        // reaches the default behaviour.
        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            this.mViewPager.setCurrentItem(0);
            return;
        }
        super.onBackPressed();
    }

    public void speak(String text) {
        // The empty utterance id and null params leave no way to tell when a given utterance has
        // finished.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
    }

    // Add menu search text listener
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated on every call, including after invalidateOptionsMenu, and each time
        // this activity is set as the search listener again.
        getMenuInflater().inflate(R.menu.main_actions, menu);
        // The field keeps this activity's latest inflated menu; it is replaced on every inflate.
        this.menu=menu;
        SearchView sv = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        sv.setOnQueryTextListener(this);

        if (viewModel.balance.getValue()!=null) {
            // Example: a balance of 250 gives the title "<recharge text> : ₹ 250", using the
            // value's toString.
            SpannableString balNum = new SpannableString(getString(R.string.recharge)+" : ₹ " + viewModel.balance.getValue().toString());
            menu.findItem(R.id.action_bal).setTitle(balNum);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search text goes into the view model's searchQuery LiveData, which the trip lists'
     * search observers (TripSearchObserver, MapSearchObserver, ListSearchObserver) filter by.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves SearchView to apply its default submit handling.
        viewModel.searchQuery.postValue(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Posted on every keystroke. postValue delivers only the latest value when several are
        // posted before the main thread runs.
        viewModel.searchQuery.postValue(newText);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs for every request code. Any denied result leads straight to another request for the
        // contact permissions if they are not all held.
        requestLocationPermission(grantResults);

        // Only the first result is checked. Request code 404 restarts this activity when granted
        // and asks again for fine location when denied, so a repeated denial keeps asking.
        if (grantResults.length > 0) {
            if (requestCode==404 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }

            if (requestCode==404 && grantResults[0]==PackageManager.PERMISSION_DENIED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},404);
            }
        }
    }

    /**
     * Builds the help popup, wires the demo video and support call rows to their listeners, and
     * shows it unless the activity is finishing. The dialog is returned even when it was not
     * shown.
     */
    public AlertDialog showHelpDialog() {
        // Inflated with a null root, so layout params on the popup's root view are not applied
        // from a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.helpline_popup_layout, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        final AlertDialog alertDialog = dialogBuilder.create();

        view.findViewById(R.id.lnr_view_demo_vid).setOnClickListener(new HelpVideoClickListener(this));
        view.findViewById(R.id.lnr_call_support).setOnClickListener(new SupportCallClickListener(this));

        if (!isFinishing()) alertDialog.show();
        return alertDialog;
    }
}
