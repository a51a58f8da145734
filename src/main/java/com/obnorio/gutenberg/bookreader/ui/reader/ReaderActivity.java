package com.obnorio.gutenberg.bookreader.ui.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Chapter;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.DbAdapter;
import com.obnorio.gutenberg.bookreader.databinding.ReaderDrawerBinding;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightAdapter;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightItemViewModel;
import com.obnorio.gutenberg.bookreader.ui.base.BaseActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;
import com.obnorio.gutenberg.bookreader.view.tree.ChapterViewHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reader activity, hosts the reader navigation and the drawer with the
 * chapters tree and the highlights list.
 */
public class ReaderActivity extends BaseActivity<ReaderDrawerBinding, ReaderViewModel>
    implements EpubLoadListener, dagger.android.HasAndroidInjector, HighlightItemViewModel.HighlightClickListener {

  /**
   * ReaderActivity.applyNightMode stores the night-mode flag in nightMode, and the adapter and
   * chapter view holders read it from there.
   */
  private ReaderDrawerBinding binding;

  @Inject HighlightAdapter adapter;
  @Inject dagger.android.DispatchingAndroidInjector<Object> fragmentInjector;
  @Inject ViewModelProvider.Factory viewModelFactory;

  private ReaderViewModel viewModel;
  /**
   * drawerEnabled follows the last enterFullscreen or exitFullscreen call. It is false while
   * fullscreen and true otherwise.
   */
  private boolean drawerEnabled;
  /**
   * Set only by setupToolbar. It stays null until a toolbar is supplied, which is why
   * updateDrawerIcon checks for null.
   */
  private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
  private NavHostFragment navHostFragment;

  /**
   * We use a {@link BroadcastReceiver} in order to receive events
   * and update highlights list when they change.
   */
  private BroadcastReceiver highlightReceiver = new BroadcastReceiver() {

    // Any broadcast on the registered action reloads the whole highlight list. The intent's extras
    // are not read.
    @Override
    public void onReceive(Context context, Intent intent) {
      viewModel.loadHighlights();
    }
  };


  /**
   * Handle activity view intent in order to allow opening Epub Book
   * from external files by using this Activity and bypassing Library.
   *
   * @return true if the intent was handled
   */
  private boolean handleViewIntent() {
    Intent intent = getIntent();

    // We only intend to do the work if VIEW is intended
    if (intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_VIEW)) {
      return false;
    }

    String scheme = intent.getScheme();
    Uri data = intent.getData();
    // Only file URIs with a non-blank path are accepted. Other schemes return false, and
    // createViewModel then shows the error dialog.
    if (scheme != null && scheme.equals("file") && data != null) {
      String path = data.getPath();
      if (!StringUtils.isBlank(path)) {
        // Return book id inferred from path in case it match a book in library
        int bookId = BookFileUtils.getBookIdFromPath(path);
        viewModel.setBookPath(path); // also take note of path

        // Only a positive id counts as a library match. Zero or a negative value falls back to the
        // encoded path.
        if (bookId > 0) {
          // We have a bookId
          viewModel.setBookId(String.valueOf(bookId));
        } else {
          // Use the base64 encoded path as database id
          byte[] bookIdBytes = Base64.encode(path.getBytes(), Base64.DEFAULT);
          // Base64.DEFAULT wraps lines, so the id ends with a newline: "/a.epub" gives
          // "L2EuZXB1Yg==\n". Changing the flags changes the id that highlights are looked up by.
          viewModel.setBookId(new String(bookIdBytes));
        }

        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  /*
   * Get the height of the system navigation bar
   */
  private int getNavigationBarHeight(Context context, int orientation) {
    Resources resources = context.getResources();

    // Landscape uses its own dimen name. getIdentifier returns 0 when the platform defines none,
    // and the height is then 0.
    int id = resources.getIdentifier(
        orientation == Configuration.ORIENTATION_PORTRAIT ?
            "navigation_bar_height" :
            "navigation_bar_height_landscape",
        "dimen", "android");

    if (id > 0) {
      return resources.getDimensionPixelSize(id);
    }

    return 0;
  }

  /**
   * Initialize the database adapter and load the book.
   */
  private void loadBook() {
    // Reached only after both book id and path are set, either from the args or from a view
    // intent.
    DbAdapter.initialize(this);
    viewModel.loadDatabase();
  }

  private void setupViews() {
    // Register receiver in order to receive highlight events
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(highlightReceiver, new IntentFilter("highlight_broadcast_event"));

    // onDatabaseLoaded calls getView(), so the view must be set before a load completes.
    viewModel.setView(this);

    // Get navigation host fragment
    navHostFragment = (NavHostFragment) getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_reader);

    setupActionBarToggle();

    // Apply top margin for the Navigation view that will take care of the
    // system bar height and allow drawing a background color under it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) binding.navigationView.getLayoutParams();
      params.topMargin = getStatusBarHeight();
    }

    // Reset system UI visibility and drawer lock state
    enterFullscreen();
    // exitFullscreen runs last, so the reader starts with the bars visible, the drawer unlocked
    // and drawerEnabled true.
    exitFullscreen();

    // Apply read mode
    applyNightMode(viewModel.getConfig().isNightMode());


    adapter.setOnHighlightClickListener(this);
    binding.readerContent.highlightsList.setAdapter(adapter);
    // The night-mode flag is applied just above, so this line must stay after applyNightMode.
    adapter.setNightMode(viewModel.nightMode.get());
  }

  /**
   * Called on every epub load and every night-mode change. The view model's database must already
   * be set.
   */
  private void setupDrawer() {
    LinearLayout.LayoutParams params;

    //Apply margin at bottom for action bar height.
    try {
      params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT);


      int navigationBarHeight = getNavigationBarHeight(
          this,
          getResources().getConfiguration().orientation);

      params.setMargins(0, 0, 0, navigationBarHeight);

      // Any exception here leaves the content frame's existing layout params untouched.
      binding.readerContent.bottomPanel.setLayoutParams(params);
    } catch (Exception exception) {
      //There is no navigation bar so it doesn't have to consider
      // any margin
    }

    TreeNode root = TreeNode.root();
    AndroidTreeView treeView = new AndroidTreeView(this, root);

    root.addChildren(buildChapterTree(viewModel.getDatabase().chapters));
    treeView.setDefaultAnimation(true);
    treeView.setDefaultContainerStyle(com.obnorio.gutenberg.bookreader.R.style.TreeNodeStyleCustom);
    treeView.setDefaultViewHolder(ChapterViewHolder.class);
    // Removes the previous tree, so repeated calls replace it instead of stacking trees.
    binding.readerContent.container.removeAllViewsInLayout();
    binding.readerContent.container.addView(treeView.getView());

    treeView.setDefaultNodeClickListener((node, item) -> {
      onChapterSelected(node, item);
    });
  }

  /**
   * Group entries do nothing. Leaf entries close the drawer and act only when the current
   * destination is a PageReaderFragment.
   */
  private void onChapterSelected(TreeNode node, Object item) {
    ChapterViewHolder.ChapterItem chapter = (ChapterViewHolder.ChapterItem) item;
    if (!chapter.isGroup) {
      binding.drawerLayout.closeDrawer(GravityCompat.START);

      Fragment fragment = navHostFragment.getChildFragmentManager()
          .getPrimaryNavigationFragment();

      if (fragment instanceof PageReaderFragment) {
        AnalyticsTracker.trackGoToChapter("drawer", chapter.name);
        ((PageReaderFragment) fragment).goToChapter(chapter.href);
      }
    }
  }

  private void onErrorDialogOk(DialogInterface dialog, int which) {
    finish();
  }

  /**
   * Build a list of tree nodes using recursion (uses internally).
   *
   * @param chapters The chapters to create the tree
   * @return The list of tree nodes representing the chapters tree
   */
  private List<TreeNode> buildChapterTree(List<Chapter> chapters) {

    ArrayList<TreeNode> nodes = new ArrayList<>();
    // An empty chapter list yields an empty node list. The recursion goes as deep as the deepest
    // group nesting.
    for (int i = 0; i < chapters.size(); i++) {
      Chapter chapter = chapters.get(i);
      ChapterViewHolder.ChapterItem item = new ChapterViewHolder.ChapterItem(
          chapter.getName(), chapter.isGroup(), chapter.getHref());

      TreeNode root = new TreeNode(item);
      // Each holder captures the night-mode flag at build time, so setNightMode has to rebuild the
      // tree.
      root.setViewHolder(new ChapterViewHolder(this, viewModel.nightMode.get()));
      nodes.add(root);

      if (chapter.isGroup()) {
        // nodes.get(i) is the node just added, because exactly one node is added per chapter, in
        // order.
        nodes.get(i).addChildren(buildChapterTree(chapter.getChildrens()));
      }
    }

    return nodes;
  }

  /**
   * Used to update nightMode config
   */
  private void applyNightMode(boolean nightMode) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();

      // draw the system bar background so the status bar color applies
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      window.setStatusBarColor(getResources()
          .getColor(nightMode ? R.color.bg_night_mode : R.color.status_bar_day_mode));
    }

    // The highlight adapter and chapter view holders read the night-mode flag from nightMode.
    viewModel.nightMode.set(nightMode);
  }

  /**
   * Attach a drawer toggle to the drawer layout.
   */
  private void setupActionBarToggle() {

    // This toggle is not stored in drawerToggle, so updateDrawerIcon never tints it.
    androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, binding.drawerLayout,
        com.obnorio.gutenberg.bookreader.R.string.nav_app_bar_open_drawer_description,
        com.obnorio.gutenberg.bookreader.R.string.nav_app_bar_navigate_up_description);

    binding.drawerLayout.addDrawerListener(toggle);
    toggle.syncState();
  }

  private void showErrorDialog() {
    AnalyticsTracker.trackReadError();

    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    builder.setTitle("Error");
    builder.setMessage("There is an error occur. Try again later");
    // The OK action finishes the activity.
    builder.setPositiveButton("OK", this::onErrorDialogOk);
    builder.setCancelable(false);
    builder.show();
  }

  private void unregisterHighlightReceiver() {
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(highlightReceiver);
  }

  /**
   * Let the navigation host handle up navigation first, then fall back
   * to the default handling.
   */
  @Override
  public boolean onSupportNavigateUp() {
    return navHostFragment.getNavController()
        .navigateUp() || super.onSupportNavigateUp();
  }

  /**
   * Set drawer lock mode to either  DrawerLayout#LOCK_MODE_LOCKED_CLOSED
   * or DrawerLayout#LOCK_MODE_UNLOCKED.
   *
   * @param locked true to lock the drawer, false otherwise
   */
  public void setDrawerLocked(boolean locked) {
    // Unlike enterFullscreen and exitFullscreen, this leaves drawerEnabled unchanged.
    binding.drawerLayout.setDrawerLockMode(locked ?
        androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED :
        androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
  }

  public EpubDatabase getEpubDatabase() {
    return this.viewModel.getDatabase();
  }

  /**
   * Navigate to highlight when a highlight in the list is clicked.
   *
   * @param highlight The selected highlight item
   */
  @Override public void onHighlightClick(HighlightImpl highlight) {
    AnalyticsTracker.trackGoToHighlightItem(highlight.getContent());
    binding.drawerLayout.closeDrawer(GravityCompat.START);

    Fragment fragment = navHostFragment.getChildFragmentManager()
        .getPrimaryNavigationFragment();

    if (fragment instanceof PageReaderFragment) {
      ((PageReaderFragment) fragment).scrollToHighlight(highlight);
    }
  }

  public int getStatusBarHeight() {
    int result = 0;
    int resourceId = this.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");

    // getIdentifier returns 0 when the dimen is missing, so the height stays 0.
    if (resourceId > 0) {
      result = this.getResources()
          .getDimensionPixelSize(resourceId);
    }

    return result;
  }

  @Override public ReaderViewModel createViewModel() {
    // Init view model
    viewModel = new ViewModelProvider(this, viewModelFactory)
        .get(ReaderViewModel.class);

    // Reads can be triggered by two ways, either through Nav Args
    // or by a view intent.
    Bundle extras =  getIntent().getExtras();
    // The "bookId" key selects the args path. fromBundle then also requires "path" and throws
    // IllegalArgumentException if it is missing or null.
    if (extras != null && extras.containsKey("bookId")) {
      ReaderActivityArgs args = ReaderActivityArgs.fromBundle(extras);
      viewModel.setBookPath(args.getPath());
      viewModel.setBookId(String.valueOf(args.getBookId()));
    } else if (!handleViewIntent()) {
      // Neither arguments nor a usable intent
      showErrorDialog();
      // Returns without tracking or loading anything, and the dialog's OK closes the reader.
      return viewModel;
    }

    AnalyticsTracker.trackStartRead(viewModel.getBookId());

    // Without permission, loading waits for onRequestPermissionsResult with request code 1001.
    if (AppUtils.hasStoragePermissions(this)) {
      // Open book.
      loadBook();
    } else {
      // Request storage permissions if not available
      AppUtils.requestStoragePermission(this, 1001);
    }

    return viewModel;
  }

  public void enterFullscreen() {
    int uiOptions =
        View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LOW_PROFILE;

    // Set the content to appear under the system bars so that the
    // content doesn't resize when the system bars hide and show.
    getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    // Disallow the user to open drawer using gesture
    binding.drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerEnabled = false;
  }

  public boolean isDrawerEnabled() {
    return drawerEnabled;
  }

  @Override public void onEpubLoaded(EpubDatabase database) {
    // Must be stored before setupDrawer, which reads the chapters from the view model's database.
    viewModel.setDatabase(database);

    // Build and setup drawer
    setupDrawer();

    Fragment fragment = navHostFragment
        .getChildFragmentManager().getPrimaryNavigationFragment();
    if (fragment instanceof PageReaderFragment) {
      ((PageReaderFragment) fragment)
          .onBookLoaded(viewModel.getBookId(), database);
    }

    // Highlights are loaded only after the drawer has been built.
    viewModel.loadHighlights();
  }

  @Override public dagger.android.AndroidInjector<Object> androidInjector() {
    return fragmentInjector;
  }

  @Override public int getBindingVariable() {
    return 1;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_reader;
  }

  @Override
  public void onBackPressed() {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // binding must be assigned before setupViews, which uses it throughout.
    binding = getBinding();

    setupViews();
  }

  @Override
  protected void onDestroy() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();

      // draw the system bar background so the status bar color applies
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      window
          .setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    // Pairs with the registration in setupViews. Without it, the LocalBroadcastManager keeps a
    // receiver that references this activity.
    unregisterHighlightReceiver();

    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 1001 matches the request made in createViewModel. If permission is denied, the reader
    // closes.
    if (requestCode == 1001) {
      if (AppUtils.hasStoragePermissions(this)) {
        // Permission is granted
        loadBook();
      } else {
        // Close Reader since permission was not granted
        finish();
      }
    }
  }

  /**
   * Rebuilds the drawer tree because chapter view holders capture the flag only when they are
   * built.
   */
  public void setNightMode(boolean nightMode) {
    applyNightMode(nightMode);
    adapter.setNightMode(nightMode);
    // Build and setup drawer
    setupDrawer();
  }

  /**
   * Tint the drawer toggle icon, if a toolbar toggle was set up.
   */
  public void updateDrawerIcon(int color) {
    if (drawerToggle != null) {
      DateFormats.tintDrawable(color, drawerToggle.getDrawerArrowDrawable());
    }
  }

  /**
   * A null toolbar leaves any earlier toggle in place.
   */
  public void setupToolbar(Toolbar toolbar) {
    if (toolbar != null) {

      drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, binding.drawerLayout,
          toolbar, R.string.navigation_drawer_open,
          R.string.navigation_drawer_close);

      binding.drawerLayout.addDrawerListener(drawerToggle);
      drawerToggle.syncState();

      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();

      // Pushes the toolbar below the status bar, since the window lays content out under the
      // system bars.
      params.topMargin = getStatusBarHeight();
    }
  }

  public void exitFullscreen() {
    int uiOptions =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
    getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    // Allow the user to open drawer using gesture
    binding.drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
    drawerEnabled = true;
  }
}
