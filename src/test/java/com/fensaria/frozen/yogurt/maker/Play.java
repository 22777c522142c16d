package com.fensaria.frozen.yogurt.maker;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The start: runs the game on an 800x480 landscape screen and plays the moves of the file named
 * by -Dmoves, one a line: wait S, tap X Y, drag X1 Y1 X2 Y2, pick LIST N (LIST is list, list2 or
 * list3), back, pause, resume; # starts a comment. After each line it prints what the screen
 * shows. Surefire's default includes skip this class; run it with
 * mvn -q test -Dtest=Play -Dmoves=moves.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws IOException {
		Device device = new Device();
		String moves = System.getProperty("moves");
		if (moves == null) {
			device.passTime(4);
			show(device, "wait 4");
			return;
		}
		BufferedReader reader = new BufferedReader(new FileReader(moves));
		show(device, "start");
		for (String line; (line = reader.readLine()) != null;) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			try {
				move(device, word);
			} catch (Device.ExitCalled e) {
				System.out.println(line + "\n  the game ended (System.exit)");
				break;
			}
			show(device, line);
		}
		reader.close();
	}

	private static void move(Device device, String[] word) {
		switch (word[0]) {
		case "wait":
			device.passTime(Double.parseDouble(word[1]));
			break;
		case "tap":
			device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			break;
		case "drag":
			device.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]),
					Float.parseFloat(word[4]));
			break;
		case "pick":
			device.pick(device.game.getResources().getIdentifier(word[1], "id", device.game.getPackageName()),
					Integer.parseInt(word[2]));
			break;
		case "back":
			device.back();
			break;
		case "pause":
			device.controller.pause();
			break;
		case "resume":
			device.controller.resume();
			break;
		default:
			throw new IllegalArgumentException("unknown move: " + word[0]);
		}
	}

	private static void show(Device device, String line) {
		StringBuilder screen = new StringBuilder(line + "\n  scene " + device.scene() + ", views shown:");
		String[] views = { "list", "list2", "list3", "image_for_eat" };
		int[] ids = { R.id.list, R.id.list2, R.id.list3, R.id.image_for_eat };
		for (int i = 0; i < ids.length; i++) {
			if (device.visible(ids[i])) {
				screen.append(' ').append(views[i]);
			}
		}
		String toast = device.newToast();
		if (toast != null) {
			screen.append("\n  toast \"").append(toast).append('"');
		}
		for (Intent started; (started = device.newActivity()) != null;) {
			screen.append("\n  started ").append(started.getAction());
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null) {
				screen.append(" of ").append(inner.getAction()).append(' ').append(inner.getType());
			}
		}
		System.out.println(screen);
	}
}
