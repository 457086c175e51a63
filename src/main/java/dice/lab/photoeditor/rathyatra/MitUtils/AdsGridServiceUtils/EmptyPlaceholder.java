/*
 * A package-private class with no fields or methods.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

class EmptyPlaceholder {
}
