package app.ads2;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener of the ads SDK's start; nothing waits for it.
 */
public class EmptyAdListener implements OnInitializationCompleteListener {

    public final AdManager adManager;

    public EmptyAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onInitializationComplete() {
    }
}
