package logging;

/**
 * The voice-to-image screens log through this name; it is Logger2 under another name.
 */
public class AppLog extends Logger2 {
}
