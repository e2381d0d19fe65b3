/*
 * Mutable holder for printer settings: density, copies, speed, threshold, paper, device name,
 * caching, anti-crease mode, auto cut, feed lines and cut-after-print. Both constructors give one
 * copy, anti-crease CLOSE, auto cut on and one feed line. The no-argument constructor also sets
 * density 2, speed 2 and threshold 127 and leaves paper null; the other takes those four values
 * from its arguments. deviceName stays null, and cacheEnabled and cutAfterPrint stay false until
 * set. Setters store values without checks.
 */
package app.printer3;

import androidx.annotation.IntRange;

import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;

/**
 * 打印机配置类
 * 用于管理打印机的各项参数配置
 */
public class PrinterConfig {

    /** 浓度 */
    public int density;
    /** 打印份数 */
    public int copies;
    /** 速度 */
    public int speed;
    /** 阈值：0-255 */
    public int threshold;
    /** 纸张类型 */
    public Paper paper;
    /** 设备名称 */
    public String deviceName;
    /** 是否启用缓存 */
    public boolean cacheEnabled;
    /** 防皱模式 */
    public AntiCrease antiCrease;
    /** 是否自动切纸 */
    public boolean autoCut;
    /**
     * Set to 1 by both constructors.
     */
    public int feedLines;
    /**
     * Starts false in both constructors and is kept separately from autoCut; only setCutAfterPrint
     * changes it.
     */
    public boolean cutAfterPrint;

    public PrinterConfig() {
        /** 默认浓度 */
        this.density = 2;
        /** 默认打印份数 */
        this.copies = 1;
        /** 默认速度 */
        this.speed = 2;
        /** 默认阈值 */
        this.threshold = 127;
        /** 默认防皱模式：关闭 */
        this.antiCrease = AntiCrease.CLOSE;
        /** 默认自动切纸：开 */
        this.autoCut = true;
        /** 默认送纸 1 行 */
        this.feedLines = 1;
    }
    /**
     * The arguments are stored as given; nothing checks that threshold lies in 0–255.
     */
    public PrinterConfig(int density, int speed, int threshold, Paper paper) {
        this.copies = 1;
        this.antiCrease = AntiCrease.CLOSE;
        this.autoCut = true;
        this.feedLines = 1;
        this.density = density;
        this.speed = speed;
        this.threshold = threshold;
        this.paper = paper;
    }

    public AntiCrease getAntiCrease() {
        return antiCrease;
    }

    public int getDensity() {
        return this.density;
    }

    public int getCopies() {
        return this.copies;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public Paper getPaper() {
        return this.paper;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getFeedLines() {
        return this.feedLines;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public boolean isAutoCut() {
        return this.autoCut;
    }

    public boolean isCutAfterPrint() {
        return this.cutAfterPrint;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void setAntiCrease(AntiCrease antiCrease) {
        this.antiCrease = antiCrease;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCutAfterPrint(boolean cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setFeedLines(int feedLines) {
        this.feedLines = feedLines;
    }

    public void setThreshold(@IntRange(from = 0, to = 255) int threshold) {
        this.threshold = threshold;
    }

    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }
}
