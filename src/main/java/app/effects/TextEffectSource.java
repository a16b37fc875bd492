/*
 * Contract for a timed text effect segment: appearance values, start time and duration, edit-state
 * flags, and hooks for attaching and detaching a view. EffectTextItem implements it over an
 * EffectText.
 */
package app.effects;

public interface TextEffectSource {

  // Interface Methods to Text Effect Segment
  int getDTextColor();

  int getDTextStrokeColor();

  long getDuration();

  String getFont();

  float getRotation();

  long getStartTime();

  int getTextColor();

  int getTextStrokeColor();

  boolean isEditable();

  int getWidth();

  int getHeight();

  int getIndex();

  boolean isLocked();

  boolean isRepeating();

  boolean isSelected();

  void shiftEnd(long delta);

  int getPadding();

  String getText();

  void setStartTime(long startTime);

  void onDetach();

  void attachView(EffectView view);
}
