package mediation.sdk.internal;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

/**
 * Knows the network adapters by the ad source name that a line item carries.
 */
public class AdapterFactory {
    /**
     * These names must match a line item's adSourceName exactly, case included.
     */
    public static final String ADCOLONY = "AdColony";
    public static final String FACEBOOK = "Facebook";
    public static final String UNITY_ADS = "UnityAds";

    /**
     * @return the adapter of the ad source, or null when no adapter serves it.
     */
    public IMediationInterstitialAdapter createInterstitialAdapter(String adSourceName) {
        // Each call makes a new adapter. A null name throws NullPointerException from the switch,
        // and an unknown name gives null.
        switch (adSourceName) {
            case ADCOLONY:
                return new com.unity3d.mediation.adcolonyadapter.InterstitialAdapter();
            case FACEBOOK:
                return new com.unity3d.mediation.facebookadapter.InterstitialAdapter();
            case UNITY_ADS:
                return new com.unity3d.mediation.unityadsadapter.InterstitialAdapter();
            default:
                return null;
        }
    }

    /**
     * @return the adapter of the ad source, or null when no adapter serves it.
     */
    public IMediationRewardedAdapter createRewardedAdapter(String adSourceName) {
        // Same sources as createInterstitialAdapter; a source missing here would only lack
        // rewarded ads.
        switch (adSourceName) {
            case ADCOLONY:
                return new com.unity3d.mediation.adcolonyadapter.RewardedAdapter();
            case FACEBOOK:
                return new com.unity3d.mediation.facebookadapter.RewardedAdapter();
            case UNITY_ADS:
                return new com.unity3d.mediation.unityadsadapter.RewardedAdapter();
            default:
                return null;
        }
    }
}
