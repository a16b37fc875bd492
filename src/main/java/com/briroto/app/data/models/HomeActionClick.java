/*
 * Declares six click actions; each constant's ordinal follows its listed order, SETTINGS first.
 */
package com.briroto.app.data.models;

public enum HomeActionClick {
    SETTINGS, RECORD, GALLERY, SHOP, SHARE, RATE;
}
