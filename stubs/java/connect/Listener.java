// Stand-in for the listener type (under the shrinker's name) of the outside library whose builder the image part's
// app.filters.QueryBuilder copies; no file of the tree holds it. QueryBuilder only names it and nothing calls it, so it
// has no members here.
package connect;

public interface Listener<T> {
}
