package app.ui.listener2;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import in.mivatix.app.ui.activity.MainActivity;

import java.util.Locale;

/**
 * Sets a Hindi (India) voice once TextToSpeech has initialised.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        MainActivity activity = this.activity;
        // 0 is TextToSpeech.SUCCESS. -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED, which
        // are only logged.
        if (status == 0) {
            int result = activity.textToSpeech.setLanguage(new Locale("hi", "IN"));
            if (result == -1 || result == -2) {
                Log.e("TTS", "The language specified is not supported");
                return;
            } else {
                return;
            }
        }
        Log.e("TTS", "Initialization failed");
    }
}
