/*
 * A 60-second countdown driven by one Runnable that is reposted on the caller's Handler every
 * second. start stores the handler, runs the listener once and sends the first tick. stop removes
 * any pending tick so that a later start can begin again.
 */
package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

/**
 * 获取验证码的倒计时：开始时执行一次操作，之后每秒向 handler 发送 what=0（arg1 为剩余秒数），结束时发送 what=1；
 * 倒计时未结束时再次开始无效
 */
public class CountDownTime {

    public static final int TOTAL_SECONDS = 60;
    private Handler handler;
    private int remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the first message carries 60 and the ticks send 59 down to 1. At 0
            // the end message (what=1, arg1 0) is sent instead.
            remaining--;
            if (remaining > 0) {
                send(0);
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                send(1);
            }
        }
    };

    public void start(Handler handler, OnExecuteChangeListerner listener) {
        // While a countdown runs, a second start does nothing, and the listener is not run either.
        if (running) {
            return;
        }
        this.handler = handler;
        running = true;
        remaining = TOTAL_SECONDS;
        if (listener != null) {
            listener.execute();
        }
        send(0);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        // stop sends no end message.
        running = false;
    }

    private void send(int what) {
        Message msg = handler.obtainMessage(what);
        msg.arg1 = remaining;
        handler.sendMessage(msg);
    }

    public interface OnExecuteChangeListerner {
        void execute();
    }
}
