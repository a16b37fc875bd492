/*
 * Callback that IntroFragment uses when the intro video fails to play.
 */
package app.intro;

/**
 * The screen that hosts the intro video; it shows its still intro views when the video can't play.
 */
public interface IntroView {
    void showIntroViews();
}
