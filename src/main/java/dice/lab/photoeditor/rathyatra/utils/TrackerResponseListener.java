package dice.lab.photoeditor.rathyatra.utils;

import c.a.a.t;

class TrackerResponseListener implements t.b_2<String> {
    final Tracker tracker;

    TrackerResponseListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(String response) {
        // Replaces any earlier response kept on the shared tracker.
        this.tracker.response = response;
    }
}
