// Stand-in for binaryprefs' serialization strategy (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name the preference entries (app.prefs.entry) implement: a stored value and its bytes.
package pictureNumber;

public interface PreferenceValue {

    Object getValue();

    byte[] serialize();
}
