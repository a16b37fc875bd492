package app.util;

import c.h.a.c.j.e0;
import c.h.a.c.j.g0;

import j.v.t;

import java.util.Arrays;
import java.util.List;

public final class RemoteConfigFetchListener<TResult> implements c.h.a.c.j.c_2<Void> {
    public final c.h.b.r.d config;

    @Override // c.h.a.c.j.c_2
    public final void a(c.h.a.c.j.h_2<Void> task) {
        if (task.j()) {
            c.h.b.r.d remoteConfig = this.config;
            c.h.a.c.j.h_2<c.h.b.r.m.f> firstTask = remoteConfig.d.b();
            c.h.a.c.j.h_2<c.h.b.r.m.f> secondTask = remoteConfig.e.b();
            List tasks = Arrays.asList(firstTask, secondTask);
            e0 combinedTask = (e0) t.d1(tasks);
            combinedTask.f(c.h.a.c.j.j_2.a, new g0(tasks)).f(remoteConfig.c_4, new c.h.b.r.b(remoteConfig, firstTask, secondTask));
            DebugLog.logDebug("FirebaseRemote", "REMOTE CONFIG FETCH DONE!");
        }
    }

    public RemoteConfigFetchListener(c.h.b.r.d remoteConfig) {
        this.config = remoteConfig;
    }
}
