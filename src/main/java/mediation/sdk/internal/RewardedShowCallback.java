/*
 * Relays one rewarded ad's show callbacks from the network adapter to the game's
 * IRewardedAdShowListener. Shown, clicked, closed and rewarded are first reported through
 * EventReporter, then posted to the game through the ad's activity on the UI thread. A close or a
 * show failure sets the ad's state to UNLOADED before the game's callback is posted. Impressions
 * and show failures go to AnalyticsReporter instead.
 */
package mediation.sdk.internal;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import mediation.sdk.internal.tracking.AnalyticsReporter;
import mediation.sdk.internal.tracking.EventReporter;
import mediation.sdk.internal.tracking.LoadContext;
import mediation.sdk.internal.tracking.proto.analytics.schema.AnalyticsAdFormat;

/**
 * Hands the network's show events of a rewarded ad to the game's listener on the UI thread; a
 * close or a show failure returns the ad to UNLOADED, and the impression is reported with its data and the reward handed on.
 */
public class RewardedShowCallback implements IMediationRewardedShowListener {
    private final RewardedAd rewardedAd;
    private final IRewardedAdShowListener showListener;
    private final EventReporter eventReporter;
    private final AnalyticsReporter analyticsReporter;
    private final String adSourceId;
    private final String adSourceInstanceId;
    private final String adUnitId;
    private final String gameId;
    /**
     * The builder is built afresh at each impression, so the report carries its content at that
     * moment.
     */
    private final ImpressionData.Builder impressionDataBuilder;
    private final LoadContext loadContext;
    private final boolean biddingEnabled;
    private final String requestId;

    public RewardedShowCallback(RewardedAd rewardedAd, IRewardedAdShowListener showListener,
                                EventReporter eventReporter, AnalyticsReporter analyticsReporter, String adSourceId,
                                String adSourceInstanceId, String adUnitId, String gameId,
                                ImpressionData.Builder impressionDataBuilder, LoadContext loadContext,
                                boolean biddingEnabled, String requestId) {
        this.rewardedAd = rewardedAd;
        this.showListener = showListener;
        this.eventReporter = eventReporter;
        this.analyticsReporter = analyticsReporter;
        this.adSourceId = adSourceId;
        this.adSourceInstanceId = adSourceInstanceId;
        this.adUnitId = adUnitId;
        this.gameId = gameId;
        this.impressionDataBuilder = impressionDataBuilder;
        this.loadContext = loadContext;
        this.biddingEnabled = biddingEnabled;
        this.requestId = requestId;
    }

    @Override
    public void onShown() {
        // The event is reported on the calling thread before the UI-thread hand-off. Its order
        // relative to the game's callback therefore does not depend on the UI queue.
        event("shown");
        rewardedAd.activity.runOnUiThread(() -> showListener.onRewardedShown(rewardedAd));
    }

    @Override
    public void onImpression() {
        // An impression goes to analytics only. The game's listener gets no call for it.
        analyticsReporter.impression(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, impressionDataBuilder.build(), biddingEnabled);
    }

    @Override
    public void onClicked() {
        event("clicked");
        rewardedAd.activity.runOnUiThread(() -> showListener.onRewardedClicked(rewardedAd));
    }

    @Override
    public void onClosed() {
        event("closed");
        // The state is set before posting, so when onRewardedClosed runs the ad already reads
        // UNLOADED.
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(() -> showListener.onRewardedClosed(rewardedAd));
    }

    @Override
    public void onFailed(ShowError error, String message) {
        // Unlike the other events, a failure is reported to analytics and not through
        // EventReporter. The impression id is taken from the load context.
        analyticsReporter.showFailed(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, adUnitId,
                loadContext.getImpressionId(), adSourceId, adSourceInstanceId, error);
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(() -> showListener.onRewardedFailedShow(rewardedAd, error, message));
    }

    @Override
    public void onUserRewarded(IMediationReward reward) {
        // The reward is logged as a "rewarded" event, and the adapter's reward object is passed to
        // the game as it came.
        event("rewarded");
        rewardedAd.activity.runOnUiThread(() -> showListener.onUserRewarded(rewardedAd, reward));
    }

    /**
     * Every EventReporter event of this ad carries the same ad source, instance, load context,
     * game, ad unit and request id. Only the event name changes.
     */
    private void event(String event) {
        eventReporter.showEvent(event, adSourceId, adSourceInstanceId, loadContext, gameId, adUnitId, requestId);
    }
}
