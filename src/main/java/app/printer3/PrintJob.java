/*
 * Carries everything one print request needs: bitmaps, paper, copies, density, speed, threshold,
 * feed lines, anti-crease mode, cutting, job name, dithering and rotation. PrintJobBuilder starts
 * from defaults, lets callers override them in a chain, and then build() passes its fields into a
 * new PrintJob. Bitmaps and paper are fixed in both types. Density, speed, threshold, copies and
 * feed lines are final on the job but mutable on the builder. Dithering, autoRotate, printCount
 * and cancelled can still change after build, and cancel() only sets a flag that nothing in this
 * class reads.
 */
package app.printer3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;

import java.util.List;

public class PrintJob {
    @NonNull
    public final List<Bitmap> bitmaps;
    public final int copies;
    public final int density;
    public final Paper paper;
    public final int feedLines;
    public final int speed;
    public final int threshold;
    /**
     * cutPaper, antiCrease and jobName are not final but have no setters; they can only change
     * through these public fields.
     */
    public boolean cutPaper;
    public int printCount;
    public AntiCrease antiCrease;
    public String jobName;
    public boolean dithering;
    /**
     * Starts false and is set only by cancel(); this class never resets it.
     */
    public boolean cancelled;
    public boolean autoRotate;

    /**
     * Parameter order differs from field order (antiCrease comes before cutPaper, and autoRotate
     * before jobName), so positional calls must follow this signature, as build() does.
     */
    public PrintJob(@NonNull List<Bitmap> bitmaps,
                    int copies,
                    int density,
                    Paper paper,
                    int feedLines,
                    int speed,
                    int threshold,
                    AntiCrease antiCrease,
                    boolean cutPaper,
                    int printCount,
                    boolean autoRotate,
                    String jobName ,
                    boolean dithering) {
        this.bitmaps = bitmaps;
        this.copies = copies;
        this.density = density;
        this.paper = paper;
        this.feedLines = feedLines;
        this.speed = speed;
        this.threshold = threshold;
        this.antiCrease = antiCrease;
        this.cutPaper = cutPaper;
        this.printCount = printCount;
        this.autoRotate = autoRotate;
        this.jobName = jobName;
        this.dithering = dithering;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public AntiCrease getAntiCrease() {
        return this.antiCrease;
    }

    @NonNull
    public List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }

    public int getDensity() {
        return this.density;
    }

    public int getCopies() {
        return this.copies;
    }

    public String getJobName() {
        return this.jobName;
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

    public int getPrintCount() {
        return this.printCount;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public boolean isCutPaper() {
        return this.cutPaper;
    }

    public boolean isDithering() {
        return this.dithering;
    }

    public boolean isAutoRotate() {
        return this.autoRotate;
    }

    public void setDithering(boolean dithering) {
        this.dithering = dithering;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public static class PrintJobBuilder {
        @NonNull
        public final List<Bitmap> bitmaps;
        public final Paper paper;
        public int copies;
        public int density;
        public int feedLines;
        public int speed;
        public int threshold;
        public boolean cutPaper;
        public int printCount;
        public AntiCrease antiCrease;
        public String jobName;
        public boolean dithering;
        public boolean autoRotate;

        public PrintJobBuilder(@NonNull List<Bitmap> bms, Paper paper) {
            this.bitmaps = bms;
            this.paper = paper;
            // Defaults are one copy, density 2, one feed line, speed 2, threshold 127, cutting on,
            // printCount 1, no job name and no dithering. antiCrease stays null and autoRotate
            // stays false unless set, whereas PrinterConfig defaults antiCrease to CLOSE.
            this.copies = 1;
            this.density = 2;
            this.feedLines = 1;
            this.speed = 2;
            this.threshold = 127;
            this.cutPaper = true;
            this.printCount = 1;
            this.jobName = null;
            this.dithering = false;
        }

        /**
         * Each setter stores its value without validation and returns the builder, so calls chain,
         * e.g. new PrintJobBuilder(bitmaps, paper).setCopies(2).setDensity(3).build().
         */
        public PrintJobBuilder setAntiCrease(AntiCrease antiCrease) {
            this.antiCrease = antiCrease;
            return this;
        }

        public PrintJobBuilder setDensity(int density) {
            this.density = density;
            return this;
        }

        public PrintJobBuilder setCopies(int copies) {
            this.copies = copies;
            return this;
        }

        public PrintJobBuilder setDithering(boolean dithering) {
            this.dithering = dithering;
            return this;
        }

        public PrintJobBuilder setJobName(String jobName) {
            this.jobName = jobName;
            return this;
        }

        public PrintJobBuilder setAutoRotate(boolean autoRotate) {
            this.autoRotate = autoRotate;
            return this;
        }

        public PrintJobBuilder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public PrintJobBuilder setFeedLines(int feedLines) {
            this.feedLines = feedLines;
            return this;
        }

        public PrintJobBuilder setPrintCount(int printCount) {
            this.printCount = printCount;
            return this;
        }

        public PrintJobBuilder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public PrintJobBuilder setCutPaper(boolean cutPaper) {
            this.cutPaper = cutPaper;
            return this;
        }

        /**
         * Each call creates a new job from the builder's current state, so one builder can produce
         * several jobs, and all of them share the same bitmaps list instance.
         */
        public PrintJob build() {
            return new PrintJob(this.bitmaps,
                    this.copies,this.density,this.paper, this.feedLines,
                    this.speed, this.threshold,
                    this.antiCrease, this.cutPaper, this.printCount,
                    this.autoRotate, this.jobName, this.dithering);
        }
    }
}
