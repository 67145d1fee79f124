/*
 * Turns a waterfall's line item into a network ad and loads it. createAd asks AdapterFactory for
 * an adapter by the line item's ad source name and gives the adapter the line item's adapter
 * parameters. load wraps the ad's load callbacks in a CompletableFuture, which MediationLoader
 * waits on with a timeout. An ad is usable only through these static and instance methods as an
 * interstitial or a rewarded ad.
 */
package mediation.sdk.internal;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

import java.util.concurrent.CompletableFuture;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.config.proto.model.AdUnitFormatProto;

/**
 * Creates and loads the networks' ads of line items, an interstitial or a rewarded one by the ad
 * unit's format, with the ad's activity as their context.
 */
public class MediationManager {
    private final Context context;
    private final AdapterFactory adapterFactory;

    public MediationManager(Context context, AdapterFactory adapterFactory) {
        this.context = context;
        this.adapterFactory = adapterFactory;
    }

    /**
     * @return the network's ad for the line item, or null when no adapter serves its ad source.
     */
    public Object createAd(AdUnitFormatProto.AdUnitFormat format, AdUnitConfigProto.AdUnitConfig.LineItem lineItem) {
        MediationAdapterConfiguration config = new MediationAdapterConfiguration(lineItem.adapterParameters);
        // Only INTERSTITIAL is checked. REWARDED, and any other value, falls through to the
        // rewarded adapter.
        if (format == AdUnitFormatProto.AdUnitFormat.INTERSTITIAL) {
            IMediationInterstitialAdapter adapter = adapterFactory.createInterstitialAdapter(lineItem.adSourceName);
            // A null adapter means the ad source name is none of the three AdapterFactory knows.
            // MediationLoader then skips the line item.
            return adapter == null ? null : adapter.createInterstitialAd(context, config);
        }
        IMediationRewardedAdapter adapter = adapterFactory.createRewardedAdapter(lineItem.adSourceName);
        return adapter == null ? null : adapter.createRewardedAd(context, config);
    }

    /**
     * Any object that is not an interstitial ad is cast to a rewarded ad. Callers must therefore
     * pass only an ad that createAd returned.
     */
    public static String getAdSourceInstance(Object ad) {
        return ad instanceof IMediationInterstitialAd
                ? ((IMediationInterstitialAd) ad).getAdSourceInstance()
                : ((IMediationRewardedAd) ad).getAdSourceInstance();
    }

    /**
     * Loads the ad; the result completes with null once it loads, or with the failure's text.
     */
    public CompletableFuture<String> load(Object ad) {
        // One object serves as both the ad's listener and the returned future, so the adapter's
        // callback completes exactly what the caller waits on.
        LoadResult result = new LoadResult();
        try {
            if (ad instanceof IMediationInterstitialAd) {
                ((IMediationInterstitialAd) ad).load(result);
            } else {
                ((IMediationRewardedAd) ad).load(result);
            }
        } catch (RuntimeException e) {
            // A throw from the adapter's load becomes a failure text such as
            // "java.lang.IllegalStateException: ...". MediationLoader treats that like any failed
            // load and tries the next line item.
            result.complete(e.toString());
        }
        return result;
    }

    private static final class LoadResult extends CompletableFuture<String>
            implements IMediationInterstitialLoadListener, IMediationRewardedLoadListener {
        @Override
        public void onLoaded() {
            // Null is the success mark. MediationLoader tests for failure == null.
            complete(null);
        }

        @Override
        public void onFailed(AdapterLoadError error, String message) {
            // An error E with message "no fill" completes with "E: no fill". CompletableFuture
            // keeps only its first completion, so a second callback is ignored.
            complete(error + ": " + message);
        }
    }
}
