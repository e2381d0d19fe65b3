package fonts;

/** The app's typefaces under the name this package's callers use: see typeface.TypefaceManager. */
public class TypefaceManager extends typeface.TypefaceManager {
}
