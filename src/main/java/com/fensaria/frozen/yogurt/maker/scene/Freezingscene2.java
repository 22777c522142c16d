/*
 * Runs the freezing step of a yogurt-making flow as an AndEngine scene. The player drags a filled
 * cream bowl onto a hotspot over the freezer, a clock slides in and its needle sweeps a full turn,
 * and then a next arrow appears that hands control to the decoration scene. createResource must
 * run before createScene, since it stores the Game activity and loads the texture regions every
 * sprite is built from. Touchable sprites get a string tag and this scene as click handler, so
 * taps come back through identifyClickButton and drags through moveParticularSprite, both
 * branching on that tag. A hidden full-screen overlay holds a yes/no dialog that appearDialog pops
 * in.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.interfaces.SpriteClickHandler;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class Freezingscene2 extends Scene implements SpriteClickHandler {

	/**
	 * freezingScreenRegion is the tile sheet for the scene's own sprites; the other two come from
	 * the activity and back the overlay and the dialog with its buttons.
	 */
	private TiledTextureRegion freezingScreenRegion, transImgRegionnew,
			dialogRegion;
	/**
	 * Holds whichever instance last ran createResource.
	 */
	private static Freezingscene2 instance;
	private Game activity;
	private GameAnimatedSprite arrowguide, bowl, creambowl, creambowlcover,
			spoon, fruit1, fruit2, fruit3, transpernt, transpernt2, creaminbowl,
			clock, clocknedle, frezer, bg, nextarrow, nextarrow2, prearrow,
			prearrow2, prearrow3, dialog, yesButton, noButton, transImgnew;
	private int selectedShake;
	private boolean isIceCollided;
	private GameAnimatedSprite[] ingredient;
	/**
	 * Both are set back to 0 by initilazeVariable each time createScene runs.
	 */
	public int count1, count2;
	/**
	 * Static, so it is shared by every instance, and createScene resets it to 0.
	 */
	public static int selectedFlavour;

	public static Freezingscene2 getFreezingscene2Instance() {

		return instance;
	}

	/**
	 * Must precede createScene, because it sets activity, which every builder method dereferences,
	 * and the regions those methods draw from.
	 */
	public void createResource() {
		// getFreezingscene2Instance() returns null until this runs.
		instance = this;
		activity = Game.getGameInstance();

		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();

		// The returned region is not stored in any field.
		getResourceManager().getTiledRegion(32, 28,
				"gfx/splash_screen/black_img.png", 1, 1);

		// Frame indices passed to animate across this scene go up to 51.
		freezingScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/freezingscene/", "freezingscene.xml", new int[1], 52);
	}

	private ResourcesManager getResourceManager() {

		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getFreezingResource() {

		return freezingScreenRegion;
	}

	/**
	 * Children draw in attach order, so the background goes first and the dialog overlay last,
	 * letting it cover everything when shown; counters are reset before any sprite is built.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		frezer();
		creambowl();
		clock();
		nextarrow();
		// Asks the activity for an interstitial ad every time the scene is built.
		activity.admobInterstial();
		dialog();
	}

	/**
	 * Brings the overlay back to full size, then spins the dialog in: over 0.4 s it grows from
	 * scale 0 to 1 while turning 720 degrees, two full turns. Clearing modifiers first keeps an
	 * unfinished pop-in from running alongside the new one.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0.0f, 1.0f), new RotationModifier(
						0.4f, 0.0f, 720.0f)));
	}

	/**
	 * Builds the exit dialog hidden: overlay and dialog start at scale 0, and the buttons, being
	 * children of the dialog, shrink and grow with it.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100.0f, 100.0f,
				transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		transImgnew.setScale(0.0f);

		dialog = activity.getAnimatedSprite(18, 8, 64.0f, 85.0f, dialogRegion);
		// Attached here before any performActionsOnSprite call, so the dialog stays a child of the
		// overlay.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0.0f);

		yesButton = activity.getAnimatedSprite(10, 45, 23.0f, 15.0f,
				dialogRegion);
		dialog.attachChild(yesButton);
		// The button already has the dialog as parent, so this only tags it and sets the handler
		// and does not move it onto the scene.
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(34, 45, 23.0f, 15.0f,
				dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Tags the sprite with the name the handlers compare against, sends its touches to this scene,
	 * and attaches it to the scene only when it has no parent, so nested sprites keep their place.
	 * Touch areas are registered by the callers.
	 */
	private void performActionsOnSprite(GameAnimatedSprite currentSprite,
			String distinguesh) {

		currentSprite.updateCurrentObject(distinguesh);
		currentSprite.setClickHandler(this);
		if (!currentSprite.hasParent())
			attachChild(currentSprite);

	}

	private void initilazeVariable() {
		selectedFlavour = 0;
		count1 = 0;
		count2 = 0;
	}

	/**
	 * Front-to-back traversal lets the topmost touch area, such as the dialog overlay, take events
	 * first; binding on action down keeps a drag tied to the sprite it started on even when the
	 * finger outruns it.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {

		bg = activity.getAnimatedSprite(0, 0, 100.0f, 100.0f, freezingScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{ 4});
		
	}

	private void frezer() {

		frezer = activity.getAnimatedSprite(2, 12, 50.0f, 62.0f,
				freezingScreenRegion);
		frezer.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(frezer);

		// Drop target that moveParticularSprite tests the bowl against; it is kept at scale 0 so
		// it is not seen.
		transpernt = activity.getAnimatedSprite(8, 20, 2.0f, 2.0f,
				freezingScreenRegion);
		transpernt.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(transpernt);
		transpernt.setScale(0.0f);

	}

	private void clock() {
		// Starts at a negative y, so the clock stays out of view until the bowl drop slides it
		// down.
		clock = activity.getAnimatedSprite(70, -40, 16.0f, 42.0f, freezingScreenRegion);
		clock.animate(new long[]{1}, new int[]{9});
		attachChild(clock);
		
		clocknedle = activity.getAnimatedSprite(6, 13, 4.0f, 12.0f, freezingScreenRegion);
		clocknedle.animate(new long[]{1}, new int[]{10});
		// As a child of the clock, the needle moves with it.
		clock.attachChild(clocknedle);
		
	}


	private void creambowl() {

		creambowl = activity.getAnimatedSprite(65, 35, 30.0f, 50.0f,
				freezingScreenRegion);
		creambowl.animate(new long[] { 1 }, new int[] { 0 });

		attachChild(creambowl);

		performActionsOnSprite(creambowl, "creambowl");
		registerTouchArea(creambowl);

		creaminbowl = activity.getAnimatedSprite(0, 0, 29.0f, 49.0f,
				freezingScreenRegion);

		// Chooses the fill frame from the activity's fruitvalue; 2 and 4 both give frame 7, and a
		// value outside 1 to 9 makes no animate call at all.
		if (activity.fruitvalue == 1) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 2 });
		}
		if (activity.fruitvalue == 2) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 7 });
		}
		if (activity.fruitvalue == 3) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 5 });
		}
		if (activity.fruitvalue == 4) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 7 });
		}
		if (activity.fruitvalue == 5) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 17 });
		}
		if (activity.fruitvalue == 6) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 25 });
		}
		if (activity.fruitvalue == 7) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 33 });
		}
		if (activity.fruitvalue == 8) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 14 });
		}
		if (activity.fruitvalue == 9) {
			creaminbowl.animate(new long[] { 1 }, new int[] { 36 });
		}

		creambowl.attachChild(creaminbowl);

		creambowlcover = activity.getAnimatedSprite(0, 0, 30.0f, 50.0f,
				freezingScreenRegion);
		creambowlcover.animate(new long[] { 1 }, new int[] { 1 });
		// Attached after the fill, so the cover draws over it.
		creambowl.attachChild(creambowlcover);
	}
	

	private void nextarrow() {
		nextarrow = activity.getAnimatedSprite(83, 35, 9.0f, 15.0f,
				freezingScreenRegion);
		nextarrow.animate(new long[] { 1 }, new int[] { 51 });
		attachChild(nextarrow);

		performActionsOnSprite(nextarrow, "nextarrow");
		// Tagged and attached but hidden and with no touch area; the end of the needle sweep shows
		// it and registers it.
		nextarrow.setVisible(false);
	}

	@Override
	public void identifyClickButton(TouchEvent touchEvent, String spriteObject) {
		// A click sound at 0.3 volume plays on every tap unless the soundInfo preference is 1.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (spriteObject.equals("newTransImg")) {
		} else if (spriteObject.equals("yesButton")) {
			// Ends the whole process rather than changing scene.
			System.exit(0);
		} else if (spriteObject.equals("noButton")) {
			// Hides overlay and dialog and stops any pop-in still running; their touch areas stay
			// registered.
			transImgnew.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
		} else if (spriteObject.equals("nextarrow")) {

			// The decoration scene is built before it is set, so it is complete when shown.
			activity.getDecorationScene().createScene();
			SceneManager.getInstance().setScene(
					activity.getDecorationScene());
			
		} else if (spriteObject.equals("nextarrow2")) {

		}

		else if (spriteObject.equals("prearrow")) {
			fruit1.animate(new long[] { 1 }, new int[] { 1 });
			fruit2.animate(new long[] { 1 }, new int[] { 2 });
			fruit3.animate(new long[] { 1 }, new int[] { 3 });

			prearrow.setScale(0.0f);

		}

		else if (spriteObject.equals("prearrow2")) {

		}

		else if (spriteObject.equals("prearrow3")) {

		
			fruit1.animate(new long[] { 1 }, new int[] { 7 });
			fruit2.animate(new long[] { 1 }, new int[] { 8 });
			fruit3.animate(new long[] { 1 }, new int[] { 9 });

	
			prearrow3.setScale(0.0f);
			prearrow2.setScale(1.0f);
			registerTouchArea(prearrow2);

			nextarrow2.setScale(1.0f);
			registerTouchArea(nextarrow2);

		}

	}

	public int getSelectedShake() {

		return selectedShake;
	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent,
			GameSprite animatedSprite, String currentSprite) {

	}

	/**
	 * A dragged bowl is centred on the finger: a touch at (400, 300) on a 200 by 100 bowl puts its
	 * corner at (300, 250).
	 */
	@Override
	public void moveParticularSprite(TouchEvent touchEvent,
			GameAnimatedSprite animatedSprite, String currentSprite) {
		if (currentSprite.equals("creambowl")) {
			creambowl.setPosition(
					touchEvent.getX() - (creambowl.getWidth() / 2), touchEvent
							.getY()
							- (creambowl.getHeight() / 2));
			// On reaching the hotspot the bowl is hidden by scale 0, not detached, the freezer
			// switches to frame 12, and the clock slides over 0.8 s down to the y that
			// activity.getSize gives for 25 on the h axis.
			if (creambowl.collidesWith(transpernt)) {
				creambowl.setScale(0.0f);
				frezer.animate(new long[] { 1 }, new int[] { 12 });
				clock.registerEntityModifier(new MoveYModifier(0.8f, clock.getY(),activity.getSize("h", 25.0f), new IEntityModifier.IEntityModifierListener() {



					@Override
					public void onModifierStarted(IModifier<IEntity> arg0,
							IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0,
							IEntity arg1) {

						// Once the clock arrives, the needle turns 360 degrees over 5 s; sound 6
						// plays as it starts and sound 7 when it ends, after which the next arrow
						// is shown and made touchable.
						clocknedle
								.registerEntityModifier(new RotationModifier(5.0f,0.0f,360.0f,new IEntityModifier.IEntityModifierListener() {

								

									@Override
									public void onModifierStarted(
											IModifier<IEntity> arg0,
											IEntity arg1) {
												activity.getSound()[6].play();
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> arg0,
											IEntity arg1) {

										activity.getSound()[7].play();
										nextarrow.setVisible(true);
										registerTouchArea(nextarrow);
									}
								}));

						// Set in the same callback that registers the rotation, so the sweep
						// pivots one unit inside the needle's bottom centre rather than around its
						// default centre.
						clocknedle.setRotationCenter(
								clocknedle.getWidth() / 2 - 1f,
								clocknedle.getHeight() - 1f);
					}



				}));
			}
		}

		if (currentSprite.equals("spoon")) {
			spoon.setPosition(
					touchEvent.getX() - (spoon.getWidth() / 2), touchEvent
							.getY()
							- (spoon.getHeight() / 2));
			if (spoon.collidesWith(creambowl)) {
				spoon.animate(new long[] { 1 }, new int[] { 41 });
				creambowl.animate(new long[] { 1 }, new int[] { 50 });
			}

			if (spoon.collidesWith(transpernt)
					&& spoon.getCurrentTileIndex() == 41) {

				creaminbowl.setVisible(true);
				spoon.animate(new long[] { 1 }, new int[] { 40 });
				creaminbowl.animate(new long[] { 1 }, new int[] { 47 }, false,
						new GameAnimationListioner("cream"));
			}
			if (spoon.collidesWith(transpernt2)) {
				creaminbowl.animate(new long[] { 500, 500, 500, },
						new int[] { 19, 20, 20 }, false,
						new GameAnimationListioner("end"));
			}
		}
	}

	/**
	 * Runs follow-up steps when a frame animation ends or starts, picking them by the id string
	 * given at construction; an id matching none of the checks does nothing.
	 */
	public class GameAnimationListioner implements

			AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(String spriteId) {
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			if (spriteId.equals("cream")) {
				spoon.setScale(0.0f);
				creambowl.setScale(0.0f);
				bowl.registerEntityModifier(new MoveXModifier(1.0f, bowl.getX(),
						activity.getSize("w", 30.0f),
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								arrowguide.setVisible(true);
								arrowguide
										.animate(new long[] { 500, 500, 500,
												500 }, new int[] { 42, 42, 42,
												43 }, false,
												new GameAnimationListioner("arrowguide"));
							}
						}));
			}

			if (spriteId.equals("arrowguide")) {
				spoon.setScale(1.0f);
				spoon.animate(new long[] { 1 }, new int[] { 40 });
				registerTouchArea(spoon);
				arrowguide.setScale(0.0f);
				transpernt2.setPosition(activity.getSize("w", 45.0f),
						activity.getSize("h", 63.0f));

			}

			if (spriteId.equals("end")) {
				nextarrow.setVisible(true);
				registerTouchArea(nextarrow);

			}

		}


		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {

			if (spriteId.equals("arrowguide")) {
				unregisterTouchArea(spoon);
			}
		}

	}

	@Override
	public void stopDesireFunction(String currentSprite) {
		if (isIceCollided) {
			ingredient[1].setPosition(activity.getSize("w", 35.0f),
					activity.getSize("h", 45.0f));
		}
	}
}
