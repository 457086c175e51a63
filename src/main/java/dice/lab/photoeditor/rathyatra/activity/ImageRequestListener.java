package dice.lab.photoeditor.rathyatra.activity;

/**
 * Clears the old bitmap when the image resource is ready
 */

class ImageRequestListener implements c.b.a.g.f<String, c.b.a.d.d.b.b_2> {

    private final CreationViewActivity.Fragment_comman fragment;

    ImageRequestListener(final CreationViewActivity.Fragment_comman _fragment) {
        fragment = _fragment;
    }

    @Override
    public boolean a(
            c.b.a.d.d.b.b_2 resource, String model, c.b.a.g.b.m<c.b.a.d.d.b.b_2> target, boolean isFirstResource,
            boolean isFromMemoryCache) {
        // Clears the bitmap the view currently holds once the resource arrives; both callbacks
        // return false.
        fragment.imageView.setImageBitmap(null);
        return false;
    }

    @Override
    public boolean a(
            Exception e, String model, c.b.a.g.b.m<c.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        // A failed load leaves the view as it was.
        return false;
    }
}
