/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package app.ui.callback;

public interface MarkerListener {
}
