/*
 * Tests the Facebook interstitial and rewarded adapters with AdapterRecorder and placementId
 * configs, covering the load-to-show sequence, the mapping of Facebook error codes and how
 * listener callbacks behave before a listener is set. Load and show are asserted right after the
 * calls, so every callback must arrive during them.
 */
package com.unity3d.mediation.facebookadapter;

import static com.unity3d.mediation.AdapterRecorder.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.unity3d.mediation.AdapterRecorder;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.facebookadapter.facebook.FacebookErrorCode;
import com.unity3d.mediation.facebookadapter.facebook.FacebookInterstitialAdListener;
import com.unity3d.mediation.facebookadapter.facebook.FacebookRewardedAdListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {
    private final AdapterRecorder recorder = new AdapterRecorder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialLoadsAndShows() {
        IMediationInterstitialAd ad = new InterstitialAdapter().createInterstitialAd(activity, config("placementId", "fb-i"));

        ad.load(recorder);
        ad.show(activity, recorder);

        // The interstitial sequence has no "clicked" event.
        assertEquals(Arrays.asList("loaded", "shown", "impression", "closed"), recorder.events);
        assertEquals("fb-i", ad.getAdSourceInstance());
    }

    @Test
    public void rewardedLoadsShowsAndGrantsTheReward() {
        IMediationRewardedAd ad = new RewardedAdapter().createRewardedAd(activity, config("placementId", "fb-r"));

        ad.load(recorder);
        ad.show(activity, recorder);

        // The rewarded sequence has no "shown" event, and the reward is printed as amount 1.0 with
        // an empty type.
        assertEquals(Arrays.asList("loaded", "impression", "reward 1.0 ", "closed"), recorder.events);
    }

    @Test
    public void eachErrorCodeGroupMapsToItsLoadErrorAndMessage() {
        assertEquals(AdapterLoadError.NO_FILL, FacebookErrorCode.parseLoadError(new AdError(AdError.NO_FILL_ERROR_CODE, "no fill")));
        assertEquals(AdapterLoadError.NETWORK_ERROR, FacebookErrorCode.parseLoadError(new AdError(AdError.NETWORK_ERROR_CODE, "offline")));
        // Code 2001 falls outside the mapped groups, so it becomes UNKNOWN; its message still
        // carries both the code and the text.
        assertEquals(AdapterLoadError.UNKNOWN, FacebookErrorCode.parseLoadError(new AdError(2001, "internal")));
        String message = FacebookErrorCode.getErrorMessage(new AdError(2001, "internal"));
        assertTrue(message, message.contains("2001") && message.contains("internal"));

        // config() with no placementId is expected to fail the load with NO_FILL.
        new InterstitialAdapter().createInterstitialAd(activity, config()).load(recorder);
        assertEquals(Arrays.asList("load failed NO_FILL"), recorder.events);
    }

    @Test
    public void aCallbackBeforeItsListenerIsSetIsDropped() {
        FacebookInterstitialAdListener interstitialListener = new FacebookInterstitialAdListener();
        FacebookRewardedAdListener rewardedListener = new FacebookRewardedAdListener();
        // Each callback here comes before its listener is set and must be dropped, even with a
        // null ad or a completed reward.
        interstitialListener.onAdLoaded(null);
        interstitialListener.onInterstitialDisplayed(null);
        rewardedListener.onError(null, new AdError(AdError.NO_FILL_ERROR_CODE, "no fill"));
        rewardedListener.onRewardedVideoCompleted();

        // Once a show listener is set, the close callback reaches the recorder, which gives the
        // single "closed" entry.
        rewardedListener.setShowListener(recorder);
        rewardedListener.onRewardedVideoClosed();

        assertEquals(Arrays.asList("closed"), recorder.events);
    }
}
