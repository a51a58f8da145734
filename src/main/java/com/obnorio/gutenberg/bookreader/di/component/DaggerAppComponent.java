/*
 * Builds the dependency graph for the reading app in three layers: a root component that caches
 * app-wide services, one subcomponent per activity, and a short-lived subcomponent per fragment or
 * dialog. The Builder takes the Application and makes an AppModule, and the constructor wires the
 * root providers in dependency order. inject(MyApp) then gives the app a dispatcher keyed by
 * activity class. Each activity subcomponent builds its own class-keyed map of child factories, so
 * a fragment or dialog is injected through the map of whichever activity's dispatcher handles it.
 * Every screen's view model gets the one cached Repository plus a scheduler provider from
 * AppModule, and nothing below the root is cached.
 */
package com.obnorio.gutenberg.bookreader.di.component;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.obnorio.gutenberg.bookreader.MyApp;
import com.obnorio.gutenberg.bookreader.MyAppInjection;
import com.obnorio.gutenberg.bookreader.data.local.db.AppDatabase;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSourceImpl;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSourceImpl_Factory;
import com.obnorio.gutenberg.bookreader.component.MainActivitySubcomponent;
import com.obnorio.gutenberg.bookreader.component.ReaderActivitySubcomponent;
import com.obnorio.gutenberg.bookreader.di.module.AppModule;
import com.obnorio.gutenberg.bookreader.di.module.ProvideApiServiceFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideAppDatabaseFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideAppPreferencesFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideBookLocalDataSourceFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideContextFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideDatabaseNameFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideEpubRepositoryFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideGsonFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvidePreferenceNameFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideRepositoryFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideSchedulerProviderFactory;
import com.obnorio.gutenberg.bookreader.di.module.ProvideUserSessionFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImpl;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImplFactory;
import com.obnorio.gutenberg.bookreader.api.ApiHeaders;
import com.obnorio.gutenberg.bookreader.api.ApiHeadersFactory;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.api.GutenbergApiFactory;
import com.obnorio.gutenberg.bookreader.api.GutenbergApiImpl;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.epub.EpubRepositoryFactory;
import com.obnorio.gutenberg.bookreader.epub.EpubRepositoryImpl;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStore;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStoreFactory;
import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;
import com.obnorio.gutenberg.bookreader.reader.adapter.EpubPagerAdapter;
import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewFragment;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewFragmentInjector;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewModule;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailComponent;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailModule;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailModule_ProvideAuthorDetailViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailViewModel;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorFragment;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorModule;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorModule_ProvideAuthorViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorViewModel;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragment;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentModule;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentViewModel;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailModule;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailModule_ProvideBookDetailViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailModule_ProvideItemListFactory;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailModule_ProvideListAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragment;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentMembersInjector;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentPagerAdapter;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.home.HomeModule;
import com.obnorio.gutenberg.bookreader.ui.home.HomeModulePresenterProvider;
import com.obnorio.gutenberg.bookreader.ui.home.HomeModuleTabAdapterProvider;
import com.obnorio.gutenberg.bookreader.ui.home.HomeModuleViewModelFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.home.HomePresenter;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.BookAdapterProvider;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookFragment;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookFragment_Injector;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookModule;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedViewModelProvider;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookModule_ProvideCategoryAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.ViewModelFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryFragment;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryFragment_Injector;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryModule;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryModule_ProvideCategoryAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryViewModel;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryFragment;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryModule;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryViewModel;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragment;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragmentMembersInjector;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryModule;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryViewModel;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryViewModelFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryViewModelProvider;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialog;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialogMembersInjector;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialogSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.login.LoginModule;
import com.obnorio.gutenberg.bookreader.ui.login.LoginViewModel;
import com.obnorio.gutenberg.bookreader.ui.login.LoginViewModelFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.login.LoginViewModelProvider;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.main.MainModule;
import com.obnorio.gutenberg.bookreader.ui.main.MainModuleProvideAdManagerFactory;
import com.obnorio.gutenberg.bookreader.ui.main.MainModuleProvideAppPreferencesFactory;
import com.obnorio.gutenberg.bookreader.ui.main.MainModuleProvideAppSettingsFactory;
import com.obnorio.gutenberg.bookreader.ui.main.MainModuleProvideMainViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.main.MainModuleProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.main.MainViewModel;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailFragmentMembersInjector;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailModule;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailViewModel;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataDialog;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataDialogMembersInjector;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataAdapterProvider;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataModule;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModelFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModelProvider;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileFragment;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileModule;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModelProvider;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderModule;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderModule_ProvideViewModelProviderFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationComponent;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationModule;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationModule_ProvideConfigurationViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryComponent;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryModule;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryModule_ProvideDictionaryViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageModule;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderMemberInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderModule;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderModule_ProvidePresenterFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentModule;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentModule_ProvideSearchResultAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentModule_ProvideSearchViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechDialogComponent;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechInjector;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechModule;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogComponent;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogFragment;
import com.obnorio.gutenberg.bookreader.ui.report.ReportFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.report.ReportInjector;
import com.obnorio.gutenberg.bookreader.ui.report.ReportModule;
import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModel;
import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailComponent;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailFragment_MembersInjector;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailModule;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailModule_ProvideAdapterFactory;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailModule_ProvideViewModelFactory;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailModule_ProvideViewModelFactoryFactory;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailViewModel;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewFragment;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewFragmentInjector;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewFragmentSubcomponent;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewFactoryProvider;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewModule;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewViewModel;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewViewModelFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root implementation of AppComponent. Its provider fields are assigned once, during construction,
 * and the inner subcomponents read them later through DaggerAppComponent.this. That is how every
 * screen in both activities receives the same cached Repository, Context and other app-wide
 * objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Registered in the app-level activity map and again in each activity subcomponent's own map, so
   * one provider object serves all three dispatchers. Each get() returns a new factory.
   */
  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentBuilder;

  private Provider<ReaderActivitySubcomponent.Factory> readerActivitySubcomponentBuilder;

  /**
   * Cached Context from AppModule. The database, the preferences store, the EPUB repository,
   * RepositoryImpl and the three MainActivity ad managers all read it.
   */
  private Provider<Context> context;

  /**
   * Holds the Application given to the Builder. InstanceFactory returns that same object on every
   * get(), so it needs no DoubleCheck wrapper.
   */
  private Provider<Application> application;

  /**
   * Not wrapped in DoubleCheck. In this file its only reader is the appDatabase factory, and
   * appDatabase is cached, so the name feeds a single database instance.
   */
  private Provider<String> databaseName;

  /**
   * Cached database built from databaseName and context. BookLocalDataSourceImpl is its only
   * consumer in this file.
   */
  private Provider<AppDatabase> appDatabase;

  /**
   * The concrete local store, cached on its own. AppModule then exposes it as the interface-typed
   * bookLocalDataSource below, which has its own DoubleCheck.
   */
  private Provider<BookLocalDataSourceImpl> bookLocalDataSourceImpl;

  /**
   * Interface view of the local store, produced by AppModule from bookLocalDataSourceImpl.
   * RepositoryImpl receives this provider, not the concrete one.
   */
  private Provider<BookLocalDataSource> bookLocalDataSource;

  /**
   * Not cached. Its only reader is sharedPreferencesStore, together with context.
   */
  private Provider<String> preferenceName;

  /**
   * Left unwrapped by DoubleCheck. Its one reader in this file is the cached appPreferences
   * provider, so each store value passes through a cached layer before use.
   */
  private Provider<SharedPreferencesStore> sharedPreferencesStore;

  /**
   * Cached preferences object that sits at two points in the graph: it feeds userSession for the
   * network chain and goes directly into RepositoryImpl.
   */
  private Provider<AppPreferences> appPreferences;

  /**
   * Session object derived from appPreferences and cached. apiHeaders is built on top of it.
   */
  private Provider<ApiHeaders.UserSession> userSession;

  private Provider<ApiHeaders> apiHeaders;

  /**
   * Concrete API client built from the cached headers. AppModule turns it into the ApiService type
   * held in apiService.
   */
  private Provider<GutenbergApiImpl> gutenbergApi;

  private Provider<ApiService> apiService;

  /**
   * Single cached Gson from AppModule. In this file only RepositoryImpl receives it.
   */
  private Provider<Gson> gson;

  /**
   * Concrete EPUB repository built from context alone. AppModule exposes it through the
   * EpubRepository type held next.
   */
  private Provider<EpubRepositoryImpl> epubRepositoryImpl;

  private Provider<EpubRepository> epubRepository;

  private Provider<RepositoryImpl> repositoryImpl;

  /**
   * The Repository that every view model in this file receives. Because it is cached, all screens
   * under both activities share one instance for the life of this component.
   */
  private Provider<Repository> repository;

  /**
   * Kept for calls made after construction. Every view model method passes it to
   * ProvideSchedulerProviderFactory.provideSchedulerProvider, which is called afresh each time and
   * not cached in this class.
   */
  private final AppModule appModule;

  /**
   * Entry point for callers. The returned Builder must receive an Application before build(), or
   * build() throws.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Creates a new dispatcher on each call from the two-entry activity map. The empty second map
   * means no string-keyed factories exist, so dagger.android can only match an instance by its
   * runtime class. Any activity class other than MainActivity and ReaderActivity therefore cannot
   * be dispatched through it.
   */
  private DispatchingAndroidInjector<Object> createActivityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(createActivityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Maps each activity class to the provider set in initialize. The two raw casts let a Provider
   * of a specific subcomponent factory be stored under the map's wider
   * Provider<AndroidInjector.Factory<?>> value type. The cast is unchecked, so it depends on each
   * factory being usable as the injector factory for its key. The map is sized for exactly the two
   * put calls that follow.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createActivityInjectorMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(MainActivity.class, (Provider) (Provider) mainActivitySubcomponentBuilder).put(ReaderActivity.class, (Provider) (Provider) readerActivitySubcomponentBuilder).build();
  }

  // Wires the application-wide providers; most are cached via DoubleCheck.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // Not cached. Each get() creates a new MainActivitySubcomponentFactoryImpl, which holds no
    // fields of its own beyond its tie to this component.
    this.mainActivitySubcomponentBuilder = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactoryImpl();
      }
    };
    // Same pattern for ReaderActivity: a fresh factory per get(), with nothing stored between
    // calls.
    this.readerActivitySubcomponentBuilder = new Provider<ReaderActivitySubcomponent.Factory>() {
      @Override
      public ReaderActivitySubcomponent.Factory get() {
        return new ReaderActivitySubcomponentFactoryImpl();
      }
    };
    // Assigns application inside the argument list, then wraps ProvideContextFactory so the
    // Context is built once. context must be set before the lines below run, because they pass
    // this.context into their factories when those factories are created. A field that is still
    // null at that moment would be handed on as null.
    this.context = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam, this.application = InstanceFactory.create(applicationParam)));
    // Java evaluates the nested assignments from the inside out. So databaseName is set first,
    // then appDatabase from (databaseName, context), then the cached BookLocalDataSourceImpl built
    // on the database, and last bookLocalDataSource from AppModule. Each field therefore holds its
    // provider before the factory that receives it is created.
    this.bookLocalDataSource = DoubleCheck.provider(ProvideBookLocalDataSourceFactory.create(appModuleParam, this.bookLocalDataSourceImpl = DoubleCheck.provider(BookLocalDataSourceImpl_Factory.create(this.appDatabase = DoubleCheck.provider(ProvideAppDatabaseFactory.create(appModuleParam, this.databaseName = ProvideDatabaseNameFactory.create(appModuleParam), this.context))))));
    // Kept on its own line so it is assigned before the next statement passes it, with context, to
    // SharedPreferencesStoreFactory.
    this.preferenceName = ProvidePreferenceNameFactory.create(appModuleParam);
    // Builds the network chain from the inside out: sharedPreferencesStore, appPreferences,
    // userSession, apiHeaders, gutenbergApi, then apiService. Every link except the store is
    // cached, so the first apiService.get() resolves the chain once and later calls return the
    // stored instance. appPreferences is assigned here because RepositoryImpl also needs it below.
    this.apiService = DoubleCheck.provider(ProvideApiServiceFactory.create(appModuleParam, this.gutenbergApi = DoubleCheck.provider(GutenbergApiFactory.create(this.apiHeaders = DoubleCheck.provider(ApiHeadersFactory.create(this.userSession = DoubleCheck.provider(ProvideUserSessionFactory.create(appModuleParam, this.appPreferences = DoubleCheck.provider(ProvideAppPreferencesFactory.create(appModuleParam, this.sharedPreferencesStore = SharedPreferencesStoreFactory.create(this.context, this.preferenceName)))))))))));
    // Independent of the other providers, so it could sit anywhere before the repository line. It
    // must stay above that line because RepositoryImpl reads this.gson.
    this.gson = DoubleCheck.provider(ProvideGsonFactory.create(appModuleParam));
    // The concrete EPUB repository and its interface-typed wrapper are cached separately,
    // mirroring the local data source pair on the earlier line.
    this.epubRepository = DoubleCheck.provider(ProvideEpubRepositoryFactory.create(appModuleParam, this.epubRepositoryImpl = DoubleCheck.provider(EpubRepositoryFactory.create(this.context))));
    // Assigned last because RepositoryImpl needs six providers set above: context,
    // bookLocalDataSource, appPreferences, apiService, gson and epubRepository. Moving this
    // statement earlier would pass null for any of them not yet assigned.
    this.repository = DoubleCheck.provider(ProvideRepositoryFactory.create(appModuleParam, this.repositoryImpl = DoubleCheck.provider(RepositoryImplFactory.create(this.context, this.bookLocalDataSource, this.appPreferences, this.apiService, this.gson, this.epubRepository))));
  }

  /**
   * Gives the application a fresh activity dispatcher. In this file, this is the only place
   * anything is stored on MyApp.
   */
  private MyApp injectMyApp(MyApp instance) {
    MyAppInjection.setDispatchingInjector(instance, createActivityInjector());
    return instance;
  }

  @Override
  public void inject(MyApp app) {
    // In this file, the app-level dispatcher is installed only through this call.
    injectMyApp(app);
  }

  /**
   * appModule is stored before initialize runs. initialize itself uses only its parameter, while
   * the subcomponents read the field later when they build view models.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, applicationParam);
  }

  /**
   * Each create call makes a new MainModule and a new subcomponent for the given activity. A null
   * activity fails checkNotNull with a NullPointerException before anything is built.
   */
  private final class MainActivitySubcomponentFactoryImpl implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(new MainModule(), instance);
    }
  }

  /**
   * A ReaderActivity gets a fresh ReaderModule per create call, with the same null check as above.
   */
  private final class ReaderActivitySubcomponentFactoryImpl implements ReaderActivitySubcomponent.Factory {
    @Override
    public ReaderActivitySubcomponent create(ReaderActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReaderActivitySubcomponentImpl(new ReaderModule(), instance);
    }
  }

  /**
   * Scope for one MainActivity. Its seventeen child-factory providers are set once in initialize
   * and reused by every dispatcher that androidInjector() builds. So fragments injected through
   * MainActivity or through HomeFragment's child injector draw from the same set of builders.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder> homeFragmentSubcomponentBuilder;

    private Provider<FeedBookSubcomponent.Builder> feedBookSubcomponentBuilder;

    private Provider<MainCategoryFragmentSubcomponent.Builder> mainCategoryFragmentSubcomponentBuilder;

    private Provider<SubCategoryDetailComponent.Factory> subCategoryDetailComponentBuilder;

    private Provider<BookFragmentSubcomponent.Builder> bookFragmentSubcomponentBuilder;

    private Provider<BookDetailSubcomponent.Builder> bookDetailSubcomponentBuilder;

    private Provider<WriteReviewFragmentSubcomponent.Factory> writeReviewFragmentSubcomponentBuilder;

    private Provider<AllReviewFragmentSubcomponent.Builder> allReviewFragmentSubcomponentBuilder;

    private Provider<LibraryFragmentSubcomponent.Builder> libraryFragmentSubcomponentBuilder;

    private Provider<MainCategoryDetailFragmentSubcomponent.Builder> mainCategoryDetailFragmentSubcomponentBuilder;

    private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilder;

    private Provider<AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder> authorFragmentSubcomponentBuilder;

    private Provider<AuthorDetailComponent.Builder> authorDetailComponentBuilder;

    private Provider<MoreDataSubcomponent.Factory> moreDataSubcomponentBuilder;

    private Provider<LoginDialogSubcomponent.Builder> loginDialogSubcomponentBuilder;

    private Provider<TabLibraryFragmentSubcomponent.Builder> tabLibraryFragmentSubcomponentBuilder;

    private Provider<ReportDialogComponent.Builder> reportDialogComponentBuilder;

    /**
     * Created per activity by the factory. It is shared by mainViewModel, viewModelFactory and the
     * three ad-manager methods, and never by the child subcomponents, which each get their own
     * module.
     */
    private final MainModule mainModule;

    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModuleParam, final MainActivity instanceParam) {
      this.homeFragmentSubcomponentBuilder = new Provider<HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder>() {
        @Override
        public HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder get() {
          // Each get() returns a new factory object. Like all the child factories here, it keeps
          // no state, so the lack of caching changes nothing.
          return new HomeFragmentSubcomponentFactoryImpl();
        }
      };
      this.feedBookSubcomponentBuilder = new Provider<FeedBookSubcomponent.Builder>() {
        @Override
        public FeedBookSubcomponent.Builder get() {
          return new FeedBookSubcomponentFactoryImpl();
        }
      };
      this.mainCategoryFragmentSubcomponentBuilder = new Provider<MainCategoryFragmentSubcomponent.Builder>() {
        @Override
        public MainCategoryFragmentSubcomponent.Builder get() {
          return new MainCategoryFragmentSubcomponentFactoryImpl();
        }
      };
      this.subCategoryDetailComponentBuilder = new Provider<SubCategoryDetailComponent.Factory>() {
        @Override
        public SubCategoryDetailComponent.Factory get() {
          return new SubCategoryDetailComponentFactoryImpl();
        }
      };
      this.bookFragmentSubcomponentBuilder = new Provider<BookFragmentSubcomponent.Builder>() {
        @Override
        public BookFragmentSubcomponent.Builder get() {
          return new BookFragmentSubcomponentFactoryImpl();
        }
      };
      this.bookDetailSubcomponentBuilder = new Provider<BookDetailSubcomponent.Builder>() {
        @Override
        public BookDetailSubcomponent.Builder get() {
          return new BookDetailSubcomponentFactoryImpl();
        }
      };
      this.writeReviewFragmentSubcomponentBuilder = new Provider<WriteReviewFragmentSubcomponent.Factory>() {
        @Override
        public WriteReviewFragmentSubcomponent.Factory get() {
          return new WriteReviewFragmentSubcomponentFactoryImpl();
        }
      };
      this.allReviewFragmentSubcomponentBuilder = new Provider<AllReviewFragmentSubcomponent.Builder>() {
        @Override
        public AllReviewFragmentSubcomponent.Builder get() {
          return new AllReviewFragmentSubcomponentFactoryImpl();
        }
      };
      this.libraryFragmentSubcomponentBuilder = new Provider<LibraryFragmentSubcomponent.Builder>() {
        @Override
        public LibraryFragmentSubcomponent.Builder get() {
          return new LibraryFragmentSubcomponentFactoryImpl();
        }
      };
      this.mainCategoryDetailFragmentSubcomponentBuilder = new Provider<MainCategoryDetailFragmentSubcomponent.Builder>() {
        @Override
        public MainCategoryDetailFragmentSubcomponent.Builder get() {
          return new MainCategoryDetailFragmentSubcomponentFactoryImpl();
        }
      };
      this.profileFragmentSubcomponentBuilder = new Provider<ProfileFragmentSubcomponent.Builder>() {
        @Override
        public ProfileFragmentSubcomponent.Builder get() {
          return new ProfileFragmentSubcomponentFactoryImpl();
        }
      };
      this.authorFragmentSubcomponentBuilder = new Provider<AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder>() {
        @Override
        public AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder get() {
          return new AuthorFragmentSubcomponentFactoryImpl();
        }
      };
      this.authorDetailComponentBuilder = new Provider<AuthorDetailComponent.Builder>() {
        @Override
        public AuthorDetailComponent.Builder get() {
          return new AuthorDetailComponentFactoryImpl();
        }
      };
      this.moreDataSubcomponentBuilder = new Provider<MoreDataSubcomponent.Factory>() {
        @Override
        public MoreDataSubcomponent.Factory get() {
          return new MoreDataSubcomponentFactoryImpl();
        }
      };
      this.loginDialogSubcomponentBuilder = new Provider<LoginDialogSubcomponent.Builder>() {
        @Override
        public LoginDialogSubcomponent.Builder get() {
          return new LoginDialogSubcomponentFactoryImpl();
        }
      };
      this.tabLibraryFragmentSubcomponentBuilder = new Provider<TabLibraryFragmentSubcomponent.Builder>() {
        @Override
        public TabLibraryFragmentSubcomponent.Builder get() {
          return new TabLibraryFragmentSubcomponentFactoryImpl();
        }
      };
      // This is MainActivity's own ReportDialogSubcomponentFactoryImpl.
      // ReaderActivitySubcomponentImpl declares a separate class with the same name, and the
      // dispatcher that handles the dialog decides which one runs.
      this.reportDialogComponentBuilder = new Provider<ReportDialogComponent.Builder>() {
        @Override
        public ReportDialogComponent.Builder get() {
          return new ReportDialogSubcomponentFactoryImpl();
        }
      };
    }

    /**
     * Every value here is built by this call: a new dispatching injector, a new factory wrapping a
     * new MainViewModel, and three ad managers. The ad managers share the cached context and
     * repository.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // androidInjector() builds the nineteen-entry map, so fragments attached to this activity
      // resolve through this subcomponent's builders.
      MainActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      // viewModelFactory() first creates a MainViewModel from the shared Repository and a
      // scheduler provider, then wraps it in the factory injected here.
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The three ad managers are built in sequence. Each reads the cached context and repository,
      // so all three receive the same two objects.
      MainActivity_MembersInjector.injectBannerAdManager(instance, bannerAdManager());
      MainActivity_MembersInjector.injectInterstitialAdManager(instance, interstitialAdManager());
      MainActivity_MembersInjector.injectNativeAdManager(instance, nativeAdManager());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Builds a new dispatcher and map on every call. injectMainActivity and HomeFragment's child
     * injector each call it, so each gets its own dispatcher over the same providers.
     */
    private DispatchingAndroidInjector<Object> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    /**
     * Nineteen entries: the two activities, taken from the root component, plus the seventeen
     * providers of this subcomponent. A ReaderActivity-only fragment such as PageReaderFragment
     * has no key here, so it cannot be dispatched through this injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19).put(MainActivity.class, (Provider) (Provider) DaggerAppComponent.this.mainActivitySubcomponentBuilder).put(ReaderActivity.class, (Provider) (Provider) DaggerAppComponent.this.readerActivitySubcomponentBuilder).put(HomeFragment.class, (Provider) (Provider) homeFragmentSubcomponentBuilder).put(FeedBookFragment.class, (Provider) (Provider) feedBookSubcomponentBuilder).put(MainCategoryFragment.class, (Provider) (Provider) mainCategoryFragmentSubcomponentBuilder).put(SubCategoryDetailFragment.class, (Provider) (Provider) subCategoryDetailComponentBuilder).put(BookFragment.class, (Provider) (Provider) bookFragmentSubcomponentBuilder).put(BookDetailFragment.class, (Provider) (Provider) bookDetailSubcomponentBuilder).put(WriteReviewFragment.class, (Provider) (Provider) writeReviewFragmentSubcomponentBuilder).put(AllReviewFragment.class, (Provider) (Provider) allReviewFragmentSubcomponentBuilder).put(LibraryFragment.class, (Provider) (Provider) libraryFragmentSubcomponentBuilder).put(MainCategoryDetailFragment.class, (Provider) (Provider) mainCategoryDetailFragmentSubcomponentBuilder).put(ProfileFragment.class, (Provider) (Provider) profileFragmentSubcomponentBuilder).put(AuthorFragment.class, (Provider) (Provider) authorFragmentSubcomponentBuilder).put(AuthorDetailFragment.class, (Provider) (Provider) authorDetailComponentBuilder).put(MoreDataDialog.class, (Provider) (Provider) moreDataSubcomponentBuilder).put(LoginDialog.class, (Provider) (Provider) loginDialogSubcomponentBuilder).put(TabLibraryFragment.class, (Provider) (Provider) tabLibraryFragmentSubcomponentBuilder).put(ReportDialogFragment.class, (Provider) (Provider) reportDialogComponentBuilder).build();
    }

    /**
     * Combines the shared Repository with a scheduler provider obtained from appModule on this
     * call. The same pairing of repository and scheduler recurs in every view model method in this
     * file.
     */
    private MainViewModel mainViewModel() {
      return MainModuleProvideMainViewModelFactory.proxyProvideMainViewModel(mainModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
    }

    /**
     * The factory wraps the MainViewModel created in the same call. Calling this method twice
     * would produce two factories over two separate provider calls.
     */
    private ViewModelProvider.Factory viewModelFactory() {
      return MainModuleProvideViewModelFactoryFactory.proxyProvideViewModelFactory(mainModule, mainViewModel());
    }

    /**
     * Each ad manager comes from its own MainModule method, fed the cached context and repository.
     * This banner one is returned by proxyProvideAppPreferences, as the call shows.
     */
    private BannerAdManager bannerAdManager() {
      return MainModuleProvideAppPreferencesFactory.proxyProvideAppPreferences(mainModule, DaggerAppComponent.this.context.get(), DaggerAppComponent.this.repository.get());
    }

    /**
     * The interstitial manager is returned by proxyProvideAppSettings, with the same context and
     * repository inputs as the banner manager.
     */
    private InterstitialAdManager interstitialAdManager() {
      return MainModuleProvideAppSettingsFactory.proxyProvideAppSettings(mainModule, DaggerAppComponent.this.context.get(), DaggerAppComponent.this.repository.get());
    }

    /**
     * The native manager is returned by proxyProvideAdManager. The three manager methods are
     * otherwise identical in their inputs.
     */
    private NativeAdManager nativeAdManager() {
      return MainModuleProvideAdManagerFactory.proxyProvideAdManager(mainModule, DaggerAppComponent.this.context.get(), DaggerAppComponent.this.repository.get());
    }

    /**
     * mainModule is set before initialize, matching the root component's order. Member injection
     * happens later, when inject is called.
     */
    private MainActivitySubcomponentImpl(MainModule mainModuleParam, MainActivity instanceParam) {
      this.mainModule = mainModuleParam;
      initialize(mainModuleParam, instanceParam);
    }

    /**
     * The child factories below all share one shape. Each rejects a null instance with
     * checkNotNull, then builds a subcomponent with a fresh module of its own type, so no module
     * instance is shared between two fragments.
     */
    private final class HomeFragmentSubcomponentFactoryImpl implements HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder {
      @Override
      public HomeFragmentSubcomponent create(HomeFragment instance) {
        Preconditions.checkNotNull(instance);
        return new HomeFragmentSubcomponentImpl(new HomeModule(), instance);
      }
    }

    private final class FeedBookSubcomponentFactoryImpl implements FeedBookSubcomponent.Builder {
      @Override
      public FeedBookSubcomponent create(FeedBookFragment instance) {
        Preconditions.checkNotNull(instance);
        return new FeedBookSubcomponentImpl(new FeedBookModule(), instance);
      }
    }

    private final class MainCategoryFragmentSubcomponentFactoryImpl implements MainCategoryFragmentSubcomponent.Builder {
      @Override
      public MainCategoryFragmentSubcomponent create(MainCategoryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MainCategoryFragmentSubcomponentImpl(new MainCategoryModule(), instance);
      }
    }

    private final class SubCategoryDetailComponentFactoryImpl implements SubCategoryDetailComponent.Factory {
      @Override
      public SubCategoryDetailComponent create(SubCategoryDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SubCategoryDetailComponentImpl(new SubCategoryDetailModule(), instance);
      }
    }

    private final class BookFragmentSubcomponentFactoryImpl implements BookFragmentSubcomponent.Builder {
      @Override
      public BookFragmentSubcomponent create(BookFragment instance) {
        Preconditions.checkNotNull(instance);
        return new BookFragmentSubcomponentImpl(new BookFragmentModule(), instance);
      }
    }

    private final class BookDetailSubcomponentFactoryImpl implements BookDetailSubcomponent.Builder {
      @Override
      public BookDetailSubcomponent create(BookDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new BookDetailSubcomponentImpl(new BookDetailModule(), instance);
      }
    }

    private final class WriteReviewFragmentSubcomponentFactoryImpl implements WriteReviewFragmentSubcomponent.Factory {
      @Override
      public WriteReviewFragmentSubcomponent create(WriteReviewFragment instance) {
        Preconditions.checkNotNull(instance);
        return new WriteReviewFragmentSubcomponentImpl(new WriteReviewModule(), instance);
      }
    }

    private final class AllReviewFragmentSubcomponentFactoryImpl implements AllReviewFragmentSubcomponent.Builder {
      @Override
      public AllReviewFragmentSubcomponent create(AllReviewFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AllReviewFragmentSubcomponentImpl(new AllReviewModule(), instance);
      }
    }

    private final class LibraryFragmentSubcomponentFactoryImpl implements LibraryFragmentSubcomponent.Builder {
      @Override
      public LibraryFragmentSubcomponent create(LibraryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new LibraryFragmentSubcomponentImpl(new LibraryModule(), instance);
      }
    }

    private final class MainCategoryDetailFragmentSubcomponentFactoryImpl implements MainCategoryDetailFragmentSubcomponent.Builder {
      @Override
      public MainCategoryDetailFragmentSubcomponent create(MainCategoryDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MainCategoryDetailFragmentSubcomponentImpl(new MainCategoryDetailModule(), instance);
      }
    }

    private final class ProfileFragmentSubcomponentFactoryImpl implements ProfileFragmentSubcomponent.Builder {
      @Override
      public ProfileFragmentSubcomponent create(ProfileFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ProfileFragmentSubcomponentImpl(new ProfileModule(), instance);
      }
    }

    private final class AuthorFragmentSubcomponentFactoryImpl implements AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder {
      @Override
      public AuthorFragmentSubcomponent create(AuthorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AuthorFragmentSubcomponentImpl(new AuthorModule(), instance);
      }
    }

    private final class AuthorDetailComponentFactoryImpl implements AuthorDetailComponent.Builder {
      @Override
      public AuthorDetailComponent create(AuthorDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AuthorDetailComponentImpl(new AuthorDetailModule(), instance);
      }
    }

    private final class MoreDataSubcomponentFactoryImpl implements MoreDataSubcomponent.Factory {
      @Override
      public MoreDataSubcomponent create(MoreDataDialog instance) {
        Preconditions.checkNotNull(instance);
        return new MoreDataSubcomponentImpl(new MoreDataModule(), instance);
      }
    }

    private final class LoginDialogSubcomponentFactoryImpl implements LoginDialogSubcomponent.Builder {
      @Override
      public LoginDialogSubcomponent create(LoginDialog instance) {
        Preconditions.checkNotNull(instance);
        return new LoginDialogSubcomponentImpl(new LoginModule(), instance);
      }
    }

    private final class TabLibraryFragmentSubcomponentFactoryImpl implements TabLibraryFragmentSubcomponent.Builder {
      @Override
      public TabLibraryFragmentSubcomponent create(TabLibraryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new TabLibraryFragmentSubcomponentImpl(new TabLibraryModule(), instance);
      }
    }

    private final class ReportDialogSubcomponentFactoryImpl implements ReportDialogComponent.Builder {
      @Override
      public ReportDialogComponent create(ReportDialogFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ReportDialogSubcomponentImpl(new ReportModule(), instance);
      }
    }

    /**
     * Keeps the fragment itself because the tab pager adapter is built from it. Most other child
     * subcomponents keep only their module after construction.
     */
    private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
      private final HomeModule homeModule;

      private final HomeFragment homeFragment;

      /**
       * A new presenter call on each invocation. It takes the cached Repository and a scheduler
       * provider requested from appModule at that moment.
       */
      private HomePresenter homePresenter() {
        return HomeModulePresenterProvider.providePresenter(homeModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      /**
       * Built from the stored homeFragment, which is why the constructor keeps that reference.
       */
      private HomeFragmentPagerAdapter homeFragmentPagerAdapter() {
        return HomeModuleTabAdapterProvider.provideTabAdapter(homeModule, homeFragment);
      }

      /**
       * Wraps the presenter from its own homePresenter() call, not the one later set on the
       * presenter field.
       */
      private ViewModelProvider.Factory homeViewModelFactory() {
        return HomeModuleViewModelFactoryProvider.provideViewModelFactory(homeModule, homePresenter());
      }

      /**
       * homePresenter() runs twice per injection: once inside homeViewModelFactory() and once for
       * the presenter field. This class keeps no copy between the two calls, so whether the
       * factory and the field share an object is decided by HomeModulePresenterProvider.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragmentMembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
        HomeFragmentMembersInjector.injectPresenter(instance, homePresenter());
        HomeFragmentMembersInjector.injectPagerAdapter(instance, homeFragmentPagerAdapter());
        // The child injector is a new activity-level dispatcher. Any fragment dispatched through
        // it is looked up in the same nineteen-entry map as a top-level fragment of MainActivity.
        HomeFragmentMembersInjector.injectChildInjector(instance, MainActivitySubcomponentImpl.this.androidInjector());
        return instance;
      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }

      private HomeFragmentSubcomponentImpl(HomeModule homeModuleParam, HomeFragment homeFragmentParam) {
        this.homeModule = homeModuleParam;
        this.homeFragment = homeFragmentParam;
      }
    }

    /**
     * Builds the feed screen's category adapter, three book adapters and a view model factory, all
     * from one FeedBookModule instance.
     */
    private final class FeedBookSubcomponentImpl implements FeedBookSubcomponent {
      private final FeedBookModule feedBookModule;

      /**
       * Takes the shared Repository and a fresh scheduler provider from appModule, the same inputs
       * as the other screen view models.
       */
      private FeedBookViewModel feedBookViewModel() {
        return FeedViewModelProvider.provideFeedViewModel(feedBookModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      /**
       * viewModelFactory() makes its own feedBookViewModel() call, so each injection creates the
       * view model inside the factory exactly once.
       */
      private ViewModelProvider.Factory viewModelFactory() {
        return ViewModelFactoryProvider.provideViewModelFactory(feedBookModule, feedBookViewModel());
      }

      /**
       * The top, latest and recommend slots each take the result of their own provideBookAdapter
       * call on the same module, so the adapter provider runs three times per injection.
       */
      private FeedBookFragment injectFeedBookFragment(FeedBookFragment instance) {
        FeedBookFragment_Injector.injectCategoryAdapter(instance, FeedBookModule_ProvideCategoryAdapterFactory.provideCategoryAdapter(feedBookModule));
        FeedBookFragment_Injector.injectTopYesterdayAdapter(instance, BookAdapterProvider.provideBookAdapter(feedBookModule));
        FeedBookFragment_Injector.injectLatestAdapter(instance, BookAdapterProvider.provideBookAdapter(feedBookModule));
        FeedBookFragment_Injector.injectViewModelFactory(instance, viewModelFactory());
        FeedBookFragment_Injector.injectRecommendAdapter(instance, BookAdapterProvider.provideBookAdapter(feedBookModule));
        return instance;
      }

      @Override
      public void inject(FeedBookFragment fragment) {
        injectFeedBookFragment(fragment);
      }

      private FeedBookSubcomponentImpl(FeedBookModule feedBookModuleParam, FeedBookFragment feedBookFragmentParam) {
        // Only the module is stored. Nothing else in this subcomponent needs the fragment after
        // construction.
        this.feedBookModule = feedBookModuleParam;
      }
    }

    /**
     * Injects a category adapter and a view model factory, each built from this subcomponent's
     * MainCategoryModule.
     */
    private final class MainCategoryFragmentSubcomponentImpl implements MainCategoryFragmentSubcomponent {
      private final MainCategoryModule mainCategoryModule;

      /**
       * One view model per call, fed the shared Repository and a scheduler provider from
       * appModule.
       */
      private MainCategoryViewModel mainCategoryViewModel() {
        return MainCategoryModule_ProvideViewModelFactory.provideMainCategoryViewModel(mainCategoryModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return MainCategoryModule_ProvideViewModelFactoryFactory.proxyProvideViewModelFactory(mainCategoryModule, mainCategoryViewModel());
      }

      private MainCategoryFragment injectMainCategoryFragment(MainCategoryFragment instance) {
        // The category adapter is injected before the factory. Each value comes from a separate
        // module call, so nothing here links the two.
        MainCategoryFragment_Injector.injectCategoryAdapter(instance, MainCategoryModule_ProvideCategoryAdapterFactory.provideCategoryAdapter(mainCategoryModule));
        MainCategoryFragment_Injector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      @Override
      public void inject(MainCategoryFragment fragment) {
        injectMainCategoryFragment(fragment);
      }

      private MainCategoryFragmentSubcomponentImpl(MainCategoryModule mainCategoryModule, MainCategoryFragment mainCategoryFragment) {
        this.mainCategoryModule = mainCategoryModule;
      }
    }

    /**
     * SubCategoryDetailFragment gets an adapter and a view model factory. Its module is the only
     * state kept.
     */
    private final class SubCategoryDetailComponentImpl implements SubCategoryDetailComponent {
      private final SubCategoryDetailModule subCategoryDetailModule;

      private SubCategoryDetailViewModel subCategoryDetailViewModel() {
        // The view model is made from the shared Repository and a scheduler provider requested on
        // this call.
        return SubCategoryDetailModule_ProvideViewModelFactory.proxyProvideViewModel(subCategoryDetailModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return SubCategoryDetailModule_ProvideViewModelFactoryFactory.proxyProvideViewModelFactory(subCategoryDetailModule, subCategoryDetailViewModel());
      }

      private SubCategoryDetailFragment injectSubCategoryDetailFragment(SubCategoryDetailFragment instance) {
        // The adapter and the factory each come from a fresh call on the same module.
        SubCategoryDetailFragment_MembersInjector.injectAdapter(instance, SubCategoryDetailModule_ProvideAdapterFactory.proxyProvideAdapter(subCategoryDetailModule));
        SubCategoryDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      @Override
      public void inject(SubCategoryDetailFragment fragment) {
        injectSubCategoryDetailFragment(fragment);
      }

      private SubCategoryDetailComponentImpl(SubCategoryDetailModule subCategoryDetailModule, SubCategoryDetailFragment subCategoryDetailFragment) {
        this.subCategoryDetailModule = subCategoryDetailModule;
      }
    }

    /**
     * BookFragment receives a view model factory and an adapter from one BookFragmentModule.
     */
    private final class BookFragmentSubcomponentImpl implements BookFragmentSubcomponent {
      private final BookFragmentModule bookFragmentModule;

      private BookFragmentViewModel bookFragmentViewModel() {
        return BookFragmentModule_ProvideViewModelFactory.provideViewModel(bookFragmentModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return BookFragmentModule_ProvideViewModelFactoryFactory.provideViewModelFactory(bookFragmentModule, bookFragmentViewModel());
      }

      private BookFragment injectBookFragment(BookFragment instance) {
        // The factory is set before the adapter. Each injection makes one view model, inside
        // viewModelFactory().
        BookFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        BookFragment_MembersInjector.injectAdapter(instance, BookFragmentModule_ProvideAdapterFactory.provideAdapter(bookFragmentModule));
        return instance;
      }

      @Override
      public void inject(BookFragment fragment) {
        injectBookFragment(fragment);
      }

      private BookFragmentSubcomponentImpl(BookFragmentModule bookFragmentModule, BookFragment bookFragment) {
        this.bookFragmentModule = bookFragmentModule;
      }
    }

    /**
     * Builds the book detail screen: one view model factory and three list adapters.
     */
    private final class BookDetailSubcomponentImpl implements BookDetailSubcomponent {
      private final BookDetailModule bookDetailModule;

      /**
       * The view model here is typed BookDetailPresenter and comes from
       * provideBookDetailViewModel, fed the shared Repository and a scheduler provider.
       */
      private BookDetailPresenter bookDetailPresenter() {
        return BookDetailModule_ProvideBookDetailViewModelFactory.provideBookDetailViewModel(bookDetailModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return BookDetailModule_ProvideViewModelFactoryFactory.provideViewModelFactory(bookDetailModule, bookDetailPresenter());
      }

      private BookDetailFragment injectBookDetailFragment(BookDetailFragment instance) {
        BookDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        // The review list uses provideListAdapter, while the next two slots use a different
        // provider.
        BookDetailFragment_MembersInjector.injectReviewAdapter(instance, BookDetailModule_ProvideListAdapterFactory.provideListAdapter(bookDetailModule));
        // The same-author and same-category slots each call provideItemList separately. That
        // provider runs twice per injection, and each slot receives the result of its own call.
        BookDetailFragment_MembersInjector.injectBookSameAuthorAdapter(instance, BookDetailModule_ProvideItemListFactory.provideItemList(bookDetailModule));
        BookDetailFragment_MembersInjector.injectBookSameCategoryAdapter(instance, BookDetailModule_ProvideItemListFactory.provideItemList(bookDetailModule));
        return instance;
      }

      @Override
      public void inject(BookDetailFragment fragment) {
        injectBookDetailFragment(fragment);
      }

      private BookDetailSubcomponentImpl(BookDetailModule bookDetailModule, BookDetailFragment bookDetailFragment) {
        this.bookDetailModule = bookDetailModule;
      }
    }

    /**
     * WriteReviewFragment gets only a view model factory. Its module is the sole stored state.
     */
    private final class WriteReviewFragmentSubcomponentImpl implements WriteReviewFragmentSubcomponent {
      private final WriteReviewModule writeReviewModule;

      /**
       * Same inputs as the other screens: the cached Repository and a scheduler provider from
       * appModule.
       */
      private WriteReviewViewModel writeReviewViewModel() {
        return WriteReviewViewModelFactory.provideViewModel(writeReviewModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory writeReviewFactory() {
        return WriteReviewFactoryProvider.provideFactory(writeReviewModule, writeReviewViewModel());
      }

      private WriteReviewFragment injectWriteReviewFragment(WriteReviewFragment instance) {
        // Only the factory is set here. No adapter or view model field is injected for this
        // fragment.
        WriteReviewFragmentInjector.injectViewModelFactory(instance, writeReviewFactory());
        return instance;
      }

      @Override
      public void inject(WriteReviewFragment fragment) {
        injectWriteReviewFragment(fragment);
      }

      private WriteReviewFragmentSubcomponentImpl(WriteReviewModule writeReviewModule, WriteReviewFragment writeReviewFragment) {
        this.writeReviewModule = writeReviewModule;
      }
    }

    /**
     * AllReviewFragment receives a factory and a review adapter from one AllReviewModule.
     */
    private final class AllReviewFragmentSubcomponentImpl implements AllReviewFragmentSubcomponent {
      private final AllReviewModule allReviewModule;

      private AllReviewViewModel allReviewViewModel() {
        return AllReviewModule_ProvideViewModelFactory.proxyProvideViewModel(allReviewModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return AllReviewModule_ProvideViewModelFactoryFactory.proxyProvideFactory(allReviewModule, allReviewViewModel());
      }

      private AllReviewFragment injectAllReviewFragment(AllReviewFragment instance) {
        // The factory is injected first, then the review adapter. Both come from separate calls on
        // the same module.
        AllReviewFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        AllReviewFragmentInjector.injectReviewAdapter(instance, AllReviewModule_ProvideAdapterFactory.proxyProvideAdapter(allReviewModule));
        return instance;
      }

      @Override
      public void inject(AllReviewFragment fragment) {
        injectAllReviewFragment(fragment);
      }

      private AllReviewFragmentSubcomponentImpl(AllReviewModule allReviewModule, AllReviewFragment allReviewFragment) {
        this.allReviewModule = allReviewModule;
      }
    }

    /**
     * Keeps the fragment as well as the module, because the pager adapter is built from the
     * fragment.
     */
    private final class LibraryFragmentSubcomponentImpl implements LibraryFragmentSubcomponent {
      private final LibraryModule libraryModule;

      private final LibraryFragment libraryFragment;

      private LibraryViewModel libraryViewModel() {
        // Fed the shared Repository and a scheduler provider requested on this call.
        return LibraryModule_ProvideViewModelFactory.provideViewModel(libraryModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return LibraryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(libraryModule, libraryViewModel());
      }

      /**
       * Uses the libraryFragment stored by the constructor. Without that field, this adapter could
       * not be built after construction.
       */
      private LibraryPagerAdapter libraryPagerAdapter() {
        return LibraryModule_ProvideAdapterFactory.provideAdapter(libraryModule, libraryFragment);
      }

      private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
        LibraryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        LibraryFragment_MembersInjector.injectAdapter(instance, libraryPagerAdapter());
        return instance;
      }

      @Override
      public void inject(LibraryFragment fragment) {
        injectLibraryFragment(fragment);
      }

      private LibraryFragmentSubcomponentImpl(LibraryModule libraryModule, LibraryFragment libraryFragment) {
        this.libraryModule = libraryModule;
        this.libraryFragment = libraryFragment;
      }
    }

    /**
     * MainCategoryDetailFragment gets a view model factory and a book adapter.
     */
    private final class MainCategoryDetailFragmentSubcomponentImpl implements MainCategoryDetailFragmentSubcomponent {
      private final MainCategoryDetailModule mainCategoryDetailModule;

      private MainCategoryDetailViewModel mainCategoryDetailViewModel() {
        return MainCategoryDetailModule_ProvideViewModelFactory.provideViewModel(mainCategoryDetailModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return MainCategoryDetailModule_ProvideViewModelFactoryFactory.provideViewModelFactory(mainCategoryDetailModule, mainCategoryDetailViewModel());
      }

      private MainCategoryDetailFragment injectMainCategoryDetailFragment(MainCategoryDetailFragment instance) {
        MainCategoryDetailFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        // The bookAdapter slot is filled by provideCategoryAdapter, as the call shows.
        MainCategoryDetailFragmentMembersInjector.injectBookAdapter(instance, MainCategoryDetailModule_ProvideAdapterFactory.provideCategoryAdapter(mainCategoryDetailModule));
        return instance;
      }

      @Override
      public void inject(MainCategoryDetailFragment fragment) {
        injectMainCategoryDetailFragment(fragment);
      }

      private MainCategoryDetailFragmentSubcomponentImpl(MainCategoryDetailModule mainCategoryDetailModule, MainCategoryDetailFragment mainCategoryDetailFragment) {
        this.mainCategoryDetailModule = mainCategoryDetailModule;
      }
    }

    /**
     * ProfileFragment is the one screen under MainActivity that receives its view model directly.
     */
    private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
      private final ProfileModule profileModule;

      private ProfileViewModel profileViewModel() {
        return ProfileViewModelProvider.provideViewModel(profileModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      /**
       * No ViewModelProvider.Factory is built here. The fragment receives the view model produced
       * in this call and nothing else.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragment_MembersInjector.injectViewModel(instance, profileViewModel());
        return instance;
      }

      @Override
      public void inject(ProfileFragment fragment) {
        injectProfileFragment(fragment);
      }

      private ProfileFragmentSubcomponentImpl(ProfileModule profileModule, ProfileFragment profileFragment) {
        this.profileModule = profileModule;
      }
    }

    /**
     * AuthorFragment receives a view model factory and an adapter from one AuthorModule.
     */
    private final class AuthorFragmentSubcomponentImpl implements AuthorFragmentSubcomponent {
      private final AuthorModule authorModule;

      private AuthorViewModel authorViewModel() {
        return AuthorModule_ProvideAuthorViewModelFactory.proxyProvideAuthorViewModel(authorModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return AuthorModule_ProvideViewModelFactoryFactory.proxyProvideViewModelFactory(authorModule, authorViewModel());
      }

      private AuthorFragment injectAuthorFragment(AuthorFragment instance) {
        // The factory's view model is created inside viewModelFactory(). The adapter comes from a
        // separate module call.
        AuthorFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        AuthorFragment_MembersInjector.injectAdapter(instance, AuthorModule_ProvideAdapterFactory.proxyProvideAdapter(authorModule));
        return instance;
      }

      @Override
      public void inject(AuthorFragment fragment) {
        injectAuthorFragment(fragment);
      }

      private AuthorFragmentSubcomponentImpl(AuthorModule authorModule, AuthorFragment authorFragment) {
        this.authorModule = authorModule;
      }
    }

    /**
     * AuthorDetailFragment mirrors AuthorFragment: a factory over a new view model, plus one
     * adapter.
     */
    private final class AuthorDetailComponentImpl implements AuthorDetailComponent {
      private final AuthorDetailModule authorDetailModule;

      private AuthorDetailViewModel authorDetailViewModel() {
        return AuthorDetailModule_ProvideAuthorDetailViewModelFactory.provideAuthorDetailViewModel(authorDetailModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return AuthorDetailModule_ProvideViewModelFactoryFactory.provideViewModelFactory(authorDetailModule, authorDetailViewModel());
      }

      private AuthorDetailFragment injectAuthorDetailFragment(AuthorDetailFragment instance) {
        // The factory is set first, then the adapter. Both come from the module this subcomponent
        // was built with.
        AuthorDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        AuthorDetailFragment_MembersInjector.injectAdapter(instance, AuthorDetailModule_ProvideAdapterFactory.provideAdapter(authorDetailModule));
        return instance;
      }

      @Override
      public void inject(AuthorDetailFragment fragment) {
        injectAuthorDetailFragment(fragment);
      }

      private AuthorDetailComponentImpl(AuthorDetailModule authorDetailModule, AuthorDetailFragment authorDetailFragment) {
        this.authorDetailModule = authorDetailModule;
      }
    }

    /**
     * MoreDataDialog receives an adapter, a view model factory and a view model field, all from
     * one MoreDataModule.
     */
    private final class MoreDataSubcomponentImpl implements MoreDataSubcomponent {
      private final MoreDataModule moreDataModule;

      private MoreDataViewModel moreDataViewModel() {
        return MoreDataViewModelProvider.provideViewModel(moreDataModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return MoreDataViewModelFactoryProvider.provideViewModelFactory(moreDataModule, moreDataViewModel());
      }

      /**
       * moreDataViewModel() is invoked twice: once within viewModelFactory() and once for the
       * viewModel field. Nothing in this class carries the first result over to the second.
       */
      private MoreDataDialog injectMoreDataDialog(MoreDataDialog instance) {
        MoreDataDialogMembersInjector.injectAdapter(instance, MoreDataAdapterProvider.provideAdapter(moreDataModule));
        MoreDataDialogMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        MoreDataDialogMembersInjector.injectViewModel(instance, moreDataViewModel());
        return instance;
      }

      @Override
      public void inject(MoreDataDialog dialog) {
        injectMoreDataDialog(dialog);
      }

      private MoreDataSubcomponentImpl(MoreDataModule moreDataModule, MoreDataDialog moreDataDialog) {
        this.moreDataModule = moreDataModule;
      }
    }

    /**
     * LoginDialog gets both a view model factory and a direct view model.
     */
    private final class LoginDialogSubcomponentImpl implements LoginDialogSubcomponent {
      private final LoginModule loginModule;

      private LoginViewModel loginViewModel() {
        return LoginViewModelProvider.provideViewModel(loginModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return LoginViewModelFactoryProvider.provideViewModelFactory(loginModule, loginViewModel());
      }

      /**
       * loginViewModel() runs once for the factory and once more for the viewModel field. Whether
       * those are the same object depends on LoginViewModelProvider, not on this class.
       */
      private LoginDialog injectLoginDialog(LoginDialog instance) {
        LoginDialogMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        LoginDialogMembersInjector.injectViewModel(instance, loginViewModel());
        return instance;
      }

      @Override
      public void inject(LoginDialog dialog) {
        injectLoginDialog(dialog);
      }

      private LoginDialogSubcomponentImpl(LoginModule loginModule, LoginDialog loginDialog) {
        this.loginModule = loginModule;
      }
    }

    /**
     * TabLibraryFragment receives a factory and an adapter from one TabLibraryModule.
     */
    private final class TabLibraryFragmentSubcomponentImpl implements TabLibraryFragmentSubcomponent {
      private final TabLibraryModule tabLibraryModule;

      private TabLibraryViewModel tabLibraryViewModel() {
        return TabLibraryViewModelProvider.provideViewModel(tabLibraryModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return TabLibraryViewModelFactoryProvider.provideViewModelFactory(tabLibraryModule, tabLibraryViewModel());
      }

      private TabLibraryFragment injectTabLibraryFragment(TabLibraryFragment instance) {
        // The view model is built inside viewModelFactory(). The adapter is made by
        // TabLibraryAdapterFactory from the module alone.
        TabLibraryFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        TabLibraryFragmentMembersInjector.injectAdapter(instance, TabLibraryAdapterFactory.provideAdapter(tabLibraryModule));
        return instance;
      }

      @Override
      public void inject(TabLibraryFragment fragment) {
        injectTabLibraryFragment(fragment);
      }

      private TabLibraryFragmentSubcomponentImpl(TabLibraryModule tabLibraryModule, TabLibraryFragment tabLibraryFragment) {
        this.tabLibraryModule = tabLibraryModule;
      }
    }

    /**
     * MainActivity's report dialog scope. A ReportDialogFragment dispatched through this
     * activity's injector is built here.
     */
    private final class ReportDialogSubcomponentImpl implements ReportDialogComponent {
      private final ReportModule reportModule;

      private ReportViewModel reportViewModel() {
        return ReportViewModelFactory.provideViewModel(reportModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return ReportFactoryProvider.provideViewModelFactory(reportModule, reportViewModel());
      }

      /**
       * reportViewModel() runs for the factory and again for the viewModel field, so the provider
       * is called twice per injection.
       */
      private ReportDialogFragment injectReportDialogFragment(ReportDialogFragment instance) {
        ReportInjector.injectViewModelFactory(instance, viewModelFactory());
        ReportInjector.injectViewModel(instance, reportViewModel());
        return instance;
      }

      @Override
      public void inject(ReportDialogFragment fragment) {
        injectReportDialogFragment(fragment);
      }

      private ReportDialogSubcomponentImpl(ReportModule reportModule, ReportDialogFragment reportDialogFragment) {
        this.reportModule = reportModule;
      }
    }
  }

  /**
   * Scope for one ReaderActivity. Its seven child providers cover the reader's dialogs and
   * fragments, and one fragment dispatcher is built for each injected activity.
   */
  private final class ReaderActivitySubcomponentImpl implements ReaderActivitySubcomponent {
    private Provider<ConfigurationComponent.Builder> configurationComponentBuilder;

    private Provider<TextSpeechDialogComponent.Builder> textSpeechDialogComponentBuilder;

    private Provider<PageReaderSubcomponent.PageReaderSubcomponentBuilder> pageReaderSubcomponentBuilder;

    private Provider<SearchContentFragmentSubcomponent.Builder> searchContentFragmentSubcomponentBuilder;

    private Provider<EpubPageFragmentSubcomponent.Builder> epubPageFragmentSubcomponentBuilder;

    private Provider<DictionaryComponent.Builder> dictionaryComponentBuilder;

    private Provider<ReportDialogComponent.Builder> reportDialogComponentBuilder;

    /**
     * Created per activity by the factory. It is used for the activity's own view model and
     * adapter, never for the children.
     */
    private final ReaderModule readerModule;

    @SuppressWarnings("unchecked")
    private void initialize(final ReaderModule readerModuleParam, final ReaderActivity instance) {
      this.configurationComponentBuilder = new Provider<ConfigurationComponent.Builder>() {
        @Override
        public ConfigurationComponent.Builder get() {
          return new ConfigurationComponentFactoryImpl();
        }
      };
      this.textSpeechDialogComponentBuilder = new Provider<TextSpeechDialogComponent.Builder>() {
        @Override
        public TextSpeechDialogComponent.Builder get() {
          return new TextSpeechDialogComponentFactoryImpl();
        }
      };
      this.pageReaderSubcomponentBuilder = new Provider<PageReaderSubcomponent.PageReaderSubcomponentBuilder>() {
        @Override
        public PageReaderSubcomponent.PageReaderSubcomponentBuilder get() {
          return new PageReaderSubcomponentFactoryImpl();
        }
      };
      this.searchContentFragmentSubcomponentBuilder = new Provider<SearchContentFragmentSubcomponent.Builder>() {
        @Override
        public SearchContentFragmentSubcomponent.Builder get() {
          return new SearchContentFragmentSubcomponentFactoryImpl();
        }
      };
      this.epubPageFragmentSubcomponentBuilder = new Provider<EpubPageFragmentSubcomponent.Builder>() {
        @Override
        public EpubPageFragmentSubcomponent.Builder get() {
          return new EpubPageFragmentSubcomponentFactoryImpl();
        }
      };
      this.dictionaryComponentBuilder = new Provider<DictionaryComponent.Builder>() {
        @Override
        public DictionaryComponent.Builder get() {
          return new DictionaryComponentFactoryImpl();
        }
      };
      this.reportDialogComponentBuilder = new Provider<ReportDialogComponent.Builder>() {
        @Override
        public ReportDialogComponent.Builder get() {
          return new ReportDialogSubcomponentFactoryImpl();
        }
      };
    }

    /**
     * Injects the fragment dispatcher, the ReaderViewModel factory and an adapter made from
     * ReaderModule alone. Unlike the PageReader adapter, this one is built without any fragment or
     * activity instance.
     */
    private ReaderActivity injectReaderActivity(ReaderActivity instance) {
      ReaderActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjector());
      ReaderActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ReaderActivity_MembersInjector.injectAdapter(instance, ReaderModule_ProvideAdapterFactory.provideAdapter(readerModule));
      return instance;
    }

    @Override
    public void inject(ReaderActivity activity) {
      injectReaderActivity(activity);
    }

    /**
     * New on each call. In this file only injectReaderActivity calls it, so each injected
     * ReaderActivity gets exactly one dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Nine entries: both activities plus the seven reader children. MainActivity-only screens such
     * as BookDetailFragment are absent. ReportDialogFragment appears in both activity maps, each
     * pointing at its own activity's factory.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).put(MainActivity.class, (Provider) (Provider) DaggerAppComponent.this.mainActivitySubcomponentBuilder).put(ReaderActivity.class, (Provider) (Provider) DaggerAppComponent.this.readerActivitySubcomponentBuilder).put(ConfigurationDialog.class, (Provider) (Provider) configurationComponentBuilder).put(TextSpeechDialog.class, (Provider) (Provider) textSpeechDialogComponentBuilder).put(PageReaderFragment.class, (Provider) (Provider) pageReaderSubcomponentBuilder).put(SearchContentFragment.class, (Provider) (Provider) searchContentFragmentSubcomponentBuilder).put(EpubPageFragment.class, (Provider) (Provider) epubPageFragmentSubcomponentBuilder).put(DictionaryFragment.class, (Provider) (Provider) dictionaryComponentBuilder).put(ReportDialogFragment.class, (Provider) (Provider) reportDialogComponentBuilder).build();
    }

    /**
     * Built from the shared Repository and a scheduler provider requested on this call, like every
     * other screen view model.
     */
    private ReaderViewModel readerViewModel() {
      return ReaderModule_ProvideViewModelFactory.provideViewModel(readerModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
    }

    /**
     * Wraps the view model from its own readerViewModel() call. A fresh one is made per injection.
     */
    private ViewModelProvider.Factory viewModelFactory() {
      return ReaderModule_ProvideViewModelProviderFactoryFactory.provideViewModelFactory(readerModule, readerViewModel());
    }

    /**
     * readerModule is assigned before initialize, in the same order as the MainActivity
     * subcomponent.
     */
    private ReaderActivitySubcomponentImpl(ReaderModule readerModuleParam, ReaderActivity instanceParam) {
      this.readerModule = readerModuleParam;
      initialize(readerModuleParam, instanceParam);
    }

    /**
     * Each factory below checks its instance for null, then builds a subcomponent with a new
     * module. For example, two ConfigurationDialog injections get two separate ConfigurationModule
     * objects.
     */
    private final class ConfigurationComponentFactoryImpl implements ConfigurationComponent.Builder {
      @Override
      public ConfigurationComponent create(ConfigurationDialog instance) {
        Preconditions.checkNotNull(instance);
        return new ConfigurationComponentImpl(new ConfigurationModule(), instance);
      }
    }

    private final class TextSpeechDialogComponentFactoryImpl implements TextSpeechDialogComponent.Builder {
      @Override
      public TextSpeechDialogComponent create(TextSpeechDialog instance) {
        Preconditions.checkNotNull(instance);
        return new TextSpeechDialogComponentImpl(new TextSpeechModule(), instance);
      }
    }

    private final class PageReaderSubcomponentFactoryImpl implements PageReaderSubcomponent.PageReaderSubcomponentBuilder {
      @Override
      public PageReaderSubcomponent create(PageReaderFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PageReaderSubcomponentImpl(new PageReaderModule(), instance);
      }
    }

    private final class SearchContentFragmentSubcomponentFactoryImpl implements SearchContentFragmentSubcomponent.Builder {
      @Override
      public SearchContentFragmentSubcomponent create(SearchContentFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SearchContentFragmentSubcomponentImpl(new SearchContentModule(), instance);
      }
    }

    private final class EpubPageFragmentSubcomponentFactoryImpl implements EpubPageFragmentSubcomponent.Builder {
      @Override
      public EpubPageFragmentSubcomponent create(EpubPageFragment instance) {
        Preconditions.checkNotNull(instance);
        return new EpubPageFragmentSubcomponentImpl(new EpubPageModule(), instance);
      }
    }

    private final class DictionaryComponentFactoryImpl implements DictionaryComponent.Builder {
      @Override
      public DictionaryComponent create(DictionaryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DictionaryComponentImpl(new DictionaryModule(), instance);
      }
    }

    private final class ReportDialogSubcomponentFactoryImpl implements ReportDialogComponent.Builder {
      @Override
      public ReportDialogComponent create(ReportDialogFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ReportDialogSubcomponentImpl(new ReportModule(), instance);
      }
    }

    /**
     * ConfigurationDialog receives a factory and a direct view model.
     */
    private final class ConfigurationComponentImpl implements ConfigurationComponent {
      private final ConfigurationModule configurationModule;

      private ConfigurationViewModel configurationViewModel() {
        return ConfigurationModule_ProvideConfigurationViewModelFactory.provideConfigurationViewModel(configurationModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return ConfigurationModule_ProvideViewModelFactoryFactory.provideViewModelFactory(configurationModule, configurationViewModel());
      }

      /**
       * configurationViewModel() runs twice: once inside viewModelFactory() and once for the
       * viewModel field. This class holds no copy to share between them.
       */
      private ConfigurationDialog injectConfigurationDialog(ConfigurationDialog instance) {
        ConfigurationDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        ConfigurationDialog_MembersInjector.injectViewModel(instance, configurationViewModel());
        return instance;
      }

      @Override
      public void inject(ConfigurationDialog dialog) {
        injectConfigurationDialog(dialog);
      }

      private ConfigurationComponentImpl(ConfigurationModule configurationModule, ConfigurationDialog configurationDialog) {
        this.configurationModule = configurationModule;
      }
    }

    /**
     * TextSpeechDialog gets a factory and a direct view model, both from TextSpeechModule.
     */
    private final class TextSpeechDialogComponentImpl implements TextSpeechDialogComponent {
      private final TextSpeechModule textSpeechModule;

      private TextSpeechViewModel textSpeechViewModel() {
        return TextSpeechViewModelFactory.provideViewModel(textSpeechModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory textSpeechViewModelFactory() {
        return TextSpeechFactoryProvider.provideViewModelFactory(textSpeechModule, textSpeechViewModel());
      }

      /**
       * textSpeechViewModel() is called for the factory and again for the field. The dialog
       * receives the results of two provider calls.
       */
      private TextSpeechDialog injectTextSpeechDialog(TextSpeechDialog instance) {
        TextSpeechInjector.injectViewModelFactory(instance, textSpeechViewModelFactory());
        TextSpeechInjector.injectViewModel(instance, textSpeechViewModel());
        return instance;
      }

      @Override
      public void inject(TextSpeechDialog dialog) {
        injectTextSpeechDialog(dialog);
      }

      private TextSpeechDialogComponentImpl(TextSpeechModule textSpeechModule, TextSpeechDialog textSpeechDialog) {
        this.textSpeechModule = textSpeechModule;
      }
    }

    /**
     * Keeps the fragment as well as the module, because the EPUB pager adapter is built from the
     * fragment.
     */
    private final class PageReaderSubcomponentImpl implements PageReaderSubcomponent {
      private final PageReaderModule pageReaderModule;

      private final PageReaderFragment pageReaderFragment;

      /**
       * The value typed PageReaderViewModel comes from providePresenter, fed the shared Repository
       * and a scheduler provider.
       */
      private PageReaderViewModel pageReaderViewModel() {
        return PageReaderModule_ProvidePresenterFactory.providePresenter(pageReaderModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      /**
       * Uses the pageReaderFragment stored by the constructor, which is the reason that field
       * exists.
       */
      private EpubPagerAdapter epubPagerAdapter() {
        return PageReaderModule_ProvideAdapterFactory.provideAdapter(pageReaderModule, pageReaderFragment);
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return PageReaderModule_ProvideViewModelFactoryFactory.provideViewModelFactory(pageReaderModule, pageReaderViewModel());
      }

      /**
       * Uses PageReaderMemberInjector setters rather than inject methods. The factory is set
       * before the adapter.
       */
      private PageReaderFragment injectPageReaderFragment(PageReaderFragment instance) {
        PageReaderMemberInjector.setViewModelFactory(instance, viewModelFactory());
        PageReaderMemberInjector.setAdapter(instance, epubPagerAdapter());
        return instance;
      }

      @Override
      public void inject(PageReaderFragment fragment) {
        injectPageReaderFragment(fragment);
      }

      private PageReaderSubcomponentImpl(PageReaderModule pageReaderModuleParam, PageReaderFragment pageReaderFragmentParam) {
        this.pageReaderModule = pageReaderModuleParam;
        this.pageReaderFragment = pageReaderFragmentParam;
      }
    }

    /**
     * SearchContentFragment gets a factory, a result adapter and a direct view model.
     */
    private final class SearchContentFragmentSubcomponentImpl implements SearchContentFragmentSubcomponent {
      private final SearchContentModule searchContentModule;

      private SearchViewModel searchViewModel() {
        return SearchContentModule_ProvideSearchViewModelFactory.provideSearchViewModel(searchContentModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory searchViewModelFactory() {
        return SearchContentModule_ProvideViewModelFactoryFactory.provideViewModelFactory(searchContentModule, searchViewModel());
      }

      /**
       * The order is factory, then result adapter, then view model. searchViewModel() runs once
       * for the factory and again for the field.
       */
      private SearchContentFragment injectSearchContentFragment(SearchContentFragment instance) {
        SearchContentFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
        SearchContentFragment_MembersInjector.injectSearchResultAdapter(instance, SearchContentModule_ProvideSearchResultAdapterFactory.provideSearchResultAdapter(searchContentModule));
        SearchContentFragment_MembersInjector.injectViewModel(instance, searchViewModel());
        return instance;
      }

      @Override
      public void inject(SearchContentFragment fragment) {
        injectSearchContentFragment(fragment);
      }

      private SearchContentFragmentSubcomponentImpl(SearchContentModule searchContentModuleParam, SearchContentFragment searchContentFragmentParam) {
        this.searchContentModule = searchContentModuleParam;
      }
    }

    /**
     * EpubPageFragment receives only a view model factory.
     */
    private final class EpubPageFragmentSubcomponentImpl implements EpubPageFragmentSubcomponent {
      private final EpubPageModule epubPageModule;

      private EpubPageViewModel epubPageViewModel() {
        return EpubPageModule_ProvideViewModelFactory.provideViewModel(epubPageModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory epubPageViewModelFactory() {
        return EpubPageModule_ProvideViewModelFactoryFactory.provideViewModelFactory(epubPageModule, epubPageViewModel());
      }

      private EpubPageFragment injectEpubPageFragment(EpubPageFragment instance) {
        // A single injection. The page view model is created inside epubPageViewModelFactory() and
        // is not set on the fragment separately.
        EpubPageFragment_MembersInjector.injectViewModelFactory(instance, epubPageViewModelFactory());
        return instance;
      }

      @Override
      public void inject(EpubPageFragment fragment) {
        injectEpubPageFragment(fragment);
      }

      private EpubPageFragmentSubcomponentImpl(EpubPageModule epubPageModuleParam, EpubPageFragment epubPageFragmentParam) {
        this.epubPageModule = epubPageModuleParam;
      }
    }

    /**
     * DictionaryFragment receives a factory, a direct view model and an adapter.
     */
    private final class DictionaryComponentImpl implements DictionaryComponent {
      private final DictionaryModule dictionaryModule;

      private DictionaryViewModel dictionaryViewModel() {
        return DictionaryModule_ProvideDictionaryViewModelFactory.provideDictionaryViewModel(dictionaryModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory dictionaryViewModelFactory() {
        return DictionaryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(dictionaryModule, dictionaryViewModel());
      }

      private DictionaryFragment injectDictionaryFragment(DictionaryFragment instance) {
        // dictionaryViewModel() runs for the factory and again for the next line's field. The
        // adapter is made last from the module.
        DictionaryFragment_MembersInjector.injectViewModelFactory(instance, dictionaryViewModelFactory());
        DictionaryFragment_MembersInjector.injectViewModel(instance, dictionaryViewModel());
        DictionaryFragment_MembersInjector.injectAdapter(instance, DictionaryModule_ProvideAdapterFactory.provideAdapter(dictionaryModule));
        return instance;
      }

      @Override
      public void inject(DictionaryFragment fragment) {
        injectDictionaryFragment(fragment);
      }

      private DictionaryComponentImpl(DictionaryModule dictionaryModule, DictionaryFragment dictionaryFragment) {
        this.dictionaryModule = dictionaryModule;
      }
    }

    /**
     * Mirrors the report scope under MainActivity but lives in this activity's scope. A
     * ReportDialogFragment dispatched from ReaderActivity is built here.
     */
    private final class ReportDialogSubcomponentImpl implements ReportDialogComponent {
      private final ReportModule reportModule;

      private ReportViewModel reportViewModel() {
        return ReportViewModelFactory.provideViewModel(reportModule, DaggerAppComponent.this.repository.get(), ProvideSchedulerProviderFactory.provideSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      private ViewModelProvider.Factory viewModelFactory() {
        return ReportFactoryProvider.provideViewModelFactory(reportModule, reportViewModel());
      }

      /**
       * As in the MainActivity copy, reportViewModel() is called twice per injection: once for the
       * factory, once for the field.
       */
      private ReportDialogFragment injectReportDialogFragment(ReportDialogFragment instance) {
        ReportInjector.injectViewModelFactory(instance, viewModelFactory());
        ReportInjector.injectViewModel(instance, reportViewModel());
        return instance;
      }

      @Override
      public void inject(ReportDialogFragment fragment) {
        injectReportDialogFragment(fragment);
      }

      private ReportDialogSubcomponentImpl(ReportModule reportModule, ReportDialogFragment reportDialogFragment) {
        this.reportModule = reportModule;
      }
    }
  }

  /**
   * Collects the one required input, the Application, before the root component is constructed.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private Application application;

    /**
     * Delegates to application(), so both paths share the null check. It returns the interface
     * type so callers can keep chaining through AppComponentBuilder.
     */
    @Override
    public AppComponent.AppComponentBuilder setApplication(Application application) {
      application(application);
      return this;
    }

    /**
     * A null argument throws NullPointerException from checkNotNull right away, not at build time.
     */
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException when no application was set. Each
      // build() makes a new AppModule, so two components built from one Builder share the
      // Application but none of their cached providers.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
