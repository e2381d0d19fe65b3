// Part of the Luban stand-in (see Luban.java): names the compressed file after its source path.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
