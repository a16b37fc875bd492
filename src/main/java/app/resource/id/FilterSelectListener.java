/*
 * Connects the filter picker to the recording activity. Closing the panel is forwarded to the
 * activity, and picking a filter swaps the active one. The previous filter is tracked by filterId,
 * which is -1 when none is set. It is deleted before the new one is added, so choices made here do
 * not stack.
 */
package app.resource.id;

import app.picker.FilterFragment;

import com.briroto.app.RecordActivity;
import com.briroto.app.entity.Filter;
import com.trinity.record.TrinityRecord;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSelectListener implements FilterFragment.FilterListener {
    public final RecordActivity activity;

    public FilterSelectListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onCloseClicked() {
        this.activity.onFilterPanelClosed();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        String str;
        Intrinsics.checkNotNullParameter(filter, "filter");
        int i = this.activity.filterId;
        if (i != -1) {
            TrinityRecord record = this.activity.mRecord;
            if (record != null) {
                record.deleteFilter(i);
            } else {
                // Deleting a previous filter needs mRecord to be initialized; otherwise this
                // throws and no new filter is added.
                Intrinsics.throwUninitializedPropertyAccessException("mRecord");
                throw null;
            }
        }
        TrinityRecord trinityRecord = RecordActivity.getRecord(this.activity);
        File externalCacheDir = this.activity.getExternalCacheDir();
        if (externalCacheDir != null) {
            str = externalCacheDir.getAbsolutePath();
        } else {
            str = null;
        }
        // The path is the external cache dir, then "/filter/", then the filter's config; a missing
        // cache dir makes the prefix the text "null". The returned id is stored, so the next
        // selection deletes this filter.
        this.activity.filterId = trinityRecord.addFilter(Intrinsics.stringPlus(str, "/filter/" + filter.getConfig()));
    }
}
