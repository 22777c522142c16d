package com.fensaria.frozen.yogurt.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;

import org.andengine.entity.scene.Scene;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

/**
 * What a device does for the game's player: starts the game, delivers touches to its window, the
 * Back key and lifecycle changes, and lets game time pass on the main Looper. The start (Play) and
 * the tests share it; they run with qualifiers w800dp-h480dp-land-mdpi, so pixels are screen
 * pixels.
 */
class Device {

	/** Thrown instead of ending the process when the game calls System.exit. */
	static class ExitCalled extends SecurityException {
	}

	final ActivityController<Game> controller;
	final Game game;
	private Toast lastToast;

	Device() {
		final Thread gameThread = Thread.currentThread();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				if (Thread.currentThread() == gameThread) {
					throw new ExitCalled();
				}
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		// AsyncTask work runs at once, so it is done before game time passes.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		idle(50);
	}

	void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	void passTime(double seconds) {
		idle(Math.round(seconds * 1000));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** A finger moved in steps of about 20 pixels, one frame apart. */
	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		int steps = Math.max(1, (int) (Math.hypot(x2 - x1, y2 - y1) / 20));
		for (int i = 1; i <= steps; i++) {
			idle(16);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(50);
	}

	/** Scrolls item n of the list into view, as a finger would, and taps its centre. */
	void pick(int listId, int n) {
		TwoWayView list = (TwoWayView) game.findViewById(listId);
		list.setSelection(n);
		idle(50);
		View item = list.getChildAt(n - list.getFirstVisiblePosition());
		int[] location = new int[2];
		item.getLocationInWindow(location);
		tap(location[0] + item.getWidth() / 2f, location[1] + item.getHeight() / 2f);
	}

	void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	String scene() {
		return game.getEngine().getScene().getClass().getSimpleName();
	}

	boolean visible(int viewId) {
		return game.findViewById(viewId).getVisibility() == View.VISIBLE;
	}

	/** The toast shown since the last call, or null. */
	String newToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast == lastToast) {
			return null;
		}
		lastToast = toast;
		return ShadowToast.getTextOfLatestToast();
	}

	/** The activity the game started since the last call, or null. */
	Intent newActivity() {
		return shadowOf(game).getNextStartedActivity();
	}

	/** The scenes keep their sprites private: tests read them by field name. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static GameAnimatedSprite sprite(Scene scene, String name) {
		return field(scene, name);
	}

	/** How often a log line of the tag contained the text: plays of a sound, ad requests. */
	static int logged(String tag, String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			count += item.msg.contains(text) ? 1 : 0;
		}
		return count;
	}

	static int played(String sound) {
		return logged("AndEngine", "Sound played: " + sound);
	}

	// A round as a player plays it, screen by screen.

	void toFlavours() {
		passTime(4);
		tap(400, 240);
	}

	void wash(int flavour) {
		toFlavours();
		pick(R.id.list, flavour);
		passTime(1.2);
		drag(192, 288, 600, 200);
		passTime(5);
	}

	void cut() {
		passTime(1);
		tap(272, 240);
		tap(272, 240);
		passTime(1);
		drag(304, 254, 600, 288);
	}

	/** Bowl into the blender, then two spoons of sugar. */
	void mix() {
		passTime(1);
		drag(212, 288, 740, 156);
		passTime(2.5);
		drag(320, 180, 192, 264);
		drag(192, 264, 560, 225);
		drag(560, 225, 192, 264);
		drag(192, 264, 560, 225);
		passTime(8);
	}

	void freeze() {
		passTime(0.5);
		drag(560, 264, 250, 250);
		passTime(2);
		drag(544, 192, 150, 200);
		passTime(3.5);
		drag(150, 200, 380, 250);
		passTime(3);
	}

	void freezer() {
		passTime(0.5);
		drag(640, 288, 150, 150);
		passTime(6.5);
	}

	/** With the second flavour, washing leads straight to mixing. */
	void toFreezing() {
		wash(1);
		tap(756, 252);
		mix();
		tap(756, 252);
	}

	void toDecoration() {
		toFreezing();
		freeze();
		tap(600, 300);
		freezer();
		tap(700, 204);
	}
}
