package typeface;

import com.landarix.basiclib.manager.ImageFileUtil;

/**
 * 字体文件路径与本地目录。
 */
public class TypefaceAssets {

    /** Helsinki 字体资源文件 */
    public static final String HELSINKI_FONT_PATH = "typeface/Helsinki.TTF";

    /** KikaiChokoku JIS 字体资源文件 */
    public static final String KIKAI_FONT_PATH = "typeface/KikaiChokokuJIS-Md.otf";

    /** 存放字体的本地目录。 */
    public static final String typefaceDir = ImageFileUtil.buildFilesPath("typeface");
}
