package imageconfig;

import com.landarix.basiclib.manager.ImageFileUtil;

/** Folders of the AI image screens under the app's files directory. */
public final class ImageDirs {
    private ImageDirs() {
    }

    /** Images the AI servers return, saved for the chat history, preview and print. */
    public static final String GENERATED_IMAGE_DIR = ImageFileUtil.buildFilesPath("ai_generated");
    /** Downloaded guide images. */
    public static final String GUIDE_DIR = ImageFileUtil.buildFilesPath("ai_guide");
}
