package app.network;

import app.ui.callback.UpdateListener;
import d.f.a.a.d.c.q;
import d.f.b.j.a_2;
import d.f.b.j.f;
import d.f.b.j.m;

public class RemoteConfigFetcher {

    public UpdateListener reporter;
    /**
     * Shared by all instances; each fetchConfig call replaces it.
     */
    public static a_2 remoteConfig;

    public void fetchConfig() {
        try {
            // Any exception from the steps below, including a_2.b(), ends up in onMessage instead
            // of propagating.
            reporter.reset();
            remoteConfig = a_2.b();
            f.a_2 configSettings = new f.a_2();
            configSettings.c = 0;
            f configFetcher = new f(configSettings, null);
            q.a(remoteConfig.b, new m(remoteConfig, configFetcher));
            // Success and failure are both reported through this instance's reporter.
            remoteConfig.a().a(new FetchCompleteListener(this));
        }
        catch (Exception e) {
            e.printStackTrace();
            reporter.onMessage(e.getMessage());
        }
    }

    public RemoteConfigFetcher(UpdateListener reporter) { this.reporter = reporter; }
}
