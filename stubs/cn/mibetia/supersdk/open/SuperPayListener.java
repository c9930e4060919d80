// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.open;

public interface SuperPayListener {

    void onComplete();

    void onCancel();

    void onFail(String msg);
}
