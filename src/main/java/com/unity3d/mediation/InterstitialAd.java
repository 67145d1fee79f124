package com.unity3d.mediation;

import mediation.sdk.internal.AdUnitLoadException;
import mediation.sdk.internal.AdapterFactory;
import mediation.sdk.internal.MediationManager;
import mediation.sdk.internal.MediationRequestBuilder;
import mediation.sdk.internal.MediationShowListener;
import mediation.sdk.internal.ServiceLocator;
import mediation.sdk.internal.config.AdUnitConfigLoader;
import mediation.sdk.internal.config.AppInfo;
import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.config.proto.model.AdUnitFormatProto;
import mediation.sdk.internal.loading.AdSourceImpression;
import mediation.sdk.internal.loading.MediationLoadCallback;
import mediation.sdk.internal.loading.MediationLoader;
import mediation.sdk.internal.loading.MediationRequest;
import mediation.sdk.internal.tracking.AdUnitLoadContext;
import mediation.sdk.internal.tracking.AnalyticsReporter;
import mediation.sdk.internal.tracking.DeviceContext;
import mediation.sdk.internal.tracking.EventReporter;
import mediation.sdk.internal.tracking.LoadContext;
import mediation.sdk.internal.tracking.proto.analytics.schema.AnalyticsAdFormat;

import android.app.Activity;
import android.os.SystemClock;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>
 * The InterstitialAd class is meant to be used for loading and displaying interstitial ads to your players. In order to do this please refer to the following workflow:
 * </p>
 * <pre>
 *     {@code
 *       InterstitialAd interstitialAd = new InterstitialAd(activity, gameId, adUnitId);
 *       public void load() {
 *           interstitialAd.load(new IInterstitialAdLoadListener() {
 *               public void onInterstitialLoaded(InterstitialAd interstitialAd) {
 *                   interstitialAd.show(new IInterstitialAdShowListener() {
 *                       public void onInterstitialShown(InterstitialAd interstitialAd) {
 *                           // interstitial was completely shown
 *                       }
 *
 *                       public void onInterstitialFailedShow(
 *                           InterstitialAd interstitialAd,
 *                           ShowError error,
 *                           String message) {
 *                           // interstitial show has failed
 *                       }
 *
 *                       public void onInterstitialClicked(InterstitialAd interstitialAd) {
 *                           // interstitial is engaged
 *                       }
 *
 *                       public void onInterstitialClosed(InterstitialAd interstitialAd) {
 *                           // interstitial is closed due to engagement, time out or skip
 *                       }
 *                   });
 *               }
 *
 *                  public void onInterstitialFailedLoad(
 *                      InterstitialAd interstitialAd,
 *                      LoadError error,
 *                      String message) {
 *                       // interstitial was not populated
 *                  }
 *              });
 *      }
 *     }
 * </pre>
 */

public class InterstitialAd {
    public final AtomicReference<IMediationInterstitialAd> mediationAd = new AtomicReference<>();
    public final AtomicReference<String> adSourceId = new AtomicReference<>();
    public final AtomicReference<String> adSourceInstanceId = new AtomicReference<>();
    public final AtomicReference<LoadContext> loadContext = new AtomicReference<>();
    public final ImpressionData.Builder impressionDataBuilder;
    public final MediationManager mediationManager;
    public final ExecutorService executor;
    public final String gameId;
    public final String adUnitId;
    public final Activity activity;
    public final AdUnitConfigLoader adUnitLoader;
    public final EventReporter eventReporter;
    public final AnalyticsReporter analyticsReporter;
    public final AtomicReference<AdState> adState;
    public volatile boolean biddingEnabled = false;
    public long loadStartTime = 0;
    public long showStartTime = 0;
    public AtomicReference<String> requestId = new AtomicReference<>();

    /**
     * Create a new Interstitial Ad Object using a provided Activity, GameId, and AdUnitId.
     *
     * @param activity    The Android Activity which this ad will use as a context. Must not be null.
     * @param gameId      The mediation Game Id. Must not be null.
     * @param adUnitId The ID of the Ad Unit you wish to create. Must not be null.
     */
    public InterstitialAd(Activity activity,
                          String gameId,
                          String adUnitId) {
        this(activity,
            gameId,
            adUnitId,
            ServiceLocator.instance.getAdUnitLoader(),
            ServiceLocator.instance.getExecutorService(),
            ServiceLocator.instance.getAnalyticsReporter(),
            ServiceLocator.instance.getEventReporter());

    }

    /**
     * Create a new Interstitial Ad Object using a provided Activity, GameId, AdUnitId and the given dependencies.
     *
     * @param activity    The Android Activity which this ad will use as a context. Must not be null.
     * @param gameId      The mediation Game Id. Must not be null.
     * @param adUnitId The ID of the Ad Unit you wish to create. Must not be null.
     */
    public InterstitialAd(Activity activity,
                   String gameId,
                   String adUnitId,
                   AdUnitConfigLoader adUnitLoader,
                   ExecutorService executor,
                   AnalyticsReporter analyticsReporter,
                   EventReporter eventReporter) {
        this.gameId = Objects.requireNonNull(gameId);
        this.activity = Objects.requireNonNull(activity);
        this.adUnitId = Objects.requireNonNull(adUnitId);
        this.adUnitLoader = Objects.requireNonNull(adUnitLoader);
        this.executor = Objects.requireNonNull(executor);
        this.eventReporter = Objects.requireNonNull(eventReporter);
        this.analyticsReporter = Objects.requireNonNull(analyticsReporter);
        this.analyticsReporter.setDeviceContext(new DeviceContext(activity));
        this.analyticsReporter.adUnitCreated(this.gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL, adUnitId);
        adState = new AtomicReference<>(AdState.UNLOADED);
        mediationManager = new MediationManager(this.activity, new AdapterFactory());
        impressionDataBuilder = new ImpressionData.Builder();
    }

    /**
     * The getAdState function returns the current state of the InterstitialAd.
     *
     * @return Current AdState object.
     */
    public AdState getAdState() {
        return adState.get();
    }

    /**
     * The getAdUnitId returns the AdUnitId of the associated InterstitialAd object.
     *
     * @return AdUnitId for an associated InterstitialAd object.
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * <p>
     * The load function is responsible for setting up an InterstitialAd for a showing in your application. This function is asynchronous and returns the status of the
     * load request to the caller via the listener you provide.
     * </p>
     * <p>
     * If the load is unsuccessful, the InterstitialAd will remain in the AdState.UNLOADED state. If the ad is already loading or already showing then this
     * will do nothing and you may also receive an error message in the Logs.
     * </p>
     * WARNING: you must be connected to the internet in order to load ads properly.
     * @param loadListener Implementation of IInterstitialAdLoadListener. Must not be null.
     */
    public void load(IInterstitialAdLoadListener loadListener) {
        if (loadListener == null) throw new IllegalArgumentException("You must pass in a valid IInterstitialLoadListener.");

        // The compare-and-set is the only gate into a load: exactly one caller can move UNLOADED
        // to LOADING, so concurrent load calls cannot start two fetches. Losers fall through to
        // report the state they observed.
        boolean adAlreadyLoadingOrShowing = !adState.compareAndSet(AdState.UNLOADED, AdState.LOADING);
        if (adAlreadyLoadingOrShowing) {
            String adUnitAdId = "AdUnit with adUnitId: " + adUnitId;
            switch (adState.get()) {
                // The state can return to UNLOADED between the failed compare-and-set and this
                // read, when a concurrent load fails; the call then returns without a warning and
                // without retrying.
                case UNLOADED:
                    return;
                case LOADED:
                    Logger.warning(adUnitAdId + " has already loaded.");
                    break;
                case LOADING:
                    Logger.warning("You cannot call load on a currently loading ad. " + adUnitAdId+ " is currently being loaded.");
                    break;
                case SHOWING:
                    Logger.warning("You cannot call load on a currently showing ad. " + adUnitAdId+ " is currently showing.");
                    break;
                default:
                    break;
            }
            return;
        }
        // Start time and request id are set before the work is handed to the executor, so every
        // event reported for this load, including config requests on the worker thread, carries
        // the same request id.
        loadStartTime = SystemClock.elapsedRealtime();
        requestId.set(UUID.randomUUID().toString());
        eventReporter.loadRequested(gameId,adUnitId,requestId.get());
        analyticsReporter.loadStarted(gameId,AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,adUnitId);
        // Fetching runs off the calling thread; every listener callback is later posted back with
        // runOnUiThread, so listeners run on the UI thread even though the work does not.
        executor.submit(() -> fetchAndLoad(loadListener));
    }

    private void fetchAndLoad(IInterstitialAdLoadListener loadListener) {
        loadAdUnit(gameId, adUnitId, loadListener);
    }

    private void notifyNetworkError(IInterstitialAdLoadListener loadListener, AdUnitLoadException e) {
        loadListener.onInterstitialFailedLoad(this, LoadError.NETWORK_ERROR, e.getMessage());
    }

    private void notifyUnknownError(IInterstitialAdLoadListener loadListener) {
        loadListener.onInterstitialFailedLoad(
                this,
                LoadError.UNKNOWN,
                "Unknown error occurred while making load request in ad unit"
        );
    }

    public final AdUnitConfigProto.AdUnitConfig fetchAdUnitConfig(String gameId, String adUnitId) throws AdUnitLoadException {
        try {
                eventReporter.configRequested(gameId,adUnitId,requestId.get());
                return adUnitLoader.load(gameId, adUnitId);
        } catch (IOException e) {
                eventReporter.configRequestFailed(gameId,adUnitId,requestId.get());
                throw new AdUnitLoadException("Failed to fetch Ad Unit due to connectivity issues: " + e.getMessage(), e);
        }
    }

    public final void loadAdUnit(String gameId, String adUnitId, IInterstitialAdLoadListener loadListener) {
        try {
            AdUnitConfigProto.AdUnitConfig adUnitConfig = fetchAdUnitConfig(gameId, adUnitId);

            AdUnitConfigProto.AdUnitConfig.AdUnit adUnit = adUnitConfig.getAdUnit();
            // Both checks throw AdUnitLoadException so a missing or non-interstitial unit is
            // reported through the same NETWORK_ERROR path as a connectivity failure.
            if(adUnit == null) throw new AdUnitLoadException("Requested Ad Unit was not found.");
            if(!adUnit.getFormat().equals(AdUnitFormatProto.AdUnitFormat.INTERSTITIAL)) throw new AdUnitLoadException("Requested Ad Unit has incorrect format.");
            // The config-received event is sent only after the unit is validated, so a rejected
            // config produces configRequested without configReceived.
            eventReporter.configReceived(gameId, adUnitId, requestId.get());
            // The load context is stored in the shared field before the mediation load starts,
            // because the loader callbacks and later show calls read it from that field rather
            // than from a parameter.
            loadContext.set(new AdUnitLoadContext(adUnitConfig));
            startMediationLoad(loadListener, adUnitConfig, loadContext.get());

        } catch (AdUnitLoadException e) {
            Logger.severe("Exception raised while retrieving the Ad Unit Configuration: " + e);
            // No load context exists yet on this path, so an all-zero id is sent in place of an
            // impression id.
            analyticsReporter.loadFailed(
                    this.gameId,
                    AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,
                    this.adUnitId,
                    "00000000-0000-0000-0000-000000000000",
                    LoadError.NETWORK_ERROR,
                    loadStartTime);
            loadStartTime = 0;
            // Reset to UNLOADED before notifying, so a listener that calls load again from the
            // failure callback passes the compare-and-set in load.
            adState.set(AdState.UNLOADED);
            activity.runOnUiThread(() -> notifyNetworkError(loadListener, e));
        } catch (Exception e) {
            Logger.severe("Unknown error occurred while making load request in ad unit: ", e);
            analyticsReporter.loadFailed(
                    this.gameId,
                    AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,
                    this.adUnitId,
                    "00000000-0000-0000-0000-000000000000",
                    LoadError.UNKNOWN,
                    loadStartTime);
            loadStartTime = 0;
            adState.set(AdState.UNLOADED);
            activity.runOnUiThread(() -> notifyUnknownError(loadListener));
        }
    }

    /**
     * Fills the impression data that is known from the config, then runs the mediation loader; ad
     * source fields of the impression data are filled only once a source has loaded.
     */
    public final void startMediationLoad(IInterstitialAdLoadListener loadListener, AdUnitConfigProto.AdUnitConfig adUnitConfig, LoadContext loadContext) {
        impressionDataBuilder.adUnitId = adUnitId;
        impressionDataBuilder.appVersion = AppInfo.getAppVersion(activity);
        impressionDataBuilder.country = adUnitConfig.getCountry();
        impressionDataBuilder.adUnitFormat = adUnitConfig.getAdUnit().getFormat().getValueDescriptor().getName();
        impressionDataBuilder.adUnitName = adUnitConfig.getAdUnit().getName();
        impressionDataBuilder.impressionId = loadContext.getImpressionId();
        // Read here and later passed into the show listener, so it reflects the config of the most
        // recent load.
        biddingEnabled = adUnitConfig.biddingEnabled;
        MediationRequest request = new MediationRequestBuilder(adUnitConfig).build();
        MediationLoader loader = new MediationLoader(
                request,
                mediationManager,
                executor,
                30000L,
                analyticsReporter,
                adUnitId,
                gameId,
                this.loadContext.get().getImpressionId());

        eventReporter.mediationLoadStarted(this.loadContext.get(),gameId,adUnitId,requestId.get());


        loader.load(new MediationLoadCallback<IMediationInterstitialAd>() {
            @Override
            public void onLoaded(IMediationInterstitialAd mediationAd, String adSourceId, String adSourceInstanceId, AdSourceImpression mediationImpressionData) {
                // The ad and its source ids are stored before the state becomes LOADED, so a show
                // call that wins the LOADED to SHOWING swap always finds them set.
                InterstitialAd.this.mediationAd.set(mediationAd);
                InterstitialAd.this.adSourceId.set(adSourceId);
                InterstitialAd.this.adSourceInstanceId.set(adSourceInstanceId);
                impressionDataBuilder.currency = mediationImpressionData.currency;
                // Revenue arrives in micros and is converted to a plain decimal string; for
                // example 2500 micros becomes "0.0025", without the exponent form a double would
                // print.
                impressionDataBuilder.publisherRevenuePerImpression = BigDecimal.valueOf(mediationImpressionData.revenueMicros / 1000000d).toPlainString();
                impressionDataBuilder.publisherRevenuePerImpressionInMicros = String.valueOf(mediationImpressionData.revenueMicros);
                impressionDataBuilder.adSourceName = mediationImpressionData.adSourceName;
                impressionDataBuilder.lineItemId = mediationImpressionData.lineItemId;
                impressionDataBuilder.lineItemName = mediationImpressionData.lineItemName;
                impressionDataBuilder.lineItemPriority = mediationImpressionData.lineItemPriority.getValueDescriptor().getName();
                impressionDataBuilder.adSourceInstance = mediationAd.getAdSourceInstance();
                impressionDataBuilder.revenueAccuracy = mediationImpressionData.revenueAccuracy.getValueDescriptor().getName();
                eventReporter.adSourceLoaded(adSourceId,adSourceInstanceId,loadContext,gameId,adUnitId,requestId.get());
                analyticsReporter.loadSucceeded(gameId,AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,adUnitId,InterstitialAd.this.loadContext.get().getImpressionId(),loadStartTime);
                loadStartTime =0;
                // The show timer starts at load completion, so the duration reported with
                // showStarted covers the time the ad waited loaded before show was called.
                showStartTime = SystemClock.elapsedRealtime();
                // LOADED is set before the listener is posted, so calling show from
                // onInterstitialLoaded succeeds.
                adState.set(AdState.LOADED);
                activity.runOnUiThread(() -> notifyLoaded(loadListener));
            }

            @Override
            public void onAdSourceRequested(String adSourceId, String adSourceInstanceId) {
                eventReporter.adSourceRequested(adSourceId,adSourceInstanceId,loadContext,gameId,adUnitId,requestId.get());
            }

            @Override
            public void onAdSourceFailed(String adSourceId, String adSourceInstanceId) {
                eventReporter.adSourceFailed(adSourceId,adSourceInstanceId,loadContext,gameId,adUnitId,requestId.get());
            }

            @Override
            public void onFailed(LoadError mediationLoadError, String message) {
                // Unlike the config failure path, this one has a load context, so the real
                // impression id is reported.
                eventReporter.mediationLoadFailed(loadContext,gameId,adUnitId,requestId.get());
                analyticsReporter.loadFailed(
                        gameId,
                        AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,
                        adUnitId,
                        InterstitialAd.this.loadContext.get().getImpressionId(),
                        mediationLoadError,
                        loadStartTime);
                loadStartTime = 0;
                // Returning to UNLOADED before posting the callback lets the listener retry load
                // from onInterstitialFailedLoad.
                adState.set(AdState.UNLOADED);
                activity.runOnUiThread(() -> notifyFailed(loadListener, mediationLoadError, message));
            }

            private void notifyFailed(IInterstitialAdLoadListener loadListener, LoadError loadError, String message) {
                loadListener.onInterstitialFailedLoad(InterstitialAd.this, loadError, message);
            }

            private void notifyLoaded(IInterstitialAdLoadListener listener) {
                listener.onInterstitialLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * <p>
     * The show function is responsible for actually putting the InterstitialAd over the view and playing it to completion or skip depending on ad type and programmer configuration.
     * This function is asynchronous and returns the status of the showing ad to the caller via the listener you pass in.
     * </p>
     * <p>
     * If the InterstitialAd is successfully shown, the state of the Ad will transition to AdState.SHOWING. If any errors occur because of internal reasons or because of show being called without
     * a successful load call then this ad will remain in AdState.UNLOADED.
     * </p>
     *
     * @param showListener Implementation of IInterstitialAdShowListener. Must not be null.
     */
    public void show(IInterstitialAdShowListener showListener) {
        if (showListener == null) throw new IllegalArgumentException("You must pass in a valid IInterstitialShowListener.");

        // Only a LOADED ad can be shown, and the swap to SHOWING is atomic, so two concurrent show
        // calls cannot both display it.
        boolean adAlreadyShowingOrLoading = !adState.compareAndSet(AdState.LOADED, AdState.SHOWING);
        if (adAlreadyShowingOrLoading) {
            String adUnitAdId = "Ad with adUnitId: " + adUnitId;
            switch (adState.get()) {
                case LOADING:
                    Logger.warning("Cannot show a loading ad unit. " + adUnitAdId + " is currently loading.");
                    break;
                // Seen only if another thread restored LOADED after the failed swap; the call then
                // returns silently without showing.
                case LOADED:
                    return;
                case UNLOADED:
                    Logger.warning("Must load AdUnit before showing. " + adUnitAdId + " is currently not loaded.");
                    break;
                case SHOWING:
                    Logger.warning(adUnitAdId + " is already showing. You cannot call show on it again.");
                    break;
                default:
                    break;
            }
            return;
        }
        eventReporter.showRequested(gameId,adUnitId,requestId.get());

        IMediationInterstitialAd localMediationAd = mediationAd.get();
        // A LOADED state normally implies a stored ad; the null branch still resets the state and
        // reports AD_NOT_LOADED rather than leaving the ad stuck in SHOWING.
        if (localMediationAd != null) {

            // The show listener receives the ad unit itself and the current request, context and
            // bidding values, so show events are tied to the load that produced this ad.
            MediationShowListener mediationShowListener = new MediationShowListener(this,showListener,eventReporter,analyticsReporter,adSourceId.get(),adSourceInstanceId.get(),adUnitId,gameId,impressionDataBuilder,loadContext.get(),biddingEnabled,requestId.get());
            localMediationAd.show(activity,mediationShowListener);
            // Reported after show is handed to the adapter; the show start time is then cleared,
            // so a reused timer would not be reported twice.
            analyticsReporter.showStarted(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,adUnitId,loadContext.get().getImpressionId(), showStartTime);
            showStartTime = 0;
        } else {
            analyticsReporter.showFailed(
                    gameId,
                    AnalyticsAdFormat.AD_UNIT_FORMAT_INTERSTITIAL,
                    adUnitId,
                    loadContext.get().getImpressionId(),
                    adSourceId.get(),
                    adSourceInstanceId.get(),
                    ShowError.AD_NOT_LOADED);

            adState.set(AdState.UNLOADED);
            // On this path the listener is called directly on the calling thread, not posted with
            // runOnUiThread as the load callbacks are.
            showListener.onInterstitialFailedShow(
                    this,
                    ShowError.AD_NOT_LOADED,
                    "Ad failed to show because the mediation ad was null."
            );
        }
    }

}
