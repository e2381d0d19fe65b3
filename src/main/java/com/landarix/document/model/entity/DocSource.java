package com.landarix.document.model.entity;

/** One place to import a document from in the open-document dialog: an app (by package) or, with no package, the file browser. */
public class DocSource {

    public final int iconRes;
    public final int nameRes;
    public final String packageName;

    public DocSource(int iconRes, int nameRes, String packageName) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.packageName = packageName;
    }
}
