package app.note.config;

import com.landarix.basiclib.manager.ImageFileUtil;

/**
 * 边框相关配置
 */
public class BorderConstants {
    /**
     * 边框文件夹路径
     */
    public static final String BORDER_TITLE = ImageFileUtil.buildFilesPath("border");
}
