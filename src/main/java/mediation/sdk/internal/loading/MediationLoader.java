/*
 * Runs one ad unit's waterfall as a single task on the given executor. load fixes the deadline
 * when called, so time spent queued counts against the timeout. runWaterfall then creates and
 * loads each line item's ad in order, and waits on each load only for the time left. Each finished
 * load is reported to analytics. The callback hears each request and failure, then one final
 * outcome: loaded, TIMEOUT or NO_FILL.
 */
package mediation.sdk.internal.loading;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.logger.Logger;

import mediation.sdk.internal.MediationManager;
import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.tracking.AnalyticsReporter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a waterfall on the executor: the line items are loaded one after the other, and the first
 * that loads wins. A line item whose ad source no adapter serves is skipped. When the timeout
 * passes first, the load fails and a late result is dropped.
 */
public class MediationLoader {
    private final MediationRequest request;
    private final MediationManager mediationManager;
    private final ExecutorService executor;
    private final long timeoutMillis;
    private final AnalyticsReporter analyticsReporter;
    private final String adUnitId;
    private final String gameId;
    private final String impressionId;

    public MediationLoader(MediationRequest request, MediationManager mediationManager, ExecutorService executor,
                           long timeoutMillis, AnalyticsReporter analyticsReporter, String adUnitId, String gameId,
                           String impressionId) {
        this.request = request;
        this.mediationManager = mediationManager;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.analyticsReporter = analyticsReporter;
        this.adUnitId = adUnitId;
        this.gameId = gameId;
        this.impressionId = impressionId;
    }

    public <T> void load(MediationLoadCallback<T> callback) {
        // nanoTime is monotonic, so clock changes on the device do not move the deadline.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        executor.submit(() -> runWaterfall(callback, deadline));
    }

    @SuppressWarnings("unchecked")
    private <T> void runWaterfall(MediationLoadCallback<T> callback, long deadline) {
        for (AdUnitConfigProto.AdUnitConfig.LineItem lineItem : request.lineItems) {
            Object ad = mediationManager.createAd(request.format, lineItem);
            if (ad == null) {
                Logger.warning("No adapter serves ad source " + lineItem.adSourceName + ", line item " + lineItem.lineItemId + " is skipped.");
                continue;
            }
            // The instance id is read once, so onAdSourceRequested, onAdSourceFailed and onLoaded
            // all carry the same value for this ad.
            String adSourceInstanceId = MediationManager.getAdSourceInstance(ad);
            callback.onAdSourceRequested(lineItem.adSourceName, adSourceInstanceId);
            String failure;
            try {
                // Take a 5000 ms timeout where the first item fails after 2000 ms: the second item
                // then gets about 3000 ms. A wait of zero or less times out unless the load has
                // already completed.
                failure = mediationManager.load(ad).get(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
            } catch (TimeoutException e) {
                // A timeout ends the whole waterfall, not just this line item. Later items are not
                // tried, and no adSourceLoadFinished is reported for this one.
                callback.onFailed(LoadError.TIMEOUT, "No ad of ad unit " + adUnitId + " loaded within " + timeoutMillis + " ms.");
                return;
            } catch (InterruptedException | ExecutionException e) {
                // An interruption or an execution failure counts as this line item failing, and
                // the loop moves on.
                failure = e.toString();
            }
            analyticsReporter.adSourceLoadFinished(gameId, adUnitId, impressionId, lineItem.lineItemId, failure);
            // Null marks a successful load. The first line item to reach it wins, and the rest are
            // never created.
            if (failure == null) {
                // The cast is unchecked, so T must match the ad type of the request's format.
                callback.onLoaded((T) ad, lineItem.adSourceName, adSourceInstanceId, new AdSourceImpression(lineItem));
                return;
            }
            callback.onAdSourceFailed(lineItem.adSourceName, adSourceInstanceId);
        }
        // This is reached when every line item was skipped or failed, including when the list is
        // empty.
        callback.onFailed(LoadError.NO_FILL, "No line item of ad unit " + adUnitId + " filled.");
    }
}
