/*
 * Mutable holder for one item: a code, a display name, a type, new-hint and red-dot flags, and
 * either a JSON path or an int icon. The type of the third constructor argument decides which of
 * jsonPath or icon is set, and the other stays null or 0 until a setter changes it. Each
 * five-argument constructor delegates to its six-argument twin with isRedDot false.
 */
package com.landarix.phomemo.model.entity;

public class TattooMcItem {
    private int code;
    private String name;
    /**
     * Stays 0 when the item is built with a JSON path.
     */
    private int icon;
    /**
     * Stays null when the item is built with an icon.
     */
    private String jsonPath;
    private boolean isNewHint;
    private boolean isRedDot;
    private int type;

    public TattooMcItem(int code, String name, String jsonPath, boolean isNewHint, int type) {
        // For example, new TattooMcItem(1, "a", "x.json", true, 2) ends up with isRedDot false,
        // icon 0 and jsonPath "x.json".
        this(code,name,jsonPath,isNewHint,false,type);
    }

    public TattooMcItem(int code, String name, String jsonPath, boolean isNewHint, boolean isRedDot, int type) {
        this.code = code;
        this.name = name;
        this.jsonPath = jsonPath;
        this.isNewHint = isNewHint;
        this.isRedDot = isRedDot;
        this.type = type;
    }



    public TattooMcItem(int code, String name, int icon, boolean isNewHint, int type) {
        this(code,name,icon,isNewHint,false,type);
    }

    public TattooMcItem(int code, String name, int icon, boolean isNewHint, boolean isRedDot, int type) {
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.isNewHint = isNewHint;
        this.isRedDot = isRedDot;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isNewHint() {
        return isNewHint;
    }

    public boolean isRedDot() {
        return isRedDot;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewHint(boolean newHint) {
        isNewHint = newHint;
    }

    public void setRedDot(boolean redDot) {
        isRedDot = redDot;
    }

    public void setType(int type) {
        this.type = type;
    }
}
