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
      // With itemHeight 50 and top 130, remainder is 30 and quotient is 2. Since 30 is over half,
      // the wheel snaps forward.
      int remainder = top % itemHeight;
      int quotient = top / itemHeight;

      if (remainder == 0) {
        wheel.selectedIndex = wheel.offset + quotient;
        WheelView.notifySelected(wheel);
      }

      else if (remainder > itemHeight / 2) {
        wheel.post(new SnapTask(0, remainder, quotient, this));
      }

      else {
        wheel.post(new SnapTask(1, remainder, quotient, this));
      }
    }

    else {
      wheel.initialY = wheel.getScrollY();
      wheel = this.wheel;
      wheel.postDelayed(wheel.scrollerTask, this.wheel.checkDelay);
    }
  }
}
