/*
 * Writes each analytics event as one Logger.info line holding the event name, the current device
 * context and the event's fields in order. Load and show events take a start time from
 * SystemClock.elapsedRealtime and report the milliseconds elapsed since then. The device context
 * is read at each report, so events logged before setDeviceContext show it as null.
 */
package mediation.sdk.internal.tracking;

import android.os.SystemClock;

import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;

import mediation.sdk.internal.tracking.proto.analytics.schema.AnalyticsAdFormat;

import java.util.Arrays;

/**
 * Reports the ads' analytics events, each logged through Logger; times are given as the
 * elapsed-realtime start of what they measure and reported as durations.
 */
public class AnalyticsReporter {
    /**
     * The field is volatile, so a context set on one thread is seen by reports made on other
     * threads.
     */
    private volatile DeviceContext deviceContext;

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void adUnitCreated(String gameId, AnalyticsAdFormat format, String adUnitId) {
        report("adUnitCreated", gameId, format, adUnitId);
    }

    public void loadStarted(String gameId, AnalyticsAdFormat format, String adUnitId) {
        report("loadStarted", gameId, format, adUnitId);
    }

    public void loadFailed(String gameId, AnalyticsAdFormat format, String adUnitId, String impressionId, LoadError error, long startTime) {
        // startTime must come from SystemClock.elapsedRealtime. A wall-clock value would give a
        // meaningless duration.
        report("loadFailed", gameId, format, adUnitId, impressionId, error, since(startTime));
    }

    public void loadSucceeded(String gameId, AnalyticsAdFormat format, String adUnitId, String impressionId, long startTime) {
        report("loadSucceeded", gameId, format, adUnitId, impressionId, since(startTime));
    }

    /**
     * A null failure means the line item loaded, and it is printed as "null".
     */
    public void adSourceLoadFinished(String gameId, String adUnitId, String impressionId, String lineItemId, String failure) {
        report("adSourceLoadFinished", gameId, adUnitId, impressionId, lineItemId, failure);
    }

    public void showStarted(String gameId, AnalyticsAdFormat format, String adUnitId, String impressionId, long startTime) {
        report("showStarted", gameId, format, adUnitId, impressionId, since(startTime));
    }

    public void showFailed(String gameId, AnalyticsAdFormat format, String adUnitId, String impressionId, String adSourceId, String adSourceInstanceId, ShowError error) {
        report("showFailed", gameId, format, adUnitId, impressionId, adSourceId, adSourceInstanceId, error);
    }

    public void impression(String gameId, AnalyticsAdFormat format, ImpressionData data, boolean biddingEnabled) {
        // The revenue and currency are joined by a space into one field, and the bidding flag
        // prints as "bidding true" or "bidding false".
        report("impression", gameId, format, data.adUnitId, data.impressionId, data.adSourceName, data.lineItemId,
                data.publisherRevenuePerImpression + " " + data.currency, "bidding " + biddingEnabled);
    }

    private static String since(long startTime) {
        // A start at 10000 with the clock now at 10250 gives "250 ms".
        return (SystemClock.elapsedRealtime() - startTime) + " ms";
    }

    private void report(String event, Object... fields) {
        // Arrays.toString prints the fields in order, with nulls as "null", for example "[game1,
        // AD_UNIT_FORMAT_INTERSTITIAL, unit1]".
        Logger.info("analytics " + event + " from " + deviceContext + ": " + Arrays.toString(fields));
    }
}
