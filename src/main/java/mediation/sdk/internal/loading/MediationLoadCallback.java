package mediation.sdk.internal.loading;

import com.unity3d.mediation.errors.LoadError;

/**
 * Receives the steps and the outcome of a waterfall, on the loader's thread.
 */
public interface MediationLoadCallback<T> {
    /**
     * MediationLoader ends a waterfall with onLoaded or with onFailed, never both.
     */
    void onLoaded(T mediationAd, String adSourceId, String adSourceInstanceId, AdSourceImpression mediationImpressionData);

    void onAdSourceRequested(String adSourceId, String adSourceInstanceId);

    void onAdSourceFailed(String adSourceId, String adSourceInstanceId);

    void onFailed(LoadError mediationLoadError, String message);
}
