/*
 * Maps the checked radio button to a recording speed. Each known button id sets a Speed on the
 * activity's recorder and saves the same value in recordSpeed. For example, rate_half gives SLOW
 * and rate_quarter gives VERY_SLOW.
 */
package app.resource.id;

import android.widget.RadioGroup;

import com.briroto.app.R;
import com.briroto.app.RecordActivity;
import com.trinity.record.Speed;

public final class SpeedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final RecordActivity activity;

    public SpeedCheckedListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Speed speed;
        RecordActivity recordActivity;
        switch (checkedId) {
            case R.id.rate_double:
                RecordActivity.getRecord(this.activity).setSpeed(Speed.FAST);
                recordActivity = this.activity;
                speed = Speed.FAST;
                break;
            case R.id.rate_double_power2:
                RecordActivity.getRecord(this.activity).setSpeed(Speed.VERY_FAST);
                recordActivity = this.activity;
                speed = Speed.VERY_FAST;
                break;
            case R.id.rate_half:
                RecordActivity.getRecord(this.activity).setSpeed(Speed.SLOW);
                recordActivity = this.activity;
                speed = Speed.SLOW;
                break;
            case R.id.rate_origin:
                RecordActivity.getRecord(this.activity).setSpeed(Speed.NORMAL);
                recordActivity = this.activity;
                speed = Speed.NORMAL;
                break;
            case R.id.rate_quarter:
                RecordActivity.getRecord(this.activity).setSpeed(Speed.VERY_SLOW);
                recordActivity = this.activity;
                speed = Speed.VERY_SLOW;
                break;
            // Any other id, including -1, which RadioGroup reports when the check is cleared,
            // returns without touching the recorder or recordSpeed.
            default:
                return;
        }
        // Only the recognized cases reach this line, so the activity's recordSpeed always matches
        // the speed just given to the recorder.
        recordActivity.recordSpeed = speed;
    }
}
