package app.garneto;

/**
 * What a BaseTask searches: the fragment whose results it fills, and the query.
 */
final class SearchParams {
    final SearchFragment fragment;
    final String query;

    SearchParams(SearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }
}
