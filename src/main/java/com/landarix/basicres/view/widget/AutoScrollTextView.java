/*
 * Rotates a TextSwitcher through a list of strings on a fixed interval. start shows entry 0 and
 * posts scrollTask on a main-looper handler; each run advances index, shows that entry and reposts
 * itself while running is true. stop, also called on detach, clears the flag and removes the
 * pending task.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollTextView extends TextSwitcher {
    public Handler handler = new Handler(Looper.getMainLooper());
    public List<String> texts = new ArrayList<>();
    public int index = 0;
    public long interval = 5000;
    public boolean running = false;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher(context);
    }


    public static View createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        return textView;
    }

    /**
     * Each switch fades the old text out and the new one in over 800 ms; the factory supplies the
     * centered, full-width TextViews.
     */
    public final void initSwitcher(Context context) {
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(800);
        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(800);
        setInAnimation(in);
        setOutAnimation(out);
        setFactory(() -> createTextView(context));
    }

    /**
     * 开启跑马灯
     */
    public void start() {
        // Guarding on running keeps a second call from starting a second scrollTask chain; an
        // empty list leaves it stopped.
        if (running || texts.isEmpty()) return;
        running = true;
        index = 0;
        setText(texts.get(index));

        handler.postDelayed(scrollTask, interval);
    }

    /**
     * 停止跑马灯
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }


    public Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the chain, for example once setTextList has emptied
            // the list or stop has cleared running.
            if (texts.isEmpty() || !running) return;
            // Modulo keeps index within the list. With 3 texts it goes 0, 1, 2, 0: start shows 0,
            // so each run moves on before showing.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            handler.postDelayed(this, interval);
        }
    };

    /**
     * Only later postDelayed calls read the new value; a task already posted keeps the delay it
     * had.
     */
    public void setScrollInterval(long interval) {
        this.interval = interval;
    }

    /**
     * list must not be null. Index goes back to 0 and, while running, entry 0 shows at once; the
     * already pending scrollTask then moves on to entry 1.
     */
    public void setTextList(List<String> list) {
        texts.clear();
        texts.addAll(list);
        index = 0;
        if (running && !texts.isEmpty()) {
            setText(texts.get(index));
        }
    }

}
