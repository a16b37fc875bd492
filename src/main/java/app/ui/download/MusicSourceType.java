/*
 * The two source kinds that MusicSelectListener reports with a selected item.
 */
package app.ui.download;

public enum MusicSourceType {
    COLLECTION, MY_MUSIC
}
