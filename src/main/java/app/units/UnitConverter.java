package app.units;

// 所有物理单位的转换
public class UnitConverter {

    // 以当前画纸宽度为基准，换算 mm 数值
    public static float mmToWidth(int noteWidth, float mm) {
        // Uses a 48 mm print width as the reference.
        return scaleToPrint(noteWidth, mm, 48);
    }

    // 以指定宽度为基准，换算 mm 数值
    public static float scaleToPrint(int noteWidth, float mm, int printMM) {
        // Maps a length on a print printMM wide to pixels: noteWidth 960, printMM 48 gives 20 px
        // per mm.
        return (float) noteWidth / printMM * mm;
    }

    // 以当前画纸宽度为基准，换算以 pt 为单位的字体大小
    public static float ptToWidth(int noteWidth, int pt) {
        return ptToWidthAtPrint(noteWidth, pt, 48);
    }

    // 以指定宽度为基准，换算以 pt 为单位的字体大小
    public static float ptToWidthAtPrint(int noteWidth, int pt, int printMM) {
        return scaleToPrint(noteWidth, pt * 0.376F, printMM);
    }

    // 以当前画纸宽度为基准，换算以 dp 为单位的大小、距离、坐标等
    public static float dpToWidth(int noteWidth, float uiDp) {
        return uiDp * noteWidth / 340;
    }
}
