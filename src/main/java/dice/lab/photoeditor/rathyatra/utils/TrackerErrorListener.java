package dice.lab.photoeditor.rathyatra.utils;

import c.a.a.t;
import c.a.a.y;

/**
 * Errors leave tracker.response untouched, so it keeps any earlier value.
 */
class TrackerErrorListener implements t.a_2 {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    // Request errors are ignored.
    @Override
    public void a(y error) {
    }
}
