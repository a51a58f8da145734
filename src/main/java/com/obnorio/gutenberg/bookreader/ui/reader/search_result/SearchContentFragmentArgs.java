/*
 * Wraps the fragment's single optional argument, searchQuery, in a typed form that converts to and
 * from a Bundle. fromBundle and the Builder both reject a null query but allow the key to be
 * absent, in which case getSearchQuery returns null. Values live in a private raw HashMap keyed by
 * argument name, and equals compares both whether the key is present and the string value.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import android.os.Bundle;

import java.util.HashMap;

public class SearchContentFragmentArgs {
  private final HashMap arguments = new HashMap();

  private SearchContentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SearchContentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SearchContentFragmentArgs fromBundle(Bundle bundle) {
    SearchContentFragmentArgs result = new SearchContentFragmentArgs();
    bundle.setClassLoader(SearchContentFragmentArgs.class.getClassLoader());
    // A missing key is allowed and leaves the map empty; a key that is present with a null value
    // throws IllegalArgumentException.
    if (bundle.containsKey("searchQuery")) {
      String searchQuery;
      searchQuery = bundle.getString("searchQuery");
      if (searchQuery == null) {
        throw new IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("searchQuery", searchQuery);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public String getSearchQuery() {
    return (String) arguments.get("searchQuery");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("searchQuery")) {
      String searchQuery = (String) arguments.get("searchQuery");
      __result.putString("searchQuery", searchQuery);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchContentFragmentArgs that = (SearchContentFragmentArgs) object;
    // An args object that has the key and one that lacks it are unequal even before their values
    // are compared.
    if (arguments.containsKey("searchQuery") != that.arguments.containsKey("searchQuery")) {
      return false;
    }
    if (getSearchQuery() != null ? !getSearchQuery().equals(that.getSearchQuery()) : that.getSearchQuery() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the query contributes to the hash. An absent key gives 31*1+0 = 31; equal objects hold
    // the same query, so their hashes match.
    result = 31 * result + (getSearchQuery() != null ? getSearchQuery().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchContentFragmentArgs{"
        + "searchQuery=" + getSearchQuery()
        + "}";
  }

  public static class Builder {
    /**
     * The Builder collects values in its own map, and build copies them through putAll, so later
     * setters on the same Builder do not change an args object that was already built.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public SearchContentFragmentArgs build() {
      return new SearchContentFragmentArgs(arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder setSearchQuery(String searchQuery) {
      if (searchQuery == null) {
        throw new IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchQuery", searchQuery);
      return this;
    }
  }
}
