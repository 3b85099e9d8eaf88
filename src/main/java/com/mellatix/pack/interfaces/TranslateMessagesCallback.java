/*
 * Reports how a translation ended: the result text, or an error signal with no detail.
 */
package com.mellatix.pack.interfaces;

public interface TranslateMessagesCallback {
    void onTranslated(String data);

    void onTranslateError();
}
