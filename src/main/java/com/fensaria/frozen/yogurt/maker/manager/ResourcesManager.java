/*
 * Turns asset files into AndEngine texture regions, music and sounds for the scenes.
 * prepareManager must run first: it creates the single instance that getInstance returns, stores
 * the engine and Game activity the loaders use, and sets the factories' asset base paths. Each
 * region loader builds its own bitmap atlas, fills it from an asset and loads it at once, so every
 * call costs a fresh texture of the requested size. Load failures of the kinds caught here are
 * logged and become null results instead of exceptions.
 */
package com.fensaria.frozen.yogurt.maker.manager;

import android.util.Xml;

import com.fensaria.frozen.yogurt.maker.Game;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the game's images, sprite sheets, music and sounds from assets. Images are named by their
 * path under assets, music and sounds by their file name in mfx/.
 */
public class ResourcesManager {

	private static ResourcesManager instance;
	private Engine engine;
	private Game activity;

	public static void prepareManager(Engine engine, Game activity,
			ZoomCamera camera,
			VertexBufferObjectManager vertexBufferObjectManager) {
		// Calling this again replaces the shared instance; before the first call getInstance
		// returns null.
		instance = new ResourcesManager();
		instance.engine = engine;
		instance.activity = activity;
		// An empty base path makes image paths relative to the assets root, so callers pass
		// "gfx/..." in full, while music and sound names are looked up under mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
	}

	public static ResourcesManager getInstance() {
		return instance;
	}

	// one image as one region
	public TextureRegion getSimpleRegion(int width, int height, String path) {
		// The atlas must be at least as large as the image, since the region is placed at 0,0 and
		// nothing else shares the atlas.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), width, height,
				TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, activity, path, 0, 0);
		atlas.load();
		return region;
	}

	// one image cut into columns x rows tiles
	public TiledTextureRegion getTiledRegion(int width, int height,
			String path, int columns, int rows) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), width, height,
				TextureOptions.BILINEAR);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity, path, 0, 0, columns,
						rows);
		atlas.load();
		return region;
	}

	// A sprite sheet: the xml in folder names its image and each frame's rectangle,
	// <sheet image="a.png"><frame x="0" y="0" w="64" h="32"/>...</sheet>. The tiles are frameCount
	// frames from firstFrame[0] on.
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlName,
			int[] firstFrame, int frameCount) {
		try {
			// The xml is read from folder + xmlName, and the image it names is later read from the
			// same folder.
			InputStream in = activity.getAssets().open(folder + xmlName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String image = null;
			ArrayList<float[]> frames = new ArrayList<float[]>();
			// Only start tags matter here; a later sheet tag overrides the image name, and frames
			// are kept in document order, which is the order firstFrame indexes.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("sheet")) {
					image = parser.getAttributeValue(null, "image");
				} else if (parser.getName().equals("frame")) {
					frames.add(new float[] {
							Float.parseFloat(parser.getAttributeValue(null, "x")),
							Float.parseFloat(parser.getAttributeValue(null, "y")),
							Float.parseFloat(parser.getAttributeValue(null, "w")),
							Float.parseFloat(parser.getAttributeValue(null, "h")) });
				}
			}
			in.close();

			// The sheet image must fit a 2048 by 2048 atlas, whatever its frames need.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(
					activity.getTextureManager(), 2048, 2048,
					TextureOptions.BILINEAR);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
					activity, folder + image, 0, 0);
			atlas.load();
			TextureRegion[] tiles = new TextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++) {
				// Example: firstFrame {2} and frameCount 3 take parsed frames 2, 3 and 4 as tiles
				// 0 to 2. An index past the parsed frames, or a missing or non-numeric attribute,
				// throws an exception that the catches below do not handle.
				float[] frame = frames.get(firstFrame[0] + i);
				tiles[i] = new TextureRegion(atlas, frame[0], frame[1],
						frame[2], frame[3]);
			}
			return new TiledTextureRegion(atlas, tiles);
		} catch (IOException e) {
			Debug.e("Sprite sheet " + folder + xmlName + " failed", e);
		} catch (XmlPullParserException e) {
			Debug.e("Sprite sheet " + folder + xmlName + " failed", e);
		}
		// Reached only after a logged IO or parse error.
		return null;
	}

	public Music[] loadMusicResource(String[] names) {
		// A file that fails to load leaves null at its index, so the result always has one slot
		// per name and callers can index it by position.
		Music[] music = new Music[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				music[i] = MusicFactory.createMusicFromAsset(
						engine.getMusicManager(), activity, names[i]);
			} catch (IOException e) {
				Debug.e("Music " + names[i] + " failed", e);
			}
		}
		return music;
	}

	public Sound[] loadSoundResource(String[] names) {
		// Same rule as music: one slot per name, with null where loading failed.
		Sound[] sound = new Sound[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				sound[i] = SoundFactory.createSoundFromAsset(
						engine.getSoundManager(), activity, names[i]);
			} catch (IOException e) {
				Debug.e("Sound " + names[i] + " failed", e);
			}
		}
		return sound;
	}
}
