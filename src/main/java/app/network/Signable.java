/*
 * Marker interface with no members; RequestSigner implements it.
 */
package app.network;

public interface Signable {
}
