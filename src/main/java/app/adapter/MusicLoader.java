/*
 * Coroutine body that queries the external audio media store through the adapter's context and
 * returns the tracks whose path ends in mp3 as Music objects. create and invoke each build a fresh
 * loader bound to the same adapter and store the scope on it. invokeSuspend then runs the query
 * straight through and never suspends.
 */
package app.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import com.briroto.app.entity.Music;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.briroto.app.adapter.MusicAdapter$getMusic$2", f = "MusicAdapter.kt", l = {}, m = "invokeSuspend")
public final class MusicLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Music>>, Object> {
    public CoroutineScope scope;

    public final MusicAdapter adapter;

    public MusicLoader(MusicAdapter adapter, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        MusicLoader loader = new MusicLoader(this.adapter, completion);
        loader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super List<Music>> completion) {
        Continuation continuation = completion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        MusicLoader loader = new MusicLoader(this.adapter, continuation);
        loader.scope = (CoroutineScope) value;
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    // Collects the mp3 files of the device's audio media store.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in from the previous step before any query runs.
        ResultKt.throwOnFailure(result);
        List list = new ArrayList();
        // Rows come back sorted by the title_key column; a null cursor yields an empty list.
        Cursor cursor = this.adapter.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title_key");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                String url = cursor.getString(cursor.getColumnIndex("_data"));
                String name = cursor.getString(cursor.getColumnIndex("_display_name"));

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "url");
                // The extension is the last three characters, compared case-sensitively:
                // /a/song.mp3 gives mp3 and is kept, while /a/song.MP3 gives MP3 and is skipped. A
                // path shorter than three characters throws.
                int startIndex = url.length() - 3;
                int endIndex = url.length();

                String extension = url.substring(startIndex, endIndex);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                if (kotlin.jvm.internal.Intrinsics.areEqual("mp3", extension)) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                    list.add(new Music(url, name, duration));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            // Closed after the loop, including when no rows were found.
            cursor.close();
        }
        return list;
    }
}
