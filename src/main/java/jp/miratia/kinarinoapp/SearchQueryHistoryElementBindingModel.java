package jp.miratia.kinarinoapp;

/**
 * Epoxy data-binding model for one saved query of the search history. It binds the same
 * SearchQuery, area title and ContentsHandler delegate as SearchQueryElementModel, into the
 * history row layout.
 */
public class SearchQueryHistoryElementBindingModel extends SearchQueryElementModel {

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_query_history_element;
  }
}
