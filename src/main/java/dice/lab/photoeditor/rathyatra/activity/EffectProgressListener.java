package dice.lab.photoeditor.rathyatra.activity;

/**
 * Stores the value reported by the effect list
 */

class EffectProgressListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {

    private final EditActivity activity;

    EffectProgressListener(final EditActivity _activity) {
        activity = _activity;
    }

    @Override
    public void a(final int count) {
        // The reported value is only stored on the activity; nothing is redrawn here.
        activity.count = count;
    }

}
