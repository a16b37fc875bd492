package app.resource.id;

import app.picker.EffectParamHost;

import com.briroto.app.RecordActivity;
import com.trinity.record.TrinityRecord;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BeautyEffectCallback implements EffectParamHost.ValueListener {
    public final RecordActivity activity;

    public BeautyEffectCallback(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onValueChanged(int i, int i2) {
        // A beautyEffectId of -1 means the beauty effect has not been added yet. The first change
        // adds it, then applies the value.
        int i3 = this.activity.beautyEffectId;
        if (i3 != -1) {
            TrinityRecord record = this.activity.mRecord;
            if (record == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecord");
                throw null;
            }
            // The value is divided by 100, e.g. 50 gives an intensity of 0.5.
            record.updateEffectParam(i3, "smoother", "intensity", (((float) i) * 1.0f) / 100);
            return;
        }
        TrinityRecord record2 = this.activity.mRecord;
        if (record2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecord");
            throw null;
        }
        File externalCacheDir = this.activity.getExternalCacheDir();
        this.activity.beautyEffectId = record2.addEffect(Intrinsics.stringPlus(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "/effect/beauty"));
        record2.updateEffectParam(this.activity.beautyEffectId, "smoother", "intensity", (((float) i) * 1.0f) / 100);
    }
}
