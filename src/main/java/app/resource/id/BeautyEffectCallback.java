/*
 * Turns slider changes into the recording activity's beauty effect. On the first change it adds
 * the effect from the external cache directory and stores the returned id in the activity. On
 * every change it then sets the effect's "smoother" intensity. The activity's mRecord must already
 * be initialized, or an uninitialized-property exception is thrown.
 */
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
    public void onValueChanged(int value, int max) {
        // A beautyEffectId of -1 means the beauty effect has not been added yet. The first change
        // adds it, then applies the value.
        int effectId = this.activity.beautyEffectId;
        if (effectId != -1) {
            TrinityRecord record = this.activity.mRecord;
            if (record == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecord");
                throw null;
            }
            // The max argument is not used: the intensity is value divided by 100, so 50 gives 0.5
            // and 100 gives 1.0.
            record.updateEffectParam(effectId, "smoother", "intensity", (((float) value) * 1.0f) / 100);
            return;
        }
        TrinityRecord record = this.activity.mRecord;
        if (record == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecord");
            throw null;
        }
        File externalCacheDir = this.activity.getExternalCacheDir();
        // With no external cache dir, stringPlus turns the null prefix into the text "null", so
        // the path becomes "null/effect/beauty". The returned id is saved first, so later changes
        // take the update branch above.
        this.activity.beautyEffectId = record.addEffect(Intrinsics.stringPlus(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "/effect/beauty"));
        record.updateEffectParam(this.activity.beautyEffectId, "smoother", "intensity", (((float) value) * 1.0f) / 100);
    }
}
