package app.effects;

import com.briroto.app.view.WheelView;

// Snaps the wheel to an item once scrolling has stopped
public final class WheelScroller implements Runnable {

  public final WheelView wheel;

  public WheelScroller(WheelView wheel) {
    super();
    this.wheel = wheel;
  }

  @Override
  public final void run() {

    WheelView wheel = this.wheel;

    int top = wheel.getScrollY();
    // A zero delta since the last check means scrolling has stopped. Otherwise the position is
    // saved and the check runs again after checkDelay.
    int scrollDelta = wheel.initialY - top;

    if (scrollDelta == 0) {
      int itemHeight = wheel.itemHeight;
      // With itemHeight 50 and top 130, index is 30 and index1 is 2. Since 30 is over half, the
      // wheel snaps forward.
      int index = top % itemHeight;
      int index1 = top / itemHeight;

      if (index == 0) {
        wheel.selectedIndex = wheel.offset + index1;
        WheelView.notifySelected(wheel);
      }

      else if (index > itemHeight / 2) {
        wheel.post(new SnapTask(0, index, index1, this));
      }

      else {
        wheel.post(new SnapTask(1, index, index1, this));
      }
    }

    else {
      wheel.initialY = wheel.getScrollY();
      wheel = this.wheel;
      wheel.postDelayed(wheel.scrollerTask, this.wheel.checkDelay);
    }
  }
}
