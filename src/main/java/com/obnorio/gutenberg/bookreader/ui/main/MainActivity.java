/*
 * Runs the main screen and ties together bottom navigation, ads, in-app billing for the remove_ads
 * item, reminders, notification deep links and book downloads through the system DownloadManager.
 * onCreate wires navigation, billing and ads, and registers two receivers for download-complete
 * broadcasts. downloadBook enqueues a request, records the book and its id in
 * downloadCompleteReceiver, and starts a one-thread scheduler that polls progress and broadcasts
 * percentages. When a completion broadcast arrives and the receiver holds no downloads,
 * executorShutdownReceiver stops that scheduler. Billing callbacks set the view model's
 * ads-removed flag and hide the banner container, and onNewIntent routes notification extras to
 * the book detail screen or the purchase flow.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragmentDirections;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.databinding.MainBinding;
import com.obnorio.gutenberg.bookreader.api.ApiUrls;
import com.obnorio.gutenberg.bookreader.ui.base.BaseActivity;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;
import com.obnorio.gutenberg.bookreader.utils.DownloadReceiver;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.obnorio.gutenberg.bookreader.utils.PurchaseHelper;
import com.obnorio.gutenberg.bookreader.utils.RateAppHelper;
import com.obnorio.gutenberg.bookreader.utils.billing.BillingClientManager;
import com.obnorio.gutenberg.bookreader.utils.billing.PurchaseVerifier;
import com.obnorio.gutenberg.bookreader.utils.fcm.FcmTopics;
import com.obnorio.gutenberg.bookreader.utils.reminder.AlarmHourTracker;
import com.obnorio.gutenberg.bookreader.utils.reminder.ReminderManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity<MainBinding, MainViewModel>
        implements HasAndroidInjector, BillingClientManager.BillingListener {
    /**
     * androidInjector and viewModelFactory are package-private so MainActivity_MembersInjector can
     * assign them along with the ad managers. onCreate and createViewModel use them, so they must
     * be set before those run. billingManager is not injected; initBillingClient creates it.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    public InterstitialAdManager interstitialAdManager;

    public NativeAdManager nativeAdManager;
    public BannerAdManager bannerAdManager;
    ViewModelProvider.Factory viewModelFactory;

    BillingClientManager billingManager;

    /**
     * onCreate dereferences this right after super.onCreate, so createViewModel must already have
     * assigned it by then.
     */
    public MainViewModel viewModel;
    private MainBinding binding;
    private NavHostFragment navHostFragment;
    /**
     * Null until the first download. startScheduler replaces it whenever it is null or has been
     * shut down.
     */
    private ScheduledExecutorService scheduler;
    private DownloadManager downloadManager;
    /**
     * Maps each enqueued download id to its Book. downloadBook, reportDownloadProgress and
     * executorShutdownReceiver all read it, and it is created in onCreate, so none of them can run
     * before onCreate does.
     */
    private DownloadReceiver downloadCompleteReceiver;

    // Stops progress polling once no download is pending.
    private BroadcastReceiver executorShutdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null checks cover a completion broadcast that arrives before any download has
            // created the scheduler. After shutdownNow, the next downloadBook sees isShutdown()
            // and builds a fresh executor.
            if (scheduler != null && downloadCompleteReceiver != null) {
                if (downloadCompleteReceiver.size() == 0) {
                    scheduler.shutdownNow();
                }
            }
        }
    };

    /**
     * Passed to PurchaseVerifier.verify together with each purchase's JSON and signature.
     */
    private String billingPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * The only product id requested. The same literal is matched in onSkuDetailsLoaded,
     * onPurchasesUpdated and handleRemoveAdsPurchase, so all four places must change together.
     */
    private List<String> skuList = Arrays.asList("remove_ads");

    /**
     * The activity is passed as both of the first two arguments. It implements
     * BillingClientManager.BillingListener, which is the interface its onSkuDetailsLoaded,
     * onPurchasesUpdated and onPurchaseVerified implement.
     */
    private void initBillingClient() {
        billingManager = new BillingClientManager(
                this,
                this,
                skuList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only obtains the singleton; the returned instance is not kept.
        FirebaseRemoteConfig.getInstance();

        binding = getBinding();
        viewModel.setView(this);
        // The cast requires R.id.navHost to be a NavHostFragment. The field is used later by
        // onNewIntent, getNavController and onSupportNavigateUp.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost);
        NavigationUI.setupWithNavController(binding.bottomNavigation, navHostFragment.getNavController());
        // Billing is set up before showAdsIfNeeded, whose purchase-prompt callback ends in
        // launchPurchaseFlow and so in billingManager.
        initBillingClient();
        bannerAdManager.showBanner(binding.container);
        interstitialAdManager.loadIfEnabled();
        nativeAdManager.loadNative();

        showAdsIfNeeded();

        FcmTopics.subscribe();

        // A failure here is logged instead of aborting the rest of onCreate.
        try {
            AlarmHourTracker.trackAndSetAlarm(this);
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex);
        }
        ReminderManager.getInstance(this).setAlarmOnAppOpen();
        ReminderManager.getInstance(this).setReadingAlarmOnAppOpen();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadCompleteReceiver = new DownloadReceiver();
        // Both receivers listen for the same ACTION_DOWNLOAD_COMPLETE action, and onDestroy
        // unregisters both.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(executorShutdownReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Runs the launching intent through the same routing as later intents, so a notification
        // that starts the activity still navigates. This needs navHostFragment, which is assigned
        // above.
        if (getIntent() != null) onNewIntent(getIntent());
    }

    private void startScheduler() {
        // The guard keeps at most one polling executor. Polling starts immediately and then
        // repeats 100 ms after each run finishes.
        if (scheduler == null || scheduler.isShutdown()) {
            LogUtils.logWarning("Create executor service");
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleWithFixedDelay(() -> pollDownloadProgress(), 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * When ads are not removed, the purchase prompt is tried first, and the rate prompt is shown
     * only if checkAndShowPrompt returns false. When ads are removed, only the rate prompt is
     * offered.
     */
    private void showAdsIfNeeded() {
        boolean adsRemoved = viewModel.getDataManager().isRemoveAds();
        if (!adsRemoved) {
            boolean success = PurchaseHelper.checkAndShowPrompt(
                    this,
                    () -> onDialogTrigger());
            if (!success) RateAppHelper.showRatePrompt(this);
        } else {
            RateAppHelper.showRatePrompt(this);
        }
    }

    /**
     * Each scheduler tick only starts a new thread that does the DownloadManager query, so the
     * scheduler thread itself never blocks on it.
     */
    private void pollDownloadProgress() {
        new Thread(() -> reportDownloadProgress()).start();
    }

    private void onDialogTrigger() {
        AnalyticsTracker.trackBuyItem("dialog_trigger");
        launchPurchaseFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nativeAdManager.destroy();
        bannerAdManager.destroy();
        interstitialAdManager.destroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; such an exception is logged here.
        try {
            if (downloadCompleteReceiver != null)
                unregisterReceiver(downloadCompleteReceiver);
            if (executorShutdownReceiver != null)
                unregisterReceiver(executorShutdownReceiver);
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex);
        }
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        RateAppHelper.onAppStart(this);
        PurchaseHelper.onAppLaunch(this);
    }

    /**
     * Queries DownloadManager for every id held by downloadCompleteReceiver and sends one progress
     * broadcast per row whose book is known. The broadcast carries type "progress", the Book, and
     * the percentage as a double. Any exception ends this poll without a broadcast, and the next
     * scheduler tick queries again.
     */
    private void reportDownloadProgress() {
        Cursor c;

        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadCompleteReceiver.getDownloadIds());
            c = downloadManager.query(query);

            c.moveToFirst();
            if (c.moveToFirst()) {
                do {
                    long bytesTotal = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    long bytesSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long downloadId = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));

                    // Rows whose total size is not yet known are skipped, which also keeps the
                    // division below from running with a zero divisor.
                    if (bytesTotal > 0) {
                        // For example, 250000 of 1000000 bytes gives 25.0.
                        double percent = (bytesSoFar * 100.0) / bytesTotal;

                        // Ids that downloadCompleteReceiver has no Book for produce no broadcast.
                        Book book = downloadCompleteReceiver.getBook(downloadId);
                        if (book != null) {
                            Intent intent = new Intent("com.obnorio.gutenberg.bookreader.INTENT_DOWNLOAD");
                            intent.putExtra("type", "progress");
                            intent.putExtra("book", book);
                            intent.putExtra("progress", percent);
                            sendBroadcast(intent);
                        }
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bd = intent.getExtras();

        // Intents without extras are ignored. If "type_notify" is absent, getInt returns 0, which
        // matches none of the branches.
        if (bd == null) return;

        Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

        int type = bd.getInt("type_notify");

        // Type 1000 carries only a book id string, which must parse as a decimal int. Navigation
        // is skipped when the detail screen already shows that id. Otherwise the detail screen is
        // opened with a Book that has only its id set.
        if (type == 1000) {
            String bookId = bd.getString("book_id");

            LogUtils.logInfo("Notification data " + bookId);

            if (bookId != null) {
                if (fragment instanceof BookDetailFragment) {
                    BookDetailFragment bookFragment = (BookDetailFragment) fragment;
                    if (bookFragment.getBookId() != Integer.parseInt(bookId)) {
                        Book book = new Book();
                        book.setId(Integer.parseInt(bookId));
                        BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment nextAction =
                                BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(book);
                        NavigationUtils.navigateWithController(
                                navHostFragment.getNavController(),
                                nextAction);
                    }
                } else {
                    Book book = new Book();
                    book.setId(Integer.parseInt(bookId));
                    BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment nextAction =
                            BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(book);
                    NavigationUtils.navigateWithController(
                            navHostFragment.getNavController(),
                            nextAction);
                }
            }
        } else if (type == 1002) {
            Handler handler = new Handler();
            handler.postDelayed(this::launchPurchaseFlow, 3000);
        } else if (type == 1003) {
            try {
                Book downloadBook = (Book) intent.getSerializableExtra("downloaded_book");
                AnalyticsTracker.trackOpenBook("notification", downloadBook.getTitle());
                if (fragment instanceof BookDetailFragment) {
                    BookDetailFragment bookFragment = (BookDetailFragment) fragment;
                    if (
                            bookFragment.getBookId() != downloadBook.getId()) {
                        BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment nextAction =
                                BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(downloadBook);
                        NavigationUtils.navigateWithController(
                                navHostFragment.getNavController(),
                                nextAction);
                    }
                } else {
                    BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment nextAction =
                            BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(downloadBook);
                    NavigationUtils.navigateWithController(
                            navHostFragment.getNavController(),
                            nextAction);
                }
            } catch (Exception ex) {
                AnalyticsTracker.logException(ex);
            }
        }
    }

    public void postAdAction(Runnable runnable) {
        // When the runnable runs is decided by the interstitial manager (after the ad closes).
        interstitialAdManager.showInterstitial(runnable);
    }

    public void showNativeAd(FrameLayout frameLayout) {
        // Fills the given frame through nativeAdManager.showNative.
        nativeAdManager.showNative(frameLayout);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainViewModel createViewModel() {
        // ViewModelProvider returns the instance already stored for this activity if there is one.
        // Otherwise it builds one through viewModelFactory.
        viewModel = new ViewModelProvider(this, viewModelFactory
        ).get(MainViewModel.class);

        return viewModel;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The NavController handles Up first; the base implementation runs only when the
        // NavController returns false.
        return navHostFragment.getNavController().navigateUp() || super.onSupportNavigateUp();
    }

    public void downloadBook(Book book) {
        // Books already tracked by downloadCompleteReceiver get a toast instead of a second
        // request.
        if (downloadCompleteReceiver.contains(book)) {
            Toast.makeText(this, "This book is downloading", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri = Uri.parse(ApiUrls.bookDownloadUrl(book.getId()));

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle("Book Downloading");
        request.setDescription("Downloading " + book.getTitle());
        request.setVisibleInDownloadsUi(true);

        // The book's directory is created before its file path is set as the download destination.
        BookFileUtils.createBookDirectory(this, book.getId());

        request.setDestinationUri(Uri.fromFile(new File(BookFileUtils.getBookFilePath(this, book.getId()))));

        // The id returned by enqueue is stored with the book so that progress polling can map
        // cursor rows back to the Book. startScheduler runs afterwards, so the first poll already
        // includes this id.
        long downloadId = downloadManager.enqueue(request);
        downloadCompleteReceiver.addDownload(book, downloadId);

        startScheduler();
    }

    public void launchPurchaseFlow() {
        AnalyticsTracker.trackBuyItem("start");
        try {
            // Until onSkuDetailsLoaded has stored the remove_ads details this is null, and nothing
            // is launched. Exceptions are logged rather than thrown to callers such as the delayed
            // handler.
            SkuDetails skuDetails = viewModel.getSkuDetails();
            if (skuDetails != null)
                billingManager.launchPurchaseFlow(skuDetails);
        } catch (Exception ex) {
            LogUtils.logInfo(ex.toString());
            AnalyticsTracker.logException(ex);
        }
    }

    public NavController getNavController() {
        return navHostFragment.getNavController();
    }

    @Override
    public void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailsHashMap) {
        // A null or empty map is ignored. Otherwise only the entry whose SKU equals "remove_ads",
        // ignoring case, reaches the view model.
        if (skuDetailsHashMap == null || skuDetailsHashMap.size() <= 0) return;
        for (String key : skuDetailsHashMap.keySet()) {
            SkuDetails skuDetails = skuDetailsHashMap.get(key);
            if (skuDetails != null && skuDetails.getSku().equalsIgnoreCase("remove_ads"))
                viewModel.updateSkuDetails(skuDetails);
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        MainViewModel vm = viewModel;
        // The flag is cleared before the list is checked. A null or empty list therefore leaves
        // ads enabled. For example, a list holding one remove_ads purchase with a bad signature
        // also ends with the flag false.
        vm.setAdsRemoved(false);
        if (purchases == null || purchases.size() == 0) return;
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getSku().trim().equalsIgnoreCase("remove_ads")
                    && PurchaseVerifier.verify(billingPublicKey, purchase.getOriginalJson(), purchase.getSignature())) {
                // The first verified remove_ads purchase sets the flag and stops the loop.
                // runOnUiThread moves the visibility change onto the main thread.
                viewModel.setAdsRemoved(true);
                runOnUiThread(() -> hideBannerAd());
                return;
            }
        }
    }

    @Override
    public void onPurchaseVerified(Purchase purchase) {
        // The signature is checked here against billingPublicKey, and only a pass reaches
        // handleRemoveAdsPurchase.
        boolean verifySuccess = PurchaseVerifier.verify(billingPublicKey, purchase.getOriginalJson(), purchase.getSignature());
        if (verifySuccess) {
            Toast.makeText(getApplicationContext(), "Purchase Successful", Toast.LENGTH_SHORT).show();
            handleRemoveAdsPurchase(purchase);
        } else {
            Toast.makeText(getApplicationContext(), "Purchase verification failed", Toast.LENGTH_SHORT).show();
        }
    }

    private void hideBannerAd() {
        binding.container.setVisibility(View.GONE);
    }

    private void hideBannerAdOnUi() {
        binding.container.setVisibility(View.GONE);
    }

    private void handleRemoveAdsPurchase(Purchase purchase) {
        // Purchases for any other SKU are ignored. For remove_ads, the flag is saved, a
        // "PURCHASE_CHANGE" broadcast with no extras is sent, and the banner container is hidden
        // on the main thread.
        if (purchase.getSku().trim().equalsIgnoreCase
                ("remove_ads")) {
            viewModel.setAdsRemoved(true);
            Intent intent = new Intent("PURCHASE_CHANGE");
            sendBroadcast(intent);
            AnalyticsTracker.trackBuyItem("success");
            runOnUiThread(() -> hideBannerAdOnUi());
            RateAppHelper.onPurchaseSuccess(this);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onBackPressed() {
        // Checks the back stack of the fragment manager returned by getFragmentManager and pops
        // one entry if it has any; otherwise the default back handling runs.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
