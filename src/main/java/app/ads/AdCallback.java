/*
 * Notified when no app open ad shows, or after a shown one is dismissed.
 */
package app.ads;

public interface AdCallback {
    void onAdUnavailable();
}
