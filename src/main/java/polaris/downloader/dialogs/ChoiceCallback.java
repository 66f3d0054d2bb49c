/*
 * Overridable hook for dialog choices; it receives 0 for positive and 1 for negative.
 */
package polaris.downloader.dialogs;

public class ChoiceCallback {
    public void onChoice(int id) {
    }
}
