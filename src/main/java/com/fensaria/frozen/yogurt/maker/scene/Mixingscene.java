/*
 * A scene where the player drags a fruit bowl onto a hidden target at the blender, scoops sugar
 * into the blender twice with a spoon, and then watches a blending sequence chosen by
 * activity.fruitvalue before tapping a next arrow into the freezing scene. createResource must run
 * first to load the regions and set the static instance, and createScene then builds the sprites
 * in drawing order. Drags arrive through moveParticularSprite and taps through
 * identifyClickButton, because performActionsOnSprite makes this scene each sprite's click
 * handler. Progress is held in shared state: fruitinblender's visibility, the spoon's tile index
 * and count. appearDialog shows a yes/no dialog, where yes exits the process.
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

public class Mixingscene extends Scene implements SpriteClickHandler {

	// //================ variables declaration =====================

	private Game activity;
	/**
	 * Counts the loaded spoon's deposits into the blender: 0 at start, 1 after the first, 2 after
	 * the second, which starts blending. initilazeVariable puts it back to 0 on each createScene.
	 */
	private int count = 0;

	// ==============sprite variable=====================
	 private GameAnimatedSprite spoon, bowl, bowlcover,
			fruitinbowl, transImgnew, yesButton, noButton , sugarbowl , sugarbowlcover , sugarinbowl,fruitinblender,blender,blendercover,transpernt,nextarrow,bg,dialog;

	// //==================TiledTextureRegion variable ===================

	private TiledTextureRegion transImgRegionnew, dialogRegion, mixingScreenRegion , animregion;

	private static Mixingscene instance;

	public static Mixingscene getMixingsceneInstance() {
		return instance;
	}
	public void createResource() {
		
		// The static instance is only set here, so getMixingsceneInstance returns null until
		// createResource has run. createResource must also precede createScene, because every
		// sprite uses its regions.
		instance = this;
		activity = Game.getGameInstance();
		
		// These two regions come from the activity and are used only by the dialog layer, the
		// dialog and its buttons.
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		
		// mixingScreenRegion supplies every other sprite in the scene except fruitinblender, which
		// alone uses animregion.
		mixingScreenRegion = getResourceManager().getAnimatedRegion("gfx/mixing_screen/", "mixingscene.xml", new int[] { 0 },30);
		animregion = getResourceManager().getAnimatedRegion("gfx/animation/", "animation.xml", new int[] { 0 },53);
	
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getMixingResource() {
		return mixingScreenRegion;
	}
	/**
	 * Order matters: sprites attached later draw over earlier ones, so the bowl draws under the
	 * sugar bowl and spoon, and the dialog, built last, covers everything.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		blender();
		fruitbowl();
		transpernt();
		sugarbowl();
		spoon();
		nextarrow();
		
		activity.admobInterstial();
		dialog();
	}

	
	/**
	 * Needs createScene to have run, since it uses the dialog sprites. It grows the full-screen
	 * layer to scale 1 and pops the dialog in over 0.4 s, scaling it from 0 to 1 while turning it
	 * 720 degrees (two full turns).
	 */
	public void appearDialog(){
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1), new RotationModifier(0.4f,0,720)));
	}
	
	
	
	/**
	 * The yes and no buttons are children of dialog, which is a child of transImgnew, so their
	 * positions are relative to the parent and all of them scale with it. Scaling transImgnew to 0
	 * hides the whole dialog, and dialog starts at scale 0 so appearDialog can grow it from
	 * nothing.
	 */
	private void dialog() {

		// //============== transparent image=======================

		transImgnew = activity.getAnimatedSprite(0f, 0f, 100f, 100f, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0});
		transImgnew.setScale(0);
		// dialog model=======================

		dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2});
		dialog.setScale(0);
	
		// ===================== yes Button ======================

		yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3});
		
		// =================== no Button ===================================

		noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0});      
	}
	
	private void nextarrow() {
		
		nextarrow = activity.getAnimatedSprite(90, 45, 9, 15, mixingScreenRegion);
		attachChild(nextarrow);
		nextarrow.animate(new long[] { 1 }, new int[] { 29});
		performActionsOnSprite(nextarrow, "nextarrow");
		// The arrow stays hidden and at scale 0 until the "fruit" sequence finishes.
		nextarrow.setVisible(false);
		nextarrow.setScale(0);
		registerTouchArea(nextarrow);
		
	}

	/**
	 * The name passed in is the string that identifyClickButton and moveParticularSprite match on.
	 * The scene attaches the sprite only if it has no parent yet, so the dialog's child buttons
	 * stay under the dialog and sprites already attached aren't added twice.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void initilazeVariable() {
		count = 0;
	}

	/**
	 * With front-to-back traversal the topmost touch area gets an event first. Binding on down and
	 * on move keeps later move events going to the sprite first touched even after the finger
	 * leaves its bounds, which keeps a drag going.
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
		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixingScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] {7});
	}

	private void transpernt() {
		transpernt = activity.getAnimatedSprite(90, 30, 5, 5, mixingScreenRegion);
		attachChild(transpernt);
		transpernt.animate(new long[] { 1 }, new int[] {16});
		transpernt.setVisible(false);
	}

	/**
	 * The spoon starts at y -50 and isn't a touch area yet; it only becomes draggable once the
	 * sugar bowl has slid in (see the listener in moveParticularSprite).
	 */
	private void spoon() {
		spoon = activity.getAnimatedSprite(35, -50, 10, 25, mixingScreenRegion);
		attachChild(spoon);
		spoon.animate(new long[] { 1 }, new int[] {21});
		performActionsOnSprite(spoon, "spoon");
	}
	private void blender() {

		// The blender's children draw in attach order, so blendercover sits over fruitinblender,
		// and fruitinblender stays hidden until the bowl is dropped.
		blender = activity.getAnimatedSprite(60, 12, 30, 70, mixingScreenRegion);
		attachChild(blender);
		blender.animate(new long[] { 1 }, new int[] {16});
		
		fruitinblender = activity.getAnimatedSprite(0, 0, 30,70, animregion);
		blender.attachChild(fruitinblender);
		fruitinblender.setVisible(false);
		
		blendercover = activity.getAnimatedSprite(0, 0, 30, 70, mixingScreenRegion);
	    blender.attachChild(blendercover);
		blendercover.animate(new long[] { 1 }, new int[] {14});				
	}
	
	/**
	 * The bowl starts at x -160 and slides to activity.getSize("w", 10) over 0.8 s. fruitvalue
	 * picks the fruit tile, for example 3 gives tile 8. Any value outside 1 to 9 makes no animate
	 * call, so this method sets no fruit tile.
	 */
	private void fruitbowl() {

		bowl = activity.getAnimatedSprite(-160, 35, 33, 50, mixingScreenRegion);
		bowl.animate(new long[] { 1 }, new int[] {10});
		attachChild(bowl);
		
		fruitinbowl = activity.getAnimatedSprite(0, 0, 30, 50, mixingScreenRegion);
		if(activity.fruitvalue == 1)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {6});
		}
		if(activity.fruitvalue == 2)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {5});
		}
		if(activity.fruitvalue == 3)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {8});
		}
		if(activity.fruitvalue == 4)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {0});
		}
		if(activity.fruitvalue == 5)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {2});
		}
		if(activity.fruitvalue == 6)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {28});
		}
		if(activity.fruitvalue == 7)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {3});
		}
		if(activity.fruitvalue == 8)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {1});
		}
		if(activity.fruitvalue == 9)
		{
			fruitinbowl.animate(new long[] { 1 }, new int[] {4});
		}
		bowl.attachChild(fruitinbowl);
	
		bowlcover = activity.getAnimatedSprite(0, 0, 33, 50, mixingScreenRegion);
		bowlcover.animate(new long[] { 1 }, new int[] {9});
		bowl.attachChild(bowlcover);
		bowl.registerEntityModifier(new MoveXModifier(0.8f, bowl.getX(), activity.getSize("w", 10)));
		performActionsOnSprite(bowl, "bowl");
		registerTouchArea(bowl);
	}
	/**
	 * The sugar bowl also starts at x -160 and doesn't move here; it slides in only after the
	 * fruit is in the blender. It is a touch area, but moveParticularSprite has no case for
	 * "sugarbowl".
	 */
	private void sugarbowl() {

		sugarbowl = activity.getAnimatedSprite(-160, 35, 24, 40, mixingScreenRegion);
		sugarbowl.animate(new long[] { 1 }, new int[] {19});
		attachChild(sugarbowl);
		
		sugarinbowl = activity.getAnimatedSprite(0, 0, 24, 40, mixingScreenRegion);
		sugarinbowl.animate(new long[] { 1 }, new int[] {24});
		sugarbowl.attachChild(sugarinbowl);

		sugarbowlcover = activity.getAnimatedSprite(0, 0, 24, 40, mixingScreenRegion);
		sugarbowlcover.animate(new long[] { 1 }, new int[] {20});
		sugarbowl.attachChild(sugarbowlcover);
		
		performActionsOnSprite(sugarbowl, "sugarbowl");
		registerTouchArea(sugarbowl);
	}
	
	/**
	 * The click sound plays unless the stored "soundInfo" is 1; when the key is absent the default
	 * 0 lets it play. "no" hides the dialog only by scaling it to 0, and its touch areas stay
	 * registered. "nextarrow" builds the freezing scene before switching to it.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String buttonName) {
		
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		
		if (buttonName.equals("transImg")) {
		
		}
		
		if (buttonName.equals("yesButton")) {
			System.exit(0);
		}
		else if (buttonName.equals("noButton"))
		{
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if (buttonName.equals("nextarrow"))
		{
				activity.getFreezingscene().createScene();
				SceneManager.getInstance().setScene(activity.getFreezingscene());			
		}
	}

	@Override
	public void stopDesireFunction(String buttonName) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite gameSprite, String currentObject) {

	}

	/**
	 * A dragged sprite is centred on the touch point. For example, the bowl is 33 wide, so its x
	 * becomes the event x minus 16.5.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {

		if (currentObject.equals("bowl")) {
			bowl.setPosition(event.getX() - bowl.getWidth() / 2f, event.getY() - bowl.getHeight() / 2f);
			// transpernt is hidden and serves only as the drop target at the blender's mouth.
			// Touching it empties the bowl into the blender and shrinks the bowl to scale 0, once:
			// the fruit shown in the blender keeps later move events out.
			if (!fruitinblender.isVisible() && bowl.collidesWith(transpernt))
			{
				fruitinblender.setVisible(true);
				bowl.setScale(0);
				
				// The blender tile matches the fruit; for example, fruitvalue 2 shows animregion
				// tile 42, and its blending sequence later runs tiles 43 to 47.
				if(activity.fruitvalue == 1)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {0});
				}
				if(activity.fruitvalue == 2)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {42});
				}
				if(activity.fruitvalue == 3)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {6});
				}
				if(activity.fruitvalue == 4)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {12});
				}
				if(activity.fruitvalue == 5)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {25});
				}
				if(activity.fruitvalue == 6)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {49});
				}
				if(activity.fruitvalue == 7)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {30});
				}
				if(activity.fruitvalue == 8)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {18});
				}
				if(activity.fruitvalue == 9)
				{
					fruitinblender.animate(new long[] { 1 }, new int[] {36});
				}
				
				// The sugar bowl slides to getSize("w", 12) over 0.8 s. Only when that finishes
				// does the spoon drop to getSize("h", 25) over 1 s and become a touch area, so the
				// spoon can't be dragged before the sugar is in place.
				sugarbowl.registerEntityModifier(new MoveXModifier(0.8f, sugarbowl.getX(), activity.getSize("w", 12), new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					spoon.registerEntityModifier(new MoveYModifier(1f, spoon.getY(), activity.getSize("h", 25)));
					registerTouchArea(spoon);
						}
					}));
			}

		}

		if (currentObject.equals("spoon")) {
			spoon.setPosition(event.getX() - spoon.getWidth() / 2f, event
					.getY()
					- spoon.getHeight() / 2f);
			// Touching the sugar while the spoon shows tile 21 loads it: the spoon switches to
			// tile 22 and the sugar to tile 26. The tile check means a scoop happens once per
			// trip, and the blender check below accepts only tile 22.
			if (spoon.collidesWith(sugarinbowl) && spoon.getCurrentTileIndex() == 21)
			{
				spoon.animate(new long[] { 1 }, new int[] {22});
				sugarinbowl.animate(new long[] { 1 }, new int[] {26});
			}
			
			if (spoon.collidesWith(fruitinblender) && spoon.getCurrentTileIndex() == 22)
			{
				// The first deposit only resets the spoon to tile 21, so the player has to scoop
				// twice. The second deposit sends the sugar bowl away and starts blending, and count
				// 2 keeps later move events from doing it again.
				if (count == 0) {
					spoon.animate(new long[] { 1 }, new int[] {21});
					count = 1;
				} else if (count == 1) {
					count = 2;
					// The sugar bowl slides to getSize("w", -100) over 1 s. Then the blender
					// switches to tile 13 and blendercover plays tile 11 once, for 500 ms and
					// without looping, reporting to the "blender" listener.
					sugarbowl.registerEntityModifier(new MoveXModifier(1f, sugarbowl.getX(), activity.getSize("w", -100), new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
				
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							blender.animate(new long[] { 1000 }, new int[] {13});
							blendercover.animate(new long[] { 500 },new int[] {11},false ,new GameAnimationListioner("blender"));
					
						}
					}));
				}
			}
		}
	}
	
	
	/**
	 * Routes animation callbacks by spriteId. "blender" starts the fruit sequence, and "fruit"
	 * shows the next arrow.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		/**
		 * Either "blender" or "fruit", as passed in by the code that starts the animation; the
		 * callbacks below compare against it.
		 */
		private String spriteId;

		public GameAnimationListioner(String spriteName) {
			this.spriteId = spriteName;
			
		}
		@Override
		public void onAnimationStarted(
				AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			// As blendercover's one-frame animation starts, sound 2 plays and the spoon shrinks to
			// scale 0, so it can't be dragged any further.
			if (spriteId.equals("blender")) {
				activity.getSound()[2].play();
				spoon.setScale(0);
			}
		}
		@Override
		public void onAnimationFrameChanged(
				AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {
		
		}
		@Override
		public void onAnimationLoopFinished(
				AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		
		}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			
			// fruitvalue chooses the frames, and some repeat; for example, 4 runs 13, 14, 15, 16,
			// 16. For a value outside 1 to 9 no sequence starts, so the "fruit" callback never
			// fires and the next arrow stays hidden.
			if (spriteId.equals("blender"))
			{
				if(activity.fruitvalue == 1)
				{
				// Each fruit sequence has five frames lasting 5500 ms in total (for example
				// 1500+500+1500+1000+1000). It reports to the "fruit" listener, which reveals the
				// next arrow.
				fruitinblender.animate(new long[] { 1500,500,1500,1000,1000},new int[] {1,2,3,4,5},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 2)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {43, 44, 45, 46, 47},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 3)
				{
				fruitinblender.animate(new long[] { 500,1500,1500,1000,1000 },new int[] {7,8,9,10,11},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 4)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {13, 14, 15, 16,16},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 5)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {25, 26, 27, 28,27},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 6)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {49, 50, 51, 52,51},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 7)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {32, 32, 33, 34,35},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 8)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {20, 21, 22, 23,23},false ,new GameAnimationListioner("fruit"));
				}
			   if(activity.fruitvalue == 9)
				{
				fruitinblender.animate(new long[] { 500, 1500,1500,1000,1000 }, new int[] {38, 39,40,41,40},false ,new GameAnimationListioner("fruit"));
				}
			}
			// The arrow was made a touch area in nextarrow(); here it becomes visible at full
			// scale, and tapping it leads to the freezing scene through identifyClickButton.
			if (spriteId.equals("fruit"))
			{
				nextarrow.setVisible(true);
				nextarrow.setScale(1);
				
			}
		}
	}
	
	}
