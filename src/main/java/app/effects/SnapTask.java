/*
 * WheelScroller posts this task when the wheel stops between items. Mode 0 scrolls down to the
 * next item boundary and mode 1 scrolls back by the remainder. Both modes then set selectedIndex
 * from the offset plus the quotient and notify the wheel's listeners.
 */
package app.effects;

import com.briroto.app.view.WheelView;

// Scrolls to the next item (mode 0) or the current item (mode 1) and reports the selection
public final class SnapTask implements Runnable {

  public final int mode;

  public final int remainder;

  public final int quotient;

  /**
   * Declared as Object, but both modes cast it to WheelScroller.
   */
  public final Object scroller;

  @Override
  public final void run() {

    switch (mode) {

      case 0: {
        WheelView wv = ((WheelScroller) scroller).wheel;
        // Example: initialY 130, remainder 30 and itemHeight 50 scroll to 150 and select offset +
        // 2 + 1.
        wv.smoothScrollTo(0, wv.initialY - remainder + wv.itemHeight);
        wv.selectedIndex = wv.offset + quotient + 1;
        WheelView.notifySelected(wv);

        return;
      }

      case 1: {
        WheelView wv = ((WheelScroller) scroller).wheel;
        wv.smoothScrollTo(0, wv.initialY - remainder);
        wv.selectedIndex = wv.offset + quotient;
        WheelView.notifySelected(wv);
        return;
      }

      default:
        throw null;
    }
  }

  public SnapTask(int mode, int remainder, int quotient, Object scroller) {

    super();
    this.mode = mode;
    this.remainder = remainder;
    this.quotient = quotient;
    this.scroller = scroller;
  }
}
