/*
 * Names the two parts of a URL, path and query, that code can target.
 */
package unnamed;

public enum UrlComponent {
    PATH,
    QUERY
}
