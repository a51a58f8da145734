/*
 * Loads one author's details by id and publishes the result through MutableLiveData when a request
 * succeeds, and the fragment mirrors it into the observable author field. loadAuthor sets
 * BaseViewModel's loading flag and clears its error flag before requesting, and each outcome ends
 * with loading false. setAuthorId must be given a positive id first, or loadAuthor reports an
 * error without sending any request.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class AuthorDetailViewModel extends BaseViewModel<AuthorDetailClickListener> {

  private int authorId;

  public final ObservableField<Author> author = new ObservableField<>();

  private MutableLiveData<Author> authorLiveData;

  public AuthorDetailViewModel(Repository dataManager, SchedulerProvider handlerSchedulers) {
    super(dataManager, handlerSchedulers);
    // 0 means no author is chosen, and loadAuthor treats any id of 0 or less as an error.
    authorId = 0;
    authorLiveData = new MutableLiveData<>();
  }

  private void onAuthorLoaded(ResponseData data) throws Exception {
    if (data.isSuccess()) {
      ((MutableLiveData) authorLiveData).setValue(data.getData());
      setLoading(false);
    } else {
      setLoadError(true);
      setLoading(false);
    }
  }

  private void onAuthorLoadFailed(Throwable e) throws Exception {
    setLoadError(true);
    setLoading(false);
  }

  /**
   * Reloads the author on every onLoaded, on top of the load the fragment starts when it first sets
   * up the view model.
   */
  @Override
  public void onLoaded() {
    super.onLoaded();
    loadAuthor();
  }

  void loadAuthor() {
    setLoading(true);
    setLoadError(false);
    if (authorId > 0) {
      getCompositeDisposable()
          .add(
              getDataManager()
                  .getAuthorDetail(authorId)
                  .subscribeOn(getSchedulerProvider().io())
                  .observeOn(getSchedulerProvider().ui())
                  .subscribe(this::onAuthorLoaded, this::onAuthorLoadFailed));
    } else {
      setLoadError(true);
      setLoading(false);
    }
  }

  MutableLiveData<Author> getAuthorLiveData() {
    return authorLiveData;
  }

  public void onMoreBooksClicked(View view, int authorId) {
    // Forwards to the fragment with authorId unchanged.
    getView().onMoreBooksClicked(view, authorId);
  }

  public void setAuthorId(int authorId) {
    this.authorId = authorId;
  }
}
