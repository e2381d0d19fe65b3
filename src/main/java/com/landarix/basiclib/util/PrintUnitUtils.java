package com.landarix.basiclib.util;

/**
 * 打印单位转换工具类
 * 专门用于打印单位(mm, pt)到像素(px)的转换
 * 提供多种适配方式：基于打印宽度、基于UI设计稿
 */
public class PrintUnitUtils {
    
    /** 1pt 转 mm 的转换因子: 1 pt = 0.376 mm */
    private static final float PT_TO_MM = 0.376f;
    
    /** UI设计稿宽度（dp），用于UI px/dp转换 */
    private static final float UI_DESIGN_WIDTH = 340f;


    
    // ==================== 基于打印宽度的转换方法 ====================
    
    /**
     * 毫米转像素（基于打印宽度比例适配）
     * 相对打印原大小的像素值
     * @param printWidthPx 打印内容宽度(像素)
     * @param mm 毫米值
     * @return 对应的打印原大小的像素值
     */
    public static float mmToPixels(int printWidthPx, float mm) {
        // printWidthPx: 打印宽度对应的像素
        // mm: 需要转换的毫米值
        // 计算公式: 像素 = (打印宽度像素 / 48mm) * mm值
        float pixelsPerMm = (float) printWidthPx / 48;
        // Assumes a 48 mm print width. 384 px over 48 mm is 8 px/mm, so 10 mm maps to 80 px.
        return mm * pixelsPerMm;
    }

    /**
     * 毫米转像素（基于打印宽度比例适配）
     * 相对打印原大小的像素值
     * @param printWidthPx 打印内容宽度(像素)
     * @param mm 毫米值
     * @param wMm 打印内容宽度(毫米)
     * @return 对应的打印原大小的像素值
     */
    public static float mmToPixelsWithPrintWidth(int printWidthPx, float mm,float wMm) {
        // printWidthPx: 打印宽度对应的像素
        // mm: 需要转换的毫米值
        // 计算公式: 像素 = (打印宽度像素 / wMm) * mm值，wMm无效时按48mm计算
        if (wMm<=0){
            // A zero or negative width falls back to the fixed 48 mm basis instead of being used
            // as a divisor.
            return mmToPixels(printWidthPx,mm);
        }
        float pixelsPerMm = (float) printWidthPx / wMm;
        // Example: 576 px across 72 mm is 8 px/mm, so 5 mm gives 40 px.
        return mm * pixelsPerMm;
    }
    
    /**
     * 点(pt)转像素（基于打印宽度比例适配）
     * 相对打印原大小的像素值
     * 先将pt转换为mm，再转换为像素
     * @param printWidthPx 打印内容宽度(像素)
     * @param pt 点值
     * @return 对应的打印原大小的像素值
     */
    public static float ptToPixels(int printWidthPx, int pt) {
        // 1pt = 0.376mm
        // 先将pt转为mm，再转为像素
        float mm = pt * PT_TO_MM;
        // Example: 10 pt is 3.76 mm. At 384 px per 48 mm that is 30.08 px.
        return mmToPixels(printWidthPx,mm);
    }


    /**
     * 点(pt)转像素（基于打印宽度比例适配）
     * 相对打印原大小的像素值
     * 先将pt转换为mm，再转换为像素
     * @param printWidthPx 打印内容宽度(像素)
     * @param pt 点值
     * @param wMm 打印内容宽度(毫米)
     * @return 对应的打印原大小的像素值
     */
    public static float ptToPixelsWithPrintWidth(int printWidthPx, int pt,float wMm) {
        // 1pt = 0.376mm
        // 先将pt转为mm，再转为像素
        if (wMm<=0){
            // Uses the same 48 mm fallback as mmToPixelsWithPrintWidth when the width is not
            // positive.
            return ptToPixels(printWidthPx,pt);
        }
        float mm = pt * PT_TO_MM;
        return mmToPixelsWithPrintWidth(printWidthPx,mm,wMm);
    }
    

    
    // ==================== 基于UI设计稿的转换方法 ====================

    
    /**
     * 将UI设计稿中的dp值转换为像素（根据屏幕宽度自适应）
     * @param screenWidthPx 屏幕宽度(像素)
     * @param uiDp UI设计稿dp值
     * @return 对应的屏幕像素值
     */
    public static float uiDpToPixels(int screenWidthPx, float uiDp) {
        // Scales against the 340 dp design width. On a 1080 px screen, 34 dp gives 108 px.
        return screenWidthPx * uiDp / UI_DESIGN_WIDTH;
    }
}
