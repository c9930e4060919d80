// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.ad.open;

public interface RewardVideoListener {

    void onLoaded();

    void onLoadFailed(String error);

    void onPlayFinished(RewardVideoResult rewardVideoResult);

    void onPlayFailed(String error);

    void onSkipped();
}
