/*
 * Tests the Unity Ads interstitial and rewarded adapters with AdapterRecorder and placementId
 * configs, and drives the load and show listeners directly with placement names and finish states.
 * Each listener is bound to one placement, and the tests check which callbacks it passes on.
 */
package com.unity3d.mediation.unityadsadapter;

import static com.unity3d.mediation.AdapterRecorder.config;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.AdapterRecorder;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsInterstitialLoadListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsInterstitialShowListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsRewardedAdShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdapterTest {
    private final AdapterRecorder recorder = new AdapterRecorder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialLoadsAndShows() {
        IMediationInterstitialAd ad = new InterstitialAdapter().createInterstitialAd(activity, config("placementId", "video"));

        ad.load(recorder);
        ad.show(activity, recorder);

        assertEquals(Arrays.asList("loaded", "shown", "impression", "closed"), recorder.events);
        // The ad source instance reported for a Unity Ads ad is its placementId.
        assertEquals("video", ad.getAdSourceInstance());
    }

    @Test
    public void rewardedLoadsShowsAndGrantsTheReward() {
        IMediationRewardedAd ad = new RewardedAdapter().createRewardedAd(activity, config("placementId", "rewardedVideo"));

        ad.load(recorder);
        ad.show(activity, recorder);
        // The second show after the ad has closed is expected to fail with AD_NETWORK_ERROR.
        ad.show(activity, recorder);

        assertEquals(Arrays.asList("loaded", "shown", "impression", "reward 1.0 ", "closed", "show failed AD_NETWORK_ERROR"), recorder.events);
    }

    @Test
    public void eventsForAnotherPlacementAreIgnoredAndItsLoadIsNoFill() {
        UnityAdsInterstitialShowListener showListener = new UnityAdsInterstitialShowListener("video", recorder);
        // Start, click and finish events for another placement are ignored.
        showListener.onUnityAdsStart("other");
        showListener.onUnityAdsClick("other");
        showListener.onUnityAdsFinish("other", UnityAds.FinishState.COMPLETED);
        // A load event for another placement is reported as NO_FILL.
        new UnityAdsInterstitialLoadListener("video", recorder).onUnityAdsAdLoaded("other");

        assertEquals(Arrays.asList("load failed NO_FILL"), recorder.events);
    }

    @Test
    public void aSkippedFinishClosesWithoutRewardAndAnErrorFinishFailsThenCloses() {
        UnityAdsRewardedAdShowListener showListener = new UnityAdsRewardedAdShowListener("rewardedVideo", recorder);
        // SKIPPED closes the ad without a reward. ERROR reports show failed UNKNOWN and then
        // closes.
        showListener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        showListener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);

        assertEquals(Arrays.asList("closed", "show failed UNKNOWN", "closed"), recorder.events);
    }
}
