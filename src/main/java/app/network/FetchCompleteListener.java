package app.network;

import android.util.Log;

import d.f.a.a.k.c_2;
import d.f.a.a.k.h;
import d.f.b.j.a_2;
import d.f.b.j.i;

public class FetchCompleteListener implements c_2<Void> {

    public final RemoteConfigFetcher fetcher;

    @Override
    public void a(h<Void> task) {
        // The reporter hears about success only after the follow-up call on the fetched config has
        // been issued. A failed task only produces a message.
        if (task.d()) {
            Log.d("remote_config_fetch", "success");
            final a_2 fetcher = RemoteConfigFetcher.remoteConfig;
            fetcher.a().a(fetcher.b, new i(fetcher));
            // This reads the static field, so it reports whichever config the latest fetchConfig
            // call stored.
            this.fetcher.reporter.onUpdate(RemoteConfigFetcher.remoteConfig);
        } else {
            Log.d("remote_config_fetch", "failed to retrieve");
            this.fetcher.reporter.onMessage("failed to retrieve");
        }
    }

    public FetchCompleteListener(RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
