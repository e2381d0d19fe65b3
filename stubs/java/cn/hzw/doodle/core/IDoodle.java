// Stand-in for the Doodle library's drawing board type (cn.hzw.doodle; no registry here serves it): what the older
// shell generation's wrong-book enhance page reads and sets on the board.
package cn.hzw.doodle.core;

import android.graphics.Bitmap;

public interface IDoodle {
    float getUnitSize();

    float getSize();

    void setSize(float size);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    IDoodleShape getShape();

    void setShape(IDoodleShape shape);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    Bitmap getDoodleBitmap();

    void clear();

    void save();
}
