package app.resource.id;

import app.picker.EffectFragment;

import com.briroto.app.RecordActivity;
import com.briroto.app.entity.Effect;
import com.trinity.record.TrinityRecord;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectListener implements EffectFragment.EffectListener {
    public final RecordActivity activity;

    public EffectSelectListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        // A null effect removes the current one by effectId and adds nothing.
        if (effect == null) {
            RecordActivity.getRecord(this.activity).deleteEffect(this.activity.effectId);
            return;
        }
        String effectName = effect.getEffect();
        RecordActivity recordActivity = this.activity;
        TrinityRecord record = RecordActivity.getRecord(recordActivity);
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = recordActivity.getExternalCacheDir();
        // Only one effect stays active: the current one, whose id is not -1, is removed first.
        if (recordActivity.effectId != -1) {
            record.deleteEffect(recordActivity.effectId);
        }
        // The path is the external cache dir, then "/", then the effect name. The returned id
        // replaces effectId, so a later null or another effect removes this one.
        recordActivity.effectId = record.addEffect(sb.append(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null).append("/").append(effectName).toString());
        // spaceBear gets a fixed sticker width, position and zero rotation right after being
        // added, using the new effectId.
        if (Intrinsics.areEqual(effectName, "effect/spaceBear")) {
            RecordActivity.getRecord(recordActivity).updateEffectParam(recordActivity.effectId, "spaceBear", "stickerWidth", 0.23f);
            RecordActivity.getRecord(recordActivity).updateEffectParam(recordActivity.effectId, "spaceBear", "stickerX", 0.13f);
            RecordActivity.getRecord(recordActivity).updateEffectParam(recordActivity.effectId, "spaceBear", "stickerY", 0.13f);
            RecordActivity.getRecord(recordActivity).updateEffectParam(recordActivity.effectId, "spaceBear", "stickerRotate", 0.0f);
        }
    }
}
