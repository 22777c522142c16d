/*
 * Builds the flavour-selection scene and handles every touch on its sprites. createResource must
 * run first, because it stores the Game instance and the texture regions that createScene uses.
 * createScene draws a background and a title sprite, then builds a hidden exit dialog on top of
 * them. Each sprite is given a name string, and its taps come back to identifyClickButton, which
 * compares that name. The arrows page three fruit sprites through tiles 1–3, 4–6 and 7–9. Tapping
 * a fruit stores its tile index in selectedFlavour and opens the washing scene. The drag callbacks
 * and animation listeners chain ingredient sprites in and out of the screen.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.interfaces.SpriteClickHandler;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;

public class Selectionscene extends Scene implements SpriteClickHandler {

	private GameAnimatedSprite noButton;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite prearrow;
	private GameAnimatedSprite prearrow2;
	private GameAnimatedSprite prearrow3;
	private GameAnimatedSprite nextarrow, nextarrow2,nextarrow3;
	private GameAnimatedSprite dialog, text, bg, fruit1, fruit2, fruit3;
	private Game activity;

	/**
	 * Set by createResource, so getSelectionsceneInstance returns null until that has run.
	 */
	private static Selectionscene instance;
	private GameAnimatedSprite rightArrow, milkAnim, milkMixture;
	public int count1;
	public int count2;
	/**
	 * Static, so it outlives the scene object; holds the tile index (1–9) of the tapped fruit, or
	 * 0 until a fruit is chosen.
	 */
	public static int selectedFlavour;
	private GameAnimatedSprite[] ingredient;
	private TiledTextureRegion selectionScreenRegion, newTransImgRegion,
			dialogRegion;
	private GameAnimatedSprite newTransImg;
	private int selectedShake;

	public static Selectionscene getSelectionsceneInstance() {
		return instance;
	}

	/**
	 * Must be called before createScene, which reads activity and the regions stored here.
	 */
	public void createResource() {
		instance = Selectionscene.this;
		activity = Game.getGameInstance();

		newTransImgRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		getResourceManager()
				.getTiledRegion(32, 28, "gfx/splash_screen/black_img.png", 1, 1);
		selectionScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/selectionscene/", "selectscene.xml",
				new int[1], 14);

	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getSelectionResource() {
		return selectionScreenRegion;
	}

	/**
	 * Order matters: counters and scene touch settings are reset first. Children attached later
	 * draw above earlier ones, so the background goes first and the dialog overlay last, on top of
	 * everything.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		text();
		activity.mList(0);

		activity.admobInterstial();
		dialog();

	}

	/**
	 * Shows the exit dialog. The overlay is set to full scale and the dialog pops from scale 0 to
	 * 1 while spinning two full turns in 0.4 s. Old modifiers are cleared first so an earlier
	 * pop-in cannot run against this one.
	 */
	public void appearDialog() {
		registerTouchArea(newTransImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		newTransImg.setScale(1);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));

	}

	/**
	 * Builds the dialog as a tree of overlay, dialog and the two buttons. Children take on their
	 * parent's scale, so setting the overlay to scale 0 hides the whole dialog at once. The
	 * buttons already have a parent when performActionsOnSprite runs, so its hasParent check
	 * leaves them under the dialog instead of attaching them to the scene.
	 */
	private void dialog() {
		newTransImg = activity.getAnimatedSprite(0, 0, 100, 100,
				newTransImgRegion);
		attachChild(newTransImg);
		performActionsOnSprite(newTransImg, "newTransImg");
		registerTouchArea(newTransImg);
		// A one-frame animation pins the sprite to a single tile of its region, here tile 0.
		newTransImg.animate(new long[] { 1 }, new int[] { 0 });
		newTransImg.setScale(0);

		dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		newTransImg.attachChild(dialog);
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

	private void visibleRightArrow() {

		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}

	/**
	 * Loops two 1-second moves: out by getSize("w", 6) with bounce easing, then straight back. The
	 * start X is read once when the modifier is built, so the arrow swings around where it stood
	 * at call time.
	 */
	private void animateRightArrow(final GameAnimatedSprite rightArrow2) {
		rightArrow2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1,
						rightArrow2.getX(), rightArrow2.getX()
								+ activity.getSize("w", 6), EaseBounceOut
								.getInstance()), new MoveXModifier(1,
						rightArrow2.getX() + activity.getSize("w", 6),
						rightArrow2.getX()))));
	}

	/**
	 * Slides the sprite from its current position to the getSize coordinates over 1 s with
	 * back-out easing. Only when the move finishes does ingredient[i] become touchable, which
	 * stops it from being dragged in mid-flight. An i outside 0–2 registers nothing.
	 */
	private void moveToScreen(final int i, GameAnimatedSprite sprite,
			final float floatX, float floatY) {

		sprite.registerEntityModifier(new MoveModifier(1, sprite.getX(),
				activity.getSize("w", floatX), sprite.getY(), activity.getSize(
						"h", floatY), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (i == 0) {
							Selectionscene.this
									.registerTouchArea(ingredient[0]);

						} else if (i == 1) {
							Selectionscene.this
									.registerTouchArea(ingredient[1]);

						} else if (i == 2) {
							Selectionscene.this
									.registerTouchArea(ingredient[2]);

						}

					}
				}, EaseBackOut.getInstance()));

	}

	/**
	 * The name given here is the currentObject string that identifyClickButton and the drag
	 * callbacks compare against.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			this.attachChild(sprite);
	}

	/**
	 * Clears the choice and counters so a rebuilt scene starts with no flavour selected.
	 */
	private void initilazeVariable() {
		selectedFlavour = 0;
		count1 = 0;
		count2 = 0;

	}

	/**
	 * Front-to-back traversal gives the topmost touch area the event first, so the dialog overlay
	 * catches taps over the scene. Binding on action down keeps sending later move events to the
	 * area first pressed, which dragging relies on.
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
		bg = activity.getAnimatedSprite(0, 0, 100, 100, selectionScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });

	}

	private void text() {
		text = activity.getAnimatedSprite(10, 5, 76, 30, selectionScreenRegion);
		attachChild(text);
		text.animate(new long[] { 1 }, new int[] { 10 });
		// The title stays for 10 s, then rises to y = -200 over 3 s, off the top of the screen.
		text.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(10), new MoveYModifier(3, text.getY(), -200)));

	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// The click sound plays unless the soundInfo preference is exactly 1.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// Taps on the overlay are consumed with no effect, so touches behind an open dialog do
		// nothing else.
		if (currentObject.equals("newTransImg")) {
		} else if (currentObject.equals("yesButton")) {

			System.exit(0);

		} else if (currentObject.equals("noButton")) {
			// Hides the dialog by setting the overlay and the dialog back to scale 0.
			activity.mList(0);
			newTransImg.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else {
			// Arrows are shown or hidden by scale 1 or 0. Each branch sets the three fruits to one
			// page of tiles: next from page 1 shows 4/5/6, nextarrow2 shows 7/8/9, and prearrow
			// returns to 1/2/3. The ifs are separate, but the names differ, so at most one of them
			// matches.
			if (currentObject.equals("nextarrow")) {
				fruit1.animate(new long[] { 1 }, new int[] { 4 });
				fruit2.animate(new long[] { 1 }, new int[] { 5 });
				fruit3.animate(new long[] { 1 }, new int[] { 6 });

				nextarrow2.setScale(1);
				nextarrow.setScale(0);

				registerTouchArea(nextarrow2);
				prearrow.setScale(1);
				registerTouchArea(prearrow);

			}
			if (currentObject.equals("nextarrow2")) {
				fruit1.animate(new long[] { 1 }, new int[] { 7 });
				fruit2.animate(new long[] { 1 }, new int[] { 8 });
				fruit3.animate(new long[] { 1 }, new int[] { 9 });

				nextarrow2.setScale(0);
				prearrow2.setScale(1);
				prearrow.setScale(0);
				registerTouchArea(prearrow2);
				registerTouchArea(nextarrow3);

			}
			if (currentObject.equals("prearrow")) {
				fruit1.animate(new long[] { 1 }, new int[] { 1 });
				fruit2.animate(new long[] { 1 }, new int[] { 2 });
				fruit3.animate(new long[] { 1 }, new int[] { 3 });

				prearrow.setScale(0);
				nextarrow2.setScale(0);
				nextarrow.setScale(1);

			}
			if (currentObject.equals("prearrow2")) {
				fruit1.animate(new long[] { 1 }, new int[] { 4 });
				fruit2.animate(new long[] { 1 }, new int[] { 5 });
				fruit3.animate(new long[] { 1 }, new int[] { 6 });

				prearrow.setScale(1);
				registerTouchArea(prearrow);
				nextarrow2.setScale(1);
				registerTouchArea(nextarrow2);
				prearrow2.setScale(0);
				
			}
			if (currentObject.equals("prearrow3")) {
				fruit1.animate(new long[] { 1 }, new int[] { 7 });
				fruit2.animate(new long[] { 1 }, new int[] { 8 });
				fruit3.animate(new long[] { 1 }, new int[] { 9 });

				prearrow3.setScale(0);
				prearrow2.setScale(1);
				registerTouchArea(prearrow2);
				nextarrow2.setScale(1);
				registerTouchArea(nextarrow2);
			}

			// The fruit's current tile becomes the flavour. For example, on page 2 fruit1 shows
			// tile 4, so selectedFlavour = 4. A tile outside the three checked leaves the earlier
			// value in place. The washing scene is built before it is set, so it is ready when
			// shown.
			if (currentObject.equals("fruit1")) {
				if (fruit1.getCurrentTileIndex() == 1) {
					selectedFlavour = 1;

				}
				if (fruit1.getCurrentTileIndex() == 4) {
					selectedFlavour = 4;

				}
				if (fruit1.getCurrentTileIndex() == 7) {
					selectedFlavour = 7;

				}

				activity.getWashingScene().createScene();
				SceneManager.getInstance().setScene(activity.getWashingScene());
			}
			if (currentObject.equals("fruit2")) {
				if (fruit2.getCurrentTileIndex() == 2) {
					selectedFlavour = 2;

				}
				if (fruit2.getCurrentTileIndex() == 5) {
					selectedFlavour = 5;

				}
				if (fruit2.getCurrentTileIndex() == 8) {
					selectedFlavour = 8;

				}
				activity.getWashingScene().createScene();
				SceneManager.getInstance().setScene(activity.getWashingScene());
			}
			if (currentObject.equals("fruit3")) {
				if (fruit3.getCurrentTileIndex() == 3) {
					selectedFlavour = 3;

				}
				if (fruit3.getCurrentTileIndex() == 6) {
					selectedFlavour = 6;

				}
				if (fruit3.getCurrentTileIndex() == 9) {
					selectedFlavour = 9;

				}

				activity.getWashingScene().createScene();
				SceneManager.getInstance().setScene(activity.getWashingScene());
			}

		}
	}

	/**
	 * Set once the dragged sprite lands on milkMixture; stopDesireFunction reads it.
	 */
	private boolean isIceCollided;

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite sprite, String objectName) {

	}

	/**
	 * Only a name whose second character is "i" is dragged; its first character is parsed as the
	 * index. A name shorter than two characters, or one whose first character isn't a digit,
	 * throws. With index 1 the sprite follows the finger, centred under it.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite sprite, String objectName) {

		if (!objectName.equals("rightArrow")
				&& !objectName.equals("leftArrow")) {
			if (objectName.substring(1, 2).equals("i")) {

				int index = 0;
				if (objectName.substring(1, 2).equals("i")) {
					index = Integer
							.parseInt(objectName.substring(0, 1));

				} else {
					index = Integer
							.parseInt(objectName.substring(0, 2));

				}

				if (index == 1) {
					sprite.setPosition(event.getX()
							- (sprite.getWidth() / 2), event
							.getY() - (sprite.getHeight() / 2));

					// On a hit the sprite stops being touchable, snaps to (getSize w 35, h 45),
					// and ingredient[2] starts sliding in.
					if (sprite.collidesWith(milkMixture)) {
						unregisterTouchArea(sprite);
						sprite.setPosition(activity.getSize("w",
								35), activity.getSize("h", 45));
						isIceCollided = true;

						moveToScreen(2, ingredient[2], 35, 15);

					}
				}

			}
		}

	}

	@Override
	public void stopDesireFunction(String objectName) {

		// After the drop, releasing the touch puts ingredient[1] back on the drop point.
		if (isIceCollided) {
			ingredient[1].setPosition(activity.getSize("w", 35),
					activity.getSize("h", 45));
		}

	}

	/**
	 * Chooses its callbacks by the id string. When the milk animation starts, the mixture fades in
	 * over 4 s; when it finishes, the milk is hidden and ingredient[0] is sent out, which in turn
	 * brings ingredient[1] in. When the shake animation starts, the mixture and ingredient[1] fade
	 * out; when it ends, the right arrow appears.
	 */
	public class GameAnimationListioner implements
			AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(String id) {
			spriteId = id;
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			if (spriteId.equals("milkAnim")) {
				milkAnim.setVisible(false);
				moveSpriteOut(ingredient[0], 0);
			} else if (spriteId.equals("shakeAnim")) {
				visibleRightArrow();

			}
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {

		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			if (spriteId.equals("milkAnim")) {
				milkMixture.registerEntityModifier(new AlphaModifier(4, 0, 1));
			} else if (spriteId.equals("shakeAnim")) {
				milkMixture.registerEntityModifier(new AlphaModifier(4, 1, 0));
				ingredient[1].registerEntityModifier(new AlphaModifier(4, 1, 0));
			}

		}

	}

	/**
	 * Turns the sprite 100° in 0.4 s, then slides it to x = getSize("w", -50) over 1 s with
	 * elastic-in easing. Only i == 0 brings the next ingredient in afterwards.
	 */
	private void moveSpriteOut(GameAnimatedSprite sprite, final int i) {

		sprite.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(0.4f, sprite.getRotation(), sprite
						.getRotation() + 100), new MoveXModifier(1,
						sprite.getX(), activity.getSize("w", -50),
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (i == 0) {
									moveToScreen(1, ingredient[1], 38, 15);

								}

							}
						}, EaseElasticIn.getInstance())));
	}

	public int getSelectedShake() {
		return selectedShake;
	}

}
