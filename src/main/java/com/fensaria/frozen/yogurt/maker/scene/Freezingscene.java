/*
 * Runs the freezing step of the game as an AndEngine scene. createResource must run first: it sets
 * the static instance and loads the tiled regions that every sprite built by createScene draws
 * from. Drags arrive in moveParticularSprite, which moves the dragged sprite and tests it against
 * the hidden drop targets transpernt and transpernt2. Animation ends are routed by string id
 * through the inner listener, so progress is a chain: blender onto bowl, spoon to creambowl and
 * back, guide animation, spoon onto transpernt2, then rightArrow. Taps go to identifyClickButton,
 * and the shared activity.fruitvalue picks the frames used throughout.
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

/**
 * Scene for the freezing step. The blender is dragged onto the bowl, the spoon carries cream from
 * creambowl into the bowl, and then the spoon is dragged onto transpernt2. After that, rightArrow
 * leads to getFreezingscene2.
 */
public class Freezingscene extends Scene implements SpriteClickHandler{
	private GameAnimatedSprite[] ingredient;
	private Game activity;
	private GameAnimatedSprite bowl,bowlcover,juiceinbowl,transpernt,transpernt2,blender,bg,juiceinblender,spoon,creambowl;
	/**
	 * Static, so the value is shared by every instance; initilazeVariable sets it back to 0 on
	 * each createScene.
	 */
	public static int selectedFlavour;
	private int selectedShake;
	private TiledTextureRegion   freezingScreenRegion,transImgRegionnew,dialogRegion;
	/**
	 * Set only in createResource, so getFreezingsceneInstance returns null until that has run.
	 */
	private static Freezingscene instance=null;
	private boolean isIceCollided;
	private GameAnimatedSprite arrowguide,creaminbowl,rightArrow,transImgnew,dialog,yesButton,noButton;
	
	public static Freezingscene getFreezingsceneInstance(){
		return instance;		
	}
	/**
	 * Must run before createScene, because the sprites built there read freezingScreenRegion,
	 * transImgRegionnew and dialogRegion, which are null until this call.
	 */
	public void createResource() {
		instance=this;
		activity=Game.getGameInstance();
		transImgRegionnew=activity.getTransparentResource();
		dialogRegion=activity.getDialogResource();
		
		getResourceManager().getTiledRegion(32,28, "gfx/splash_screen/black_img.png", 1, 1);
		freezingScreenRegion=getResourceManager().getAnimatedRegion("gfx/freezingscene/", "freezingscene.xml", new int[1], 52);
	}
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	public TiledTextureRegion getFreezingResource(){
		return freezingScreenRegion;
	}
	/**
	 * Sprites are attached in call order, which is also their draw order: bg goes first so it sits
	 * beneath everything, and dialog goes last so its overlay covers the whole scene.
	 */
	public void createScene() {
		initilazeVariable();		
		actionsOnScene();
		bg();
		juicebowl();
		blender();
		creambowl();
		spoon();
		arrowguide();
		arrow();
		activity.admobInterstial();
		dialog();
	}
	/**
	 * Clearing modifiers first means a repeat call restarts the 0.4 s grow-and-spin from scale 0
	 * instead of stacking a second animation on the first.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1),new RotationModifier(0.4f, 0, 720)));	
	}
	/**
	 * The full-screen overlay transImgnew is the parent of dialog, and dialog is the parent of
	 * both buttons, so setting the overlay's scale to 0 hides the whole dialog at once.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		// new int[1] is an array holding 0, so this one-frame, 1 ms animation pins tile 0; the
		// same pattern appears elsewhere in the scene.
		transImgnew.animate(new long[]{1},new int[1]);
		transImgnew.setScale(0);
		
		dialog = activity.getAnimatedSprite(18,8 , 64,85, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		
		yesButton = activity.getAnimatedSprite(10,45, 23,15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton = activity.getAnimatedSprite(34,45, 23,15, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[1]);
	}
	/**
	 * No touch area is registered here, so taps on the arrow do nothing until the "end" listener
	 * shows it and registers it.
	 */
	private void arrow() {
		rightArrow=activity.getAnimatedSprite(70, 55, 10, 15, freezingScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1},new int[]{51});
		rightArrow.setVisible(false);		
	}
	/**
	 * The tag string comes back as currentSprite or currentObject in the click and drag callbacks.
	 * The hasParent check keeps children such as the dialog buttons on their parent, and it avoids
	 * a second attach for blender, which is attached before this call.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh){
		sprite.updateCurrentObject(distinguesh);
       	sprite.setClickHandler(this);
       	if(!sprite.hasParent()){
       		attachChild(sprite);
   	   	}
	}	
	private void initilazeVariable(){
		selectedFlavour=0;
		count1=0;
		count2=0;
	}
	/**
	 * Binding touch areas on action down keeps move events going to the sprite that was first
	 * touched, even when a fast drag leaves its bounds. Front-to-back traversal gives the topmost
	 * sprite the first chance at each touch.
	 */
	private void actionsOnScene(){
		reset();     	
     	setCullingEnabled(true);
     	setOnAreaTouchTraversalFrontToBack();    	
     	setOnSceneTouchListenerBindingOnActionDownEnabled(true); 
     	setTouchAreaBindingOnActionDownEnabled(true);
	  	setTouchAreaBindingOnActionMoveEnabled(true);
	  	
	}
	
	
	
	private void bg() {
		bg=activity.getAnimatedSprite(0, 0, 100, 100, freezingScreenRegion);
	    attachChild(bg);
	    bg.animate(new long[]{1},new int[]{4});
		
	}
	 
	/**
	 * juiceinblender takes a tile chosen by fruitvalue 1 to 9, for example 2 gives tile 44, and 5
	 * and 6 both give 18. Any other value makes no animate call.
	 */
	private void blender(){
		blender = activity.getAnimatedSprite(55, 20, 30, 70, freezingScreenRegion);
		blender.animate(new long[]{1},new int[]{16});
		attachChild(blender);
		performActionsOnSprite(blender, "blender");
		registerTouchArea(blender);
		// Because it is a child, its coordinates are relative to the blender, so it follows the
		// drag and vanishes when the blender is scaled to 0.
		juiceinblender=activity.getAnimatedSprite(0, 3, 27, 70, freezingScreenRegion);
		if(activity.fruitvalue==1){
			juiceinblender.animate(new long[]{1},new int[]{3});			
		}
		if(activity.fruitvalue==2){
			juiceinblender.animate(new long[]{1},new int[]{44});			
		}
		if(activity.fruitvalue==3){			
			juiceinblender.animate(new long[]{1},new int[]{6});
		}
		if(activity.fruitvalue==4){			
			juiceinblender.animate(new long[]{1},new int[]{8});
		}
		if(activity.fruitvalue==5){			
			juiceinblender.animate(new long[]{1},new int[]{18});
		}
		if(activity.fruitvalue==6){			
			juiceinblender.animate(new long[]{1},new int[]{18});
		}
		if(activity.fruitvalue==7){			
			juiceinblender.animate(new long[]{1},new int[]{34});
		}
		if(activity.fruitvalue==8){			
			juiceinblender.animate(new long[]{1},new int[]{15});
		}
		if(activity.fruitvalue==9){			
			juiceinblender.animate(new long[]{1},new int[]{35});
		}
		blender.attachChild(juiceinblender);		
	}
	/**
	 * The bowl's children are attached in the order juice, cream, cover, so bowlcover draws over
	 * both fillings. transpernt is invisible but still serves as the drop target that the blender
	 * and spoon handlers test.
	 */
	private void juicebowl() {
		bowl = activity.getAnimatedSprite(10, 35, 32,50, freezingScreenRegion);
		bowl.animate(new long[]{1},new int[1]);
		attachChild(bowl);
		
		transpernt = activity.getAnimatedSprite(10, 30, 8,10, freezingScreenRegion);
		transpernt.animate(new long[]{1},new int[1]);
		attachChild(transpernt);
		transpernt.setVisible(false);
		
		// This starts at height 144 so the spoon cannot reach it. The "arrowguide" animation later
		// moves it to height 50.
		transpernt2 = activity.getAnimatedSprite(46,144, 3,4, freezingScreenRegion);
		transpernt2.animate(new long[]{1},new int[1]);
		attachChild(transpernt2);
		transpernt2.setScale(0);
				
		juiceinbowl=activity.getAnimatedSprite(0, 0, 32, 50, freezingScreenRegion);
		if(activity.fruitvalue==1){
			juiceinbowl.animate(new long[]{1},new int[]{2});			
		}
		if(activity.fruitvalue==2){
			juiceinbowl.animate(new long[]{1},new int[]{45});			
		}
		if(activity.fruitvalue==3){
			juiceinbowl.animate(new long[]{1},new int[]{5});			
		}
		if(activity.fruitvalue==4){
			juiceinbowl.animate(new long[]{1},new int[]{7});			
		}
		if(activity.fruitvalue==5){
			juiceinbowl.animate(new long[]{1},new int[]{17});			
		}
		if(activity.fruitvalue==6){
			juiceinbowl.animate(new long[]{1},new int[]{17});			
		}
		if(activity.fruitvalue==7){
			juiceinbowl.animate(new long[]{1},new int[]{33});			
		}
		if(activity.fruitvalue==8){
			juiceinbowl.animate(new long[]{1},new int[]{14});			
		}
		if(activity.fruitvalue==9){
			juiceinbowl.animate(new long[]{1},new int[]{36});			
		}		
		// Besides keeping the juice hidden, this visibility acts as the done-flag that the blender
		// drag handler checks.
		juiceinbowl.setVisible(false);

		bowl.attachChild(juiceinbowl);
		
		// No tile is set here; the spoon handler picks this sprite's frame when cream is added.
		creaminbowl = activity.getAnimatedSprite(0, 0, 32, 50, freezingScreenRegion);		
		creaminbowl.setVisible(false);
		bowl.attachChild(creaminbowl);
		
		bowlcover=activity.getAnimatedSprite(0, 0, 32, 50, freezingScreenRegion);
		bowlcover.animate(new long[]{1},new int[]{1});
		bowl.attachChild(bowlcover);
		
	}
	private void creambowl() {		
		// Starts at x 110, beyond the 0 to 100 span the background covers, and is slid in to 60 by
		// the modifier started in the blender drag handler.
		creambowl = activity.getAnimatedSprite(110, 35, 25, 29, freezingScreenRegion);
		creambowl.animate(new long[]{1},new int[]{48});		
		attachChild(creambowl);		
	}
	private void arrowguide() {
		arrowguide = activity.getAnimatedSprite(33, 30, 20, 10, freezingScreenRegion);
		arrowguide.setVisible(false);
		attachChild(arrowguide);
	}
	private void spoon(){
		// Starts at y -35, above the top edge, and drops to 25 once creambowl has slid in. Tile 40
		// is the unloaded frame that the drag handler restores.
		spoon = activity.getAnimatedSprite(60, -35, 16, 30, freezingScreenRegion);
		spoon.animate(new long[]{1},new int[]{40});		
		attachChild(spoon);
		performActionsOnSprite(spoon, "spoon");
		registerTouchArea(spoon);
		
		
	}
	public int count1;
	public int count2;
	@Override
	public void identifyClickButton(TouchEvent touchX, String currentSprite) {
		// When the "soundInfo" preference is unset, the default 0 counts as sound on; only a
		// stored 1 silences the click.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentSprite.equals("newTransImg")) {
			
		}
		else if(currentSprite.equals("yesButton"))
			System.exit(0);
		else if(currentSprite.equals("noButton")){
			// Scaling the overlay back to 0 hides the dialog and both buttons together; clearing
			// modifiers stops a spin that may still be running.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if(currentSprite.equals("rightArrow")){
			// The next scene is built before setScene switches to it.
			activity.getFreezingscene2().createScene();
			SceneManager.getInstance().setScene(activity.getFreezingscene2());
		}
		}
	
	public int getSelectedShake() {
		return this.selectedShake;
	}

	@Override
	public void stopDesireFunction(String currentSprite) {
				 if(isIceCollided){
					 ingredient[1].setPosition(activity.getSize("w", 35), activity.getSize("h", 45)); 
				 }
				 }

	
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,String currentObject) {

	}
	@Override
	public void moveParticularSprite(TouchEvent event,GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		if (currentObject.equals("blender")){	
			// Subtracting half the width and height centres the sprite under the finger.
			blender.setPosition(event.getX() - blender.getWidth() / 2, event.getY() - blender.getHeight() / 2);
			// This test runs on every move event; the juice already in the bowl keeps the block
			// from firing more than once.
			if(!juiceinbowl.isVisible() && blender.collidesWith(transpernt)){				
				// Scaling to 0 hides the blender along with its juice child. Creambowl then slides
				// in over 0.5 s, and when it stops the spoon drops in over 1 s.
				blender.setScale(0);
				juiceinbowl.setVisible(true);
				creambowl.registerEntityModifier(new MoveXModifier(0.5f, creambowl.getX(), activity.getSize("w", 60),new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						spoon.registerEntityModifier(new MoveYModifier(1, spoon.getY(), activity.getSize("h", 25)));						
					}
				}));
			}
			
		}
		if(currentObject.equals("spoon")){
			spoon.setPosition(event.getX() - spoon.getWidth() / 2, event.getY() - spoon.getHeight() / 2);
			// Touching creambowl switches the spoon to tile 41, the loaded frame, and switches
			// creambowl to tile 50.
			if(spoon.collidesWith(creambowl)){
				spoon.animate(new long[]{1},new int[]{41});
				creambowl.animate(new long[]{1},new int[]{50});
			}
				// The tile-41 test means the spoon must visit creambowl before a drop on the bowl
				// counts. Resetting the spoon to tile 40 stops further move events from firing
				// this again until it is reloaded. The one-frame, non-looping animation finishes
				// almost at once and fires the "cream" listener. Fruit 6 reuses fruit 1's tile 47.
				if(spoon.collidesWith(transpernt) && spoon.getCurrentTileIndex()==41){
					creaminbowl.setVisible(true);
					spoon.animate(new long[]{1},new int[]{40});
					if(activity.fruitvalue==1){
				    	creaminbowl.animate(new long[]{1},new int[]{47},false,new GameAnimationListioner("cream"));			    	
					}
					if(activity.fruitvalue==2){
				    	creaminbowl.animate(new long[]{1},new int[]{45},false,new GameAnimationListioner("cream"));			    	
					}
					if(activity.fruitvalue==3){
				    	creaminbowl.animate(new long[]{1},new int[]{5},false,new GameAnimationListioner("cream"));			    	
					}   
					if(activity.fruitvalue==4){
				    	creaminbowl.animate(new long[]{1},new int[]{7},false,new GameAnimationListioner("cream"));			    	
					}   
					if(activity.fruitvalue==5){
				    	creaminbowl.animate(new long[]{1},new int[]{17},false,new GameAnimationListioner("cream"));			    	
					}    
					if(activity.fruitvalue==6){
				    	creaminbowl.animate(new long[]{1},new int[]{47},false,new GameAnimationListioner("cream"));			    	
					}  
					if(activity.fruitvalue==7){
				    	creaminbowl.animate(new long[]{1},new int[]{33},false,new GameAnimationListioner("cream"));			    	
					}	
					if(activity.fruitvalue==8){
				    	creaminbowl.animate(new long[]{1},new int[]{14},false,new GameAnimationListioner("cream"));			    	
					}
					if(activity.fruitvalue==9){
				    	creaminbowl.animate(new long[]{1},new int[]{36},false,new GameAnimationListioner("cream"));			    	
					}
				}
			// Three frames of 500, 800 and 1000 ms make 2.3 s before "end" fires. Each further
			// move event over transpernt2 calls animate again and restarts the sequence.
			if(spoon.collidesWith(transpernt2)){
				if(activity.fruitvalue==1){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{19,20,20},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==2){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{28,29,28},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==3){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{26,27,26},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==4){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{26,27,26},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==5){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{19,20,20},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==6){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{28,29,28},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==7){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{19,20,20},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==8){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{30,31,30},false,new GameAnimationListioner("end"));
					}
				if(activity.fruitvalue==9){
					creaminbowl.animate(new long[]{500,800,1000},new int[]{23,24,23},false,new GameAnimationListioner("end"));
					}
			}	
		}					
	}
	/**
	 * Drives the scene forward when an animation finishes. "cream" moves the bowl and starts the
	 * guide, "arrowguide" hands the spoon back, and "end" reveals the next-scene arrow.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		/**
		 * Selects the branch in the callbacks below; any other id does nothing.
		 */
		private String spriteId;
		
		public GameAnimationListioner(String id){
			this.spriteId=id;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			if (spriteId.equals("arrowguide")) {	
				// The spoon is taken out of touch handling while the guide plays, and the guide's
				// finish puts it back.
				unregisterTouchArea(spoon);			
			}
		}


		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(spriteId.equals("cream")){
				// Spoon and creambowl stay attached but are hidden by scale 0. The bowl then
				// slides to 30 over 1 s, and the guide plays four 500 ms frames, 2 s in all, once.
				spoon.setScale(0);
				creambowl.setScale(0);
				bowl.registerEntityModifier(new MoveXModifier(1, bowl.getX(), activity.getSize("w",30f),new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						arrowguide.setVisible(true);
						arrowguide.animate(new long[]{500,500,500,500},new int[]{42,42,42,43},false, new GameAnimationListioner("arrowguide"));
					}
				}));
			}
			if (spriteId.equals("arrowguide")) {
				// Brings the spoon back empty (tile 40) and draggable. transpernt2 is moved to
				// height 50, where the spoon's last drag can reach it.
				spoon.setScale(1);
				spoon.animate(new long[]{1},new int[]{40});
				registerTouchArea(spoon);
				arrowguide.setScale(0);
				transpernt2.setY(activity.getSize("h", 50));
			}
			if(spriteId.equals("end")){
				// The spoon is locked once the final animation ends. This is the only place
				// rightArrow becomes visible and registered for taps.
				unregisterTouchArea(spoon);
				rightArrow.setVisible(true);
				registerTouchArea(rightArrow);
			}
			
		}

	}
	
	
	
}
