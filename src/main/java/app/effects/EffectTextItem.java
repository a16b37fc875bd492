/*
 * Adapts an EffectText to TextEffectSource. Text, font, rotation, size and colors come from the
 * wrapped object, while index, padding, selection, repetition and locking are fixed values and the
 * item always reports editable. Timing is kept as start and end values in the EffectText, and the
 * duration is derived from them. attachView and onDetach do nothing beyond checking for null.
 */
package app.effects;

import com.briroto.app.entity.EffectText;

import kotlin.jvm.internal.Intrinsics;

public final class EffectTextItem implements TextEffectSource {

  public final EffectText effectText;

  @Override
  public void attachView(EffectView baseView) {
    Intrinsics.checkNotNullParameter(baseView, "baseView");
  }

  @Override
  public int getDTextColor() {
    return this.effectText.getDTextColor();
  }

  @Override
  public int getDTextStrokeColor() {
    return this.effectText.getDTextStrokeColor();
  }

  @Override
  public String getFont() {
    return this.effectText.getFont();
  }

  @Override
  public int getIndex() {
    return 0;
  }

  @Override
  public boolean isRepeating() {
    return false;
  }

  @Override
  public boolean isSelected() {
    return false;
  }

  @Override
  public void onDetach() {
  }

  @Override
  public int getPadding() {
    return 0;
  }

  @Override
  public float getRotation() {
    return this.effectText.getRotation();
  }

  @Override
  public String getText() {
    return this.effectText.getText();
  }

  @Override
  public int getTextColor() {
    return this.effectText.getTextColor();
  }

  @Override
  public int getTextStrokeColor() {
    return this.effectText.getTextStrokeColor();
  }

  @Override
  public int getWidth() {
    return this.effectText.getWidth();
  }

  @Override
  public int getHeight() {
    return this.effectText.getHeight();
  }

  @Override
  public boolean isEditable() {
    return true;
  }

  @Override
  public boolean isLocked() {
    return false;
  }

  public EffectTextItem(EffectText effectText) {

    super();
    Intrinsics.checkNotNullParameter(effectText, "effectText");
    this.effectText = effectText;
  }

  @Override
  public long getDuration() {
    // Example: start 2000 and end 5000 give a duration of 3000.
    return this.effectText.getEnd() - this.effectText.getStart();
  }

  @Override
  public long getStartTime() {
    return this.effectText.getStart();
  }

  @Override
  public void setStartTime(long startTime) {
    // The end must be set before the start because getDuration reads the current start. Moving
    // start 2000 and end 5000 to 4000 gives end 7000. Setting the start first would compute the
    // duration as 1000 and leave the end at 5000.
    this.effectText.setEnd(this.getDuration() + startTime);
    this.effectText.setStart(startTime);
  }

  @Override
  public void shiftEnd(long delta) {
    // delta becomes the new length measured from the start, not an amount added to the old end:
    // start 2000 with delta 1500 gives end 3500; ProgressListener passes the overlay's whole
    // duration here.
    this.effectText.setEnd(this.getStartTime() + delta);
  }
}
