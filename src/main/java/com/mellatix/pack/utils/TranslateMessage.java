/*
 * Translates one string in the background and reports the outcome through a callback. The
 * constructor fixes the text and the target language from the saved "target" setting.
 * doInBackground sets the service credentials and translates with the source language
 * auto-detected, keeping any exception. onPostExecute then calls either the error or the success
 * callback.
 */
package com.mellatix.pack.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;
import com.mellatix.pack.interfaces.TranslateMessagesCallback;

public class TranslateMessage extends AsyncTask<String,
        Void, String> {

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs them in that order, so a
     * non-null value selects the error callback.
     */
    private Exception exceptionToBeThrown;

    private TranslateMessagesCallback mCallback;
    private String mData;
    private Language mTargetLanguage;

    public TranslateMessage(Context c, String data, TranslateMessagesCallback callback) {
        mData = data;
        mCallback = callback;

        // Check which target language was selected in the settings
        String targetLanuage = SettingData.loadStringSavedPreferences(c, "target");
        if(targetLanuage.equals(Constance.NO_DATA)) {
            mTargetLanguage = Language.ARABIC;
        }else {
            // Language.valueOf throws IllegalArgumentException for a saved name that is not an
            // enum constant, so the constructor fails before any background work.
            mTargetLanguage = Language.valueOf(targetLanuage);
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String...params) {
        String translatedText = null;
        try {
            // Credentials for the translation service
            Translate.setClientId(Constance.TranslateAPI.CLIENT_ID);
            Translate.setClientSecret(Constance.TranslateAPI.CLIENT_SECRET);
            translatedText = Translate.execute(mData,
                    Language.AUTO_DETECT,
                    mTargetLanguage);
        }
        catch (Exception e) {
            exceptionToBeThrown = e;
            return null;
        }

        return translatedText;
    }

    @Override
    protected void onProgressUpdate(Void...params) {

    }

    @Override
    protected void onPostExecute(String result) {
        if(exceptionToBeThrown != null) {
            mCallback.onTranslateError();
        }else {
            mCallback.onTranslated(result);
        }
    }
}
