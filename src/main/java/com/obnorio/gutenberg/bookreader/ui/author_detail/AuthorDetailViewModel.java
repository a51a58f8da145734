package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

public class AuthorDetailViewModel extends BaseViewModel<AuthorDetailView> {

  private int authorId;

  public final ObservableField<Author> author = new ObservableField<>();

  private MutableLiveData<Author> authorLiveData;

  /**
   * authorId starts at 0, so loadAuthor reports an error until setAuthorId gives a positive id.
   */
  public AuthorDetailViewModel(DataManager dataManager, DetailSchedulers handlerSchedulers) {
    super(dataManager, handlerSchedulers);
    authorId = 0;
    authorLiveData = new MutableLiveData<>();
  }

  private void onAuthorLoaded(ResponseData data) throws Exception {
    if (data.isSuccess()) {
      ((MutableLiveData) authorLiveData).n(data.getData());
      setLoading(false);
    } else {
      setError(true);
      setLoading(false);
    }
  }

  private void onAuthorLoadFailed(Throwable e) throws Exception {
    setError(true);
    setLoading(false);
  }

  /**
   * Reloads the author on every onStart, on top of the load the fragment starts when it first sets
   * up the view model.
   */
  @Override
  public void onStart() {
    super.onStart();
    loadAuthor();
  }

  /**
   * Each attempt first clears the error; every failure path, including a non-positive id, ends
   * with loading false and error true.
   */
  void loadAuthor() {
    setLoading(true);
    setError(false);
    if (authorId > 0) {
      getCompositeDisposable()
          .b(
              getDataManager()
                  .getAuthor(authorId)
                  .e(getSchedulers().ioScheduler())
                  .b(getSchedulers().mainScheduler())
                  .subscribe(this::onAuthorLoaded, this::onAuthorLoadFailed));
    } else {
      setError(true);
      setLoading(false);
    }
  }

  MutableLiveData<Author> getAuthorLiveData() {
    return authorLiveData;
  }

  public void onMoreBooksClicked(View view, int authorId) {
    getView().onMoreBooksClicked(view, authorId);
  }

  public void setAuthorId(int authorId) {
    this.authorId = authorId;
  }
}
