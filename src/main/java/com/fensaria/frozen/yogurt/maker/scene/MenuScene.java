/*
 * Builds the main menu and reacts to its taps. createResource fetches the shared transparent and
 * dialog regions from Game and loads the menu sheet; createScene then resets the scene, attaches
 * the background, the play and sound buttons, a particle system and a hidden quit dialog, and
 * calls Game's banner and interstitial ad methods. Taps reach identifyClickButton under the names
 * set in performActionsOnSprite. The sound state lives in shared preferences under soundInfo and
 * is read both to draw the sound button and to decide whether the click sound plays; drags and
 * releases are ignored.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.interfaces.SpriteClickHandler;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Main menu: the play button opens the flavour screen, the sound button switches music and click
 * sounds off and on. Taps arrive through SpriteClickHandler by the names given in
 * performActionsOnSprite.
 */
public class MenuScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private TiledTextureRegion menuScreenRegion, transImgRegionnew, dialogRegion;
	private GameAnimatedSprite bg, playButton, soundButton, transImgnew,
			dialog, yesButton, noButton;
	private BatchedSpriteParticleSystem particleSystem;

	/**
	 * Must run before createScene, because every sprite uses the regions fetched here.
	 */
	public void createResource() {
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		// frame 0 background, 1 play, 2 sound on, 3 sound off
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menuscreen.xml", new int[1], 4);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * Attach order is draw order: the background first and the dialog last.
	 */
	public void createScene() {
		// Reset and touch settings come first so the sprites attached below land on a freshly
		// configured scene.
		actionsOnScene();
		// the decoration screen's buttons sit on the HUD, and eating hid the banner
		activity.clearHud();
		activity.visibleAdmob();
		bg();
		playButton();
		soundButton();
		particle();
		activity.admobInterstial();
		// The dialog is built last so its overlay is the topmost child and is drawn over
		// everything else.
		dialog();
	}

	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		// Clearing first stops an earlier open animation from running alongside the new one; the
		// dialog then grows from scale 0 to 1 while turning two full circles in 0.4 seconds.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100,
				transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		// Scale 0 hides the overlay with the dialog and its buttons until appearDialog.
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		// The dialog and its buttons are children of the overlay, so they scale with it, and
		// performActionsOnSprite leaves the buttons under their parent instead of attaching them
		// to the scene.
		transImgnew.attachChild(dialog);
		// In the dialog region, frame 2 is the dialog body, frame 3 the yes button and frame 0 the
		// no button.
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Sprites that already have a parent, like the dialog buttons, stay where they are; all
		// others go straight onto the scene.
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// Touch areas are tried front to back and every GameAnimatedSprite returns true from
		// onAreaTouched, so the first area hit takes the touch.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void playButton() {
		playButton = activity.getAnimatedSprite(38, 40, 24, 20,
				menuScreenRegion);
		playButton.animate(new long[] { 1 }, new int[] { 1 });
		performActionsOnSprite(playButton, "playButton");
		registerTouchArea(playButton);
	}

	// shows the sound state: frame 2 on, frame 3 off
	private void soundButton() {
		soundButton = activity.getAnimatedSprite(86, 5, 10, 15,
				menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		// A soundInfo of 1 means off; any other value, including the default 0 when nothing was
		// saved, shows frame 2, the on state.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			soundButton.animate(new long[] { 1 }, new int[] { 2 });
		} else {
			soundButton.animate(new long[] { 1 }, new int[] { 3 });
		}
	}

	private void particle() {
		particleSystem = activity.particleSystem(5, 60, 40, 0.5f, 2,
				activity.getParticleRegion(), -10, 10);
		attachChild(particleSystem);
		activity.setParticlePos(activity.getSize("w", 50),
				activity.getSize("h", 0));
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Sound plays unless soundInfo is exactly 1.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// Every tap, including one on the overlay outside the dialog, plays the first sound at
			// volume 0.3 before its own action.
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("yesButton")) {
			// Ends the whole process, not just this scene.
			System.exit(0);
		} else if (currentObject.equals("noButton")) {
			// No closes the dialog by collapsing the overlay and the dialog back to scale 0 and
			// stopping any running open animation.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else if (currentObject.equals("playButton")) {
			// The selection scene is rebuilt before it is shown, and setScene then empties this
			// menu, so coming back needs createScene to run here again.
			activity.getSelectionscene().createScene();
			SceneManager.getInstance().setScene(activity.getSelectionscene());
		} else if (currentObject.equals("soundButton")) {
			// soundInfo=0 mean sound is on, soundInfo=1 mean sound is off
			if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
				// Preference, music and button frame change together so the three stay in step;
				// the next tap reads the new value.
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
				soundButton.animate(new long[] { 1 }, new int[] { 3 });
			} else {
				activity.getEditor().putInt("soundInfo", 0);
				activity.getMusic()[0].play();
				soundButton.animate(new long[] { 1 }, new int[] { 2 });
			}
			// commit() saves synchronously, before the handler returns.
			activity.getEditor().commit();
		}
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite,
			String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite sprite, String currentObject) {
	}

	@Override
	public void stopDesireFunction(String currentObject) {
	}
}
