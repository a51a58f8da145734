/*
 * Maps layout resource ids and root view tags to the binding classes built for this module's
 * layouts. getDataBinder turns a layout id into a private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names that same layout before
 * it constructs the binding. getLayoutId goes the other way, from tag to layout id, through
 * InnerLayoutIdLookup, and InnerBrLookup names the variable ids. The two tables and the switch
 * list the same 44 layouts, and static blocks fill the tables once. collectDependencies adds the
 * library's base-adapters mapper next to this one.
 */
package com.obnorio.gutenberg.bookreader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.databinding.AuthorDetailContentBinding;
import com.obnorio.gutenberg.bookreader.databinding.AuthorsListBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.BookCardBinding;
import com.obnorio.gutenberg.bookreader.databinding.BookDetailBinding3;
import com.obnorio.gutenberg.bookreader.databinding.BookDetailBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.BookFeedFragmentBinding;
import com.obnorio.gutenberg.bookreader.databinding.BookItemBinding2;
import com.obnorio.gutenberg.bookreader.databinding.BookListBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.CategoryItemBinding2;
import com.obnorio.gutenberg.bookreader.databinding.DetailBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.DialogLoginBinding;
import com.obnorio.gutenberg.bookreader.databinding.DictionaryFragmentBinding;
import com.obnorio.gutenberg.bookreader.databinding.FragmentLibraryBinding2;
import com.obnorio.gutenberg.bookreader.databinding.HomeBinding;
import com.obnorio.gutenberg.bookreader.databinding.ItemCategoryBinding;
import com.obnorio.gutenberg.bookreader.databinding.ItemDictionaryBinding2;
import com.obnorio.gutenberg.bookreader.databinding.ItemDrawerHighlightBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.ItemTextBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.LayoutLoadStatusBinding;
import com.obnorio.gutenberg.bookreader.databinding.LibraryTabBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.LoadStatusBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.MainActivityBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.MainCategoryBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.MainCategoryDetailBinding2;
import com.obnorio.gutenberg.bookreader.databinding.MoreDataBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.PageReaderBinding;
import com.obnorio.gutenberg.bookreader.databinding.PageReaderControlsBinding;
import com.obnorio.gutenberg.bookreader.databinding.ProfileAvatarBinding;
import com.obnorio.gutenberg.bookreader.databinding.ProfileFragmentBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.ProfileHeaderBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReaderConfigBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReaderContentBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.ReaderDrawerBinding2;
import com.obnorio.gutenberg.bookreader.databinding.ReaderPageBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReportDialogBindingImpl;
import com.obnorio.gutenberg.bookreader.databinding.ReviewItemBinding2;
import com.obnorio.gutenberg.bookreader.databinding.ReviewSectionBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReviewSummaryBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReviewSummaryBinding2;
import com.obnorio.gutenberg.bookreader.databinding.SearchResultBinding2;
import com.obnorio.gutenberg.bookreader.databinding.SpeechControlsBinding;
import com.obnorio.gutenberg.bookreader.databinding.SubCategoryDetailBinding;
import com.obnorio.gutenberg.bookreader.databinding.TitleBinding;
import com.obnorio.gutenberg.bookreader.databinding.WriteReviewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout appears in four places: a constant below, a put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * switch case in getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout missing from the
 * first lookup makes getDataBinder return null for it, even if its case exists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The numbers run from 1 to 44 without gaps, and 0 is kept out. SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Constants 1 and 2 cover the activity_ layouts, 3 and 4 the content_ layouts, and 5 to 8 the
   * dialog_ layouts. Each must stay distinct and above 0, but no lookup relies on the order.
   */
  private static final int LAYOUT_ACTIVITYREADER = 2;

  private static final int LAYOUT_CONTENTLOGIN = 3;

  private static final int LAYOUT_CONTENTPROFILE = 4;

  private static final int LAYOUT_DIALOGCONFIGURATION = 5;

  private static final int LAYOUT_DIALOGLOGIN = 6;

  private static final int LAYOUT_DIALOGMOREDATA = 7;

  private static final int LAYOUT_DIALOGTEXTSPEECH = 8;

  /**
   * Constants 9 to 28 are the fragment_ layouts.
   */
  private static final int LAYOUT_FRAGMENTALLREVIEW = 9;

  private static final int LAYOUT_FRAGMENTAUTHOR = 10;

  private static final int LAYOUT_FRAGMENTAUTHORDETAIL = 11;

  private static final int LAYOUT_FRAGMENTBOOK = 12;

  private static final int LAYOUT_FRAGMENTBOOKDETAIL = 13;

  private static final int LAYOUT_FRAGMENTDICTIONARY = 14;

  private static final int LAYOUT_FRAGMENTDRAWERHEADER = 15;

  private static final int LAYOUT_FRAGMENTEPUBPAGE = 16;

  private static final int LAYOUT_FRAGMENTFEEDBOOK = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_FRAGMENTLIBRARY = 19;

  private static final int LAYOUT_FRAGMENTMAINCATEGORIES = 20;

  private static final int LAYOUT_FRAGMENTMAINCATEGORYDETAIL = 21;

  private static final int LAYOUT_FRAGMENTPAGEREADER = 22;

  private static final int LAYOUT_FRAGMENTPROFILE = 23;

  private static final int LAYOUT_FRAGMENTREPORTDIALOG = 24;

  private static final int LAYOUT_FRAGMENTSEARCHCONTENT = 25;

  private static final int LAYOUT_FRAGMENTSUBCATEGORYDETAIL = 26;

  private static final int LAYOUT_FRAGMENTTABLIBRARY = 27;

  private static final int LAYOUT_FRAGMENTWRITEREVIEW = 28;

  /**
   * Constants 29 to 38 are the item_ layouts.
   */
  private static final int LAYOUT_ITEMAUTHOR = 29;

  private static final int LAYOUT_ITEMBOOK = 30;

  private static final int LAYOUT_ITEMCATEGORY = 31;

  private static final int LAYOUT_ITEMDICTIONARY = 32;

  private static final int LAYOUT_ITEMDRAWERHIGHLIGHT = 33;

  private static final int LAYOUT_ITEMMOREDATA = 34;

  private static final int LAYOUT_ITEMNETWORKSTATE = 35;

  private static final int LAYOUT_ITEMREVIEW = 36;

  private static final int LAYOUT_ITEMSEARCHCONTENT = 37;

  private static final int LAYOUT_ITEMSUBCATEGORYDETAIL = 38;

  /**
   * Constants 39 to 44 are the layout_ files; 44 is the largest value and equals the entry count
   * of both lookup tables.
   */
  private static final int LAYOUT_LAYOUTBOOKHEADER = 39;

  private static final int LAYOUT_LAYOUTBOOKMETA = 40;

  private static final int LAYOUT_LAYOUTBOOKRATING = 41;

  private static final int LAYOUT_LAYOUTBOOKREVIEW = 42;

  private static final int LAYOUT_LAYOUTFLOATING = 43;

  private static final int LAYOUT_LAYOUTLOADSTATUS = 44;

  /**
   * Keyed by R.layout id, with the constants above as values. Its capacity of 44 matches the
   * number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // The static block runs once, when the class is initialized, before any getDataBinder call can
    // read the table. Each R.layout id is put once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_login, LAYOUT_CONTENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_profile, LAYOUT_CONTENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_configuration, LAYOUT_DIALOGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_data, LAYOUT_DIALOGMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_speech, LAYOUT_DIALOGTEXTSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_review, LAYOUT_FRAGMENTALLREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author, LAYOUT_FRAGMENTAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author_detail, LAYOUT_FRAGMENTAUTHORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book, LAYOUT_FRAGMENTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_detail, LAYOUT_FRAGMENTBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dictionary, LAYOUT_FRAGMENTDICTIONARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer_header, LAYOUT_FRAGMENTDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_page, LAYOUT_FRAGMENTEPUBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_book, LAYOUT_FRAGMENTFEEDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_categories, LAYOUT_FRAGMENTMAINCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_category_detail, LAYOUT_FRAGMENTMAINCATEGORYDETAIL);
    // Example: R.layout.fragment_page_reader maps to 22, and the switch turns that into
    // PageReaderBinding when the root tag is layout/fragment_page_reader_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_reader, LAYOUT_FRAGMENTPAGEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_dialog, LAYOUT_FRAGMENTREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_content, LAYOUT_FRAGMENTSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category_detail, LAYOUT_FRAGMENTSUBCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_library, LAYOUT_FRAGMENTTABLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_review, LAYOUT_FRAGMENTWRITEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author, LAYOUT_ITEMAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book, LAYOUT_ITEMBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dictionary, LAYOUT_ITEMDICTIONARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_highlight, LAYOUT_ITEMDRAWERHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_data, LAYOUT_ITEMMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_state, LAYOUT_ITEMNETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review, LAYOUT_ITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_content, LAYOUT_ITEMSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_category_detail, LAYOUT_ITEMSUBCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_header, LAYOUT_LAYOUTBOOKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_meta, LAYOUT_LAYOUTBOOKMETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_rating, LAYOUT_LAYOUTBOOKRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_review, LAYOUT_LAYOUTBOOKREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating, LAYOUT_LAYOUTFLOATING);
    // The 44th and last put, one for each constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_status, LAYOUT_LAYOUTLOADSTATUS);
  }

  /**
   * Reports the other mappers that data binding should consult alongside this one; this mapper
   * names exactly one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; listing it here makes data binding consult that
    // mapper as well as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated root in three steps: id lookup, tag check, then construction. Returns
   * null when the id is not one of this module's 44 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not in the table gives 0, so the method skips to return null and leaves the layout to
    // another mapper. Example: R.layout.fragment_home gives 18.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag has the form layout/<name>_0. Comparing it with the layout named by the id
      // confirms that the inflated view matches the id.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds its binding only when the tag equals that layout's own tag string
      // exactly. Any other tag throws IllegalArgumentException, naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_main gives 1, and a root tagged layout/activity_main_0 yields
        // MainActivityBindingImpl. A root tagged layout/activity_reader_0 reaches the throw below,
        // even though that tag is valid for case 2.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          // A tag for a different layout, or one with a suffix other than _0, ends here and does
          // not fall through to null.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Value 2 comes only from R.layout.activity_reader; ReaderDrawerBinding2 is built only for
        // the matching _0 tag.
        case  LAYOUT_ACTIVITYREADER: {
          if("layout/activity_reader_0".equals(tag)) {
            return new ReaderDrawerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOGIN: {
          if("layout/content_login_0".equals(tag)) {
            return new ProfileAvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPROFILE: {
          if("layout/content_profile_0".equals(tag)) {
            return new ProfileHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_profile is invalid. Received: " + tag);
        }
        // Value 5, from R.layout.dialog_configuration, leads to ReaderConfigBinding when the tag
        // matches.
        case  LAYOUT_DIALOGCONFIGURATION: {
          if("layout/dialog_configuration_0".equals(tag)) {
            return new ReaderConfigBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREDATA: {
          if("layout/dialog_more_data_0".equals(tag)) {
            return new MoreDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_data is invalid. Received: " + tag);
        }
        // Value 8, the last dialog_ layout, builds SpeechControlsBinding from a
        // layout/dialog_text_speech_0 root.
        case  LAYOUT_DIALOGTEXTSPEECH: {
          if("layout/dialog_text_speech_0".equals(tag)) {
            return new SpeechControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_speech is invalid. Received: " + tag);
        }
        // Value 9 opens the fragment_ range; the tag must read layout/fragment_all_review_0 for
        // ReviewSummaryBinding2 to be built.
        case  LAYOUT_FRAGMENTALLREVIEW: {
          if("layout/fragment_all_review_0".equals(tag)) {
            return new ReviewSummaryBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHOR: {
          if("layout/fragment_author_0".equals(tag)) {
            return new AuthorsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORDETAIL: {
          if("layout/fragment_author_detail_0".equals(tag)) {
            return new AuthorDetailContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOK: {
          if("layout/fragment_book_0".equals(tag)) {
            return new BookListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
        }
        // Value 13: R.layout.fragment_book_detail with tag layout/fragment_book_detail_0 gives
        // BookDetailBinding3. That is a different class from the BookDetailBindingImpl of case 40.
        case  LAYOUT_FRAGMENTBOOKDETAIL: {
          if("layout/fragment_book_detail_0".equals(tag)) {
            return new BookDetailBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDICTIONARY: {
          if("layout/fragment_dictionary_0".equals(tag)) {
            return new DictionaryFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dictionary is invalid. Received: " + tag);
        }
        // Value 15 builds ReaderContentBindingImpl for a root tagged
        // layout/fragment_drawer_header_0.
        case  LAYOUT_FRAGMENTDRAWERHEADER: {
          if("layout/fragment_drawer_header_0".equals(tag)) {
            return new ReaderContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBPAGE: {
          if("layout/fragment_epub_page_0".equals(tag)) {
            return new ReaderPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBOOK: {
          if("layout/fragment_feed_book_0".equals(tag)) {
            return new BookFeedFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_book is invalid. Received: " + tag);
        }
        // Value 18, the fragment_home example traced above, finishes here as HomeBinding.
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCATEGORIES: {
          if("layout/fragment_main_categories_0".equals(tag)) {
            return new MainCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCATEGORYDETAIL: {
          if("layout/fragment_main_category_detail_0".equals(tag)) {
            return new MainCategoryDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_category_detail is invalid. Received: " + tag);
        }
        // Value 22: the tag check is the only thing between fragment_page_reader and
        // PageReaderBinding.
        case  LAYOUT_FRAGMENTPAGEREADER: {
          if("layout/fragment_page_reader_0".equals(tag)) {
            return new PageReaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTDIALOG: {
          if("layout/fragment_report_dialog_0".equals(tag)) {
            return new ReportDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCONTENT: {
          if("layout/fragment_search_content_0".equals(tag)) {
            return new SearchResultBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCATEGORYDETAIL: {
          if("layout/fragment_sub_category_detail_0".equals(tag)) {
            return new SubCategoryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_category_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLIBRARY: {
          if("layout/fragment_tab_library_0".equals(tag)) {
            return new LibraryTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_library is invalid. Received: " + tag);
        }
        // Value 28 closes the fragment_ range with WriteReviewBindingImpl.
        case  LAYOUT_FRAGMENTWRITEREVIEW: {
          if("layout/fragment_write_review_0".equals(tag)) {
            return new WriteReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_review is invalid. Received: " + tag);
        }
        // Value 29 opens the item_ range: item_author with its _0 tag builds BookCardBinding.
        case  LAYOUT_ITEMAUTHOR: {
          if("layout/item_author_0".equals(tag)) {
            return new BookCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOK: {
          if("layout/item_book_0".equals(tag)) {
            return new BookItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDICTIONARY: {
          if("layout/item_dictionary_0".equals(tag)) {
            return new ItemDictionaryBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dictionary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWERHIGHLIGHT: {
          if("layout/item_drawer_highlight_0".equals(tag)) {
            return new ItemDrawerHighlightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_highlight is invalid. Received: " + tag);
        }
        // Value 34: item_more_data builds CategoryItemBinding2, while item_category at 31 builds
        // ItemCategoryBinding; the two cases do not share a class.
        case  LAYOUT_ITEMMOREDATA: {
          if("layout/item_more_data_0".equals(tag)) {
            return new CategoryItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_data is invalid. Received: " + tag);
        }
        // Value 35 builds LoadStatusBindingImpl; value 44, layout_load_status, builds the separate
        // LayoutLoadStatusBinding.
        case  LAYOUT_ITEMNETWORKSTATE: {
          if("layout/item_network_state_0".equals(tag)) {
            return new LoadStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEW: {
          if("layout/item_review_0".equals(tag)) {
            return new ReviewItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCONTENT: {
          if("layout/item_search_content_0".equals(tag)) {
            return new ItemTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_content is invalid. Received: " + tag);
        }
        // Value 38, the last item_ layout, builds TitleBinding from a
        // layout/item_sub_category_detail_0 root.
        case  LAYOUT_ITEMSUBCATEGORYDETAIL: {
          if("layout/item_sub_category_detail_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_category_detail is invalid. Received: " + tag);
        }
        // Value 39 opens the layout_ range, with DetailBindingImpl for layout_book_header.
        case  LAYOUT_LAYOUTBOOKHEADER: {
          if("layout/layout_book_header_0".equals(tag)) {
            return new DetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKMETA: {
          if("layout/layout_book_meta_0".equals(tag)) {
            return new BookDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_meta is invalid. Received: " + tag);
        }
        // Value 41: layout_book_rating builds ReviewSummaryBinding, a different class from the
        // ReviewSummaryBinding2 of case 9.
        case  LAYOUT_LAYOUTBOOKRATING: {
          if("layout/layout_book_rating_0".equals(tag)) {
            return new ReviewSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKREVIEW: {
          if("layout/layout_book_review_0".equals(tag)) {
            return new ReviewSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_review is invalid. Received: " + tag);
        }
        // Value 43 builds PageReaderControlsBinding from a layout/layout_floating_0 root.
        case  LAYOUT_LAYOUTFLOATING: {
          if("layout/layout_floating_0".equals(tag)) {
            return new PageReaderControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating is invalid. Received: " + tag);
        }
        // Value 44 is the highest constant; after this case, every value from 1 to 44 has a case
        // that returns or throws.
        case  LAYOUT_LAYOUTLOADSTATUS: {
          if("layout/layout_load_status_0".equals(tag)) {
            return new LayoutLoadStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_load_status is invalid. Received: " + tag);
        }
      }
    }
    // Because every value from 1 to 44 returns or throws above, this line is reached only for ids
    // missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no root to inspect, so null comes back before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id lookup as the single-view overload; an unknown id skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As with the single view, a known layout whose first root has no tag throws.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here has a case for several roots, so every path that passes the tag check returns
    // null.
    return null;
  }

  /**
   * Returns the layout id for a root view tag ("layout/<name>_0"), or 0 for a tag this mapper does
   * not know. DataBindingUtil.bind(View) uses it to find the layout of an inflated root.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag must match exactly, including the layout/ prefix and the _0 suffix. For example,
    // layout/item_book_0 yields R.layout.item_book, while item_book_0 yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names the variable ids. Every layout of this module binds a single variable, id 1; 0 stands
   * for all variables.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are stored, so SparseArray.get returns null for any other localId.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A holder class, so its table is filled on the first convertBrIdToString call, not when the
   * outer mapper loads. Capacity 2 matches its two entries.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * A holder class: its static block runs on the first getLayoutId call, so the 44-entry map is
   * built only once a tag is looked up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that the switch compares against, and values are the R.layout
     * ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. A tag resolved by getLayoutId and then passed
     * to getDataBinder with the same view reaches the matching case.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(44);

    static {
      // Each put pairs a tag with its own layout id; a tag entered here under the wrong id would
      // make getDataBinder throw for that view.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_reader_0", R.layout.activity_reader);
      sKeys.put("layout/content_login_0", R.layout.content_login);
      sKeys.put("layout/content_profile_0", R.layout.content_profile);
      sKeys.put("layout/dialog_configuration_0", R.layout.dialog_configuration);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_more_data_0", R.layout.dialog_more_data);
      sKeys.put("layout/dialog_text_speech_0", R.layout.dialog_text_speech);
      sKeys.put("layout/fragment_all_review_0", R.layout.fragment_all_review);
      sKeys.put("layout/fragment_author_0", R.layout.fragment_author);
      sKeys.put("layout/fragment_author_detail_0", R.layout.fragment_author_detail);
      sKeys.put("layout/fragment_book_0", R.layout.fragment_book);
      sKeys.put("layout/fragment_book_detail_0", R.layout.fragment_book_detail);
      sKeys.put("layout/fragment_dictionary_0", R.layout.fragment_dictionary);
      sKeys.put("layout/fragment_drawer_header_0", R.layout.fragment_drawer_header);
      sKeys.put("layout/fragment_epub_page_0", R.layout.fragment_epub_page);
      sKeys.put("layout/fragment_feed_book_0", R.layout.fragment_feed_book);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_main_categories_0", R.layout.fragment_main_categories);
      sKeys.put("layout/fragment_main_category_detail_0", R.layout.fragment_main_category_detail);
      // Example: layout/fragment_page_reader_0 maps back to R.layout.fragment_page_reader, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 22.
      sKeys.put("layout/fragment_page_reader_0", R.layout.fragment_page_reader);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_report_dialog_0", R.layout.fragment_report_dialog);
      sKeys.put("layout/fragment_search_content_0", R.layout.fragment_search_content);
      sKeys.put("layout/fragment_sub_category_detail_0", R.layout.fragment_sub_category_detail);
      sKeys.put("layout/fragment_tab_library_0", R.layout.fragment_tab_library);
      sKeys.put("layout/fragment_write_review_0", R.layout.fragment_write_review);
      sKeys.put("layout/item_author_0", R.layout.item_author);
      sKeys.put("layout/item_book_0", R.layout.item_book);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_dictionary_0", R.layout.item_dictionary);
      sKeys.put("layout/item_drawer_highlight_0", R.layout.item_drawer_highlight);
      sKeys.put("layout/item_more_data_0", R.layout.item_more_data);
      sKeys.put("layout/item_network_state_0", R.layout.item_network_state);
      sKeys.put("layout/item_review_0", R.layout.item_review);
      sKeys.put("layout/item_search_content_0", R.layout.item_search_content);
      sKeys.put("layout/item_sub_category_detail_0", R.layout.item_sub_category_detail);
      sKeys.put("layout/layout_book_header_0", R.layout.layout_book_header);
      sKeys.put("layout/layout_book_meta_0", R.layout.layout_book_meta);
      sKeys.put("layout/layout_book_rating_0", R.layout.layout_book_rating);
      sKeys.put("layout/layout_book_review_0", R.layout.layout_book_review);
      sKeys.put("layout/layout_floating_0", R.layout.layout_floating);
      // The 44th and last entry, the same count as INTERNAL_LAYOUT_ID_LOOKUP and the switch.
      sKeys.put("layout/layout_load_status_0", R.layout.layout_load_status);
    }
  }
}
