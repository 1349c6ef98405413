/*
 * Init callback for MainActivity's TextToSpeech. On success it sets the engine's language to Hindi
 * (India), and a failed setup is logged.
 */
package app.ui.listener2;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import in.mivatix.app.ui.activity.MainActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are only logged.
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns a status code. Only the missing-data and not-supported codes are
            // checked, so every other result passes without a log.
            int result = activity.textToSpeech.setLanguage(new Locale("hi", "IN"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The language specified is not supported");
                return;
            } else {
                return;
            }
        }
        // Reached only when status is not SUCCESS, because both inner branches return.
        Log.e("TTS", "Initialization failed");
    }
}
