/*
 * Runs the fruit-cutting step of the game. createResource loads the textures and must run before
 * createScene, which builds the background, the bowl, the chopping board, the fruit, the knife, a
 * hidden next arrow and an exit dialog. Taps and drags come back through the SpriteClickHandler
 * callbacks, keyed by the name each sprite was tagged with. Knife taps change the fruit's frame
 * according to activity.fruitvalue, and the field count records which tap comes next. Dragging the
 * fruit onto the bowl shows the filled bowl and the arrow, and tapping the arrow builds the mixing
 * scene and switches to it.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.interfaces.SpriteClickHandler;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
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

public class CuttingScene extends Scene implements SpriteClickHandler 
{
	private Game activity;
	/**
	 * Set by createResource and handed out by getCuttingSceneInstance.
	 */
	private static CuttingScene instance;
	private GameAnimatedSprite bg,choppingboard,fruit,fruitinbowl,fruitbowlcover,nextarrow;
	private GameAnimatedSprite fruitbowlinpool,fruitbowl,knife,transImgnew,dialog,yesButton,noButton;
	private TiledTextureRegion cuttingScreenRegion,transImgRegionnew,dialogRegion;
	/**
	 * Knife-tap stage: 0 before the first tap and 1 after it. The second tap moves it to 2 only
	 * for fruit values 5 and 6. initilazeVariable puts it back to 0 on every createScene.
	 */
	public int count=0;
	public static CuttingScene getCuttingSceneInstance() 
	{
		return instance;
	}
	public void createResource() 
	{
		// getCuttingSceneInstance returns null until this runs at least once.
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/black_img.png",1,1);
		cuttingScreenRegion=getResourceManager().getAnimatedRegion("gfx/cuttingscene/", "cuttingscene.xml", new int[1], 25);
	}
	
	private ResourcesManager getResourceManager() 
	{
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getCuttingResource() 
	{
		return cuttingScreenRegion;
	}
	/**
	 * Uses activity, so createResource must have run first. Children are drawn in the order they
	 * are attached, so the background goes first and the dialog overlay goes last to lie on top.
	 */
	public void createScene() 
	{
		initilazeVariable();
		actionsOnScene();
		bg();
		fruitbowl();
		choppingboard();
		fruit();
		nextarrow();
		activity.admobInterstial();
		dialog();
	}
	
	/**
	 * Brings the overlay back to full scale and grows the dialog from scale 0 to 1 over 0.4 s
	 * while it turns 720 degrees, two full turns. The touch areas are registered again here, so
	 * the buttons answer taps again.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f, 0, 1),new RotationModifier(.4f, 0, 720)));
	}
	/**
	 * The dialog is a child of the overlay and the buttons are children of the dialog. Setting the
	 * overlay's scale to 0 therefore hides all of them together. Each button is tagged so that its
	 * tap reaches identifyClickButton under its own name.
	 */
	private void dialog()
	{
		transImgnew=activity.getAnimatedSprite(0 ,0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew,"transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[1]);
		transImgnew.setScale(0);
		
		dialog=activity.getAnimatedSprite(18,8, 64, 85, dialogRegion);
		transImgnew.attachChild(dialog);
    	dialog.animate(new long[]{1},new int[]{2});
    	dialog.setScale(0);
    	
    	yesButton=activity.getAnimatedSprite(10,45, 23, 15, dialogRegion);
    	dialog.attachChild(yesButton);
    	performActionsOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
    	yesButton.animate(new long[]{1},new int[]{3});
    	
    	noButton=activity.getAnimatedSprite(34,45, 23, 15, dialogRegion);
    	dialog.attachChild(noButton);
    	performActionsOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
    	noButton.animate(new long[]{1},new int[]{0});
	}
	/**
	 * Tags the sprite with the name that the handler callbacks receive and makes this scene its
	 * handler. The scene only attaches the sprite when it has no parent, so buttons already nested
	 * in the dialog stay where they are.
	 */
	private void performActionsOnSprite(GameAnimatedSprite gameAnimatedSprite,
			String distinguesh) {
		gameAnimatedSprite.updateCurrentObject(distinguesh);
		gameAnimatedSprite.setClickHandler(this);
		if(!gameAnimatedSprite.hasParent())
			this.attachChild(gameAnimatedSprite);
	}
	private void initilazeVariable() 
	{
		count=0;
	}
	/**
	 * Front-to-back traversal gives a touch to the topmost sprite first. Binding on action down
	 * and move keeps sending move events to the touched area after the finger leaves it, and
	 * dragging the fruit needs that.
	 */
	private void actionsOnScene() 
	{
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg() 
	{
		bg=activity.getAnimatedSprite(0 ,0, 100, 100, cuttingScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1},new int[]{3});
	}
	
	/**
	 * fruitinbowl stays invisible until the fruit is dropped on the bowl. The cover is attached
	 * after it, so the cover is drawn over the contents.
	 */
	private void fruitbowl() 
	{
		fruitbowl=activity.getAnimatedSprite(160,35,33,50,cuttingScreenRegion);
		fruitbowl.animate(new long[]{1},new int[]{5});
		attachChild(fruitbowl);
		
		fruitinbowl=activity.getAnimatedSprite(-4,0,40,50,cuttingScreenRegion);
		fruitinbowl.setVisible(false);
		fruitbowl.attachChild(fruitinbowl);

		fruitbowlcover=activity.getAnimatedSprite(0,0,33,50,cuttingScreenRegion);
		fruitbowlcover.animate(new long[]{1},new int[]{4});
		fruitbowl.attachChild(fruitbowlcover);
	}
	private void choppingboard() 
	{
		choppingboard=activity.getAnimatedSprite(10 ,20,50,70, cuttingScreenRegion);
		attachChild(choppingboard);
		choppingboard.animate(new long[]{1},new int[]{6});
	}
	/**
	 * The starting frame depends on fruitvalue: 1 gives frame 0, 5 gives 10, 6 gives 8, 7 gives 14
	 * and 9 gives 17. The fruit is not made a touch area here, so it can't be dragged until the
	 * second knife tap registers it. The knife slides from its start position to getSize("h",12)
	 * over 0.8 s.
	 */
	private void fruit() 
	{
		fruit=activity.getAnimatedSprite(18,22,40,62,cuttingScreenRegion);
		attachChild(fruit);
		if(activity.fruitvalue==1)
		{
			fruit.animate(new long[]{1},new int[1]);
		}
		if(activity.fruitvalue==5)
		{
			fruit.animate(new long[]{1},new int[]{10});
		}
		if(activity.fruitvalue==6)
		{
			fruit.animate(new long[]{1},new int[]{8});
		}
		if(activity.fruitvalue==7)
		{
			fruit.animate(new long[]{1},new int[]{14});
		}
		if(activity.fruitvalue==9)
		{
			fruit.animate(new long[]{1},new int[]{17});
		}
		performActionsOnSprite(fruit,"fruit");
		knife=activity.getAnimatedSprite(25,-90,18,60,cuttingScreenRegion);
		attachChild(knife);
		knife.animate(new long[]{1},new int[]{7});
		performActionsOnSprite(knife,"knife");
		knife.registerEntityModifier(new MoveYModifier(.8f, knife.getY(), activity.getSize("h",12)));
		registerTouchArea(knife);
	}
	/**
	 * The arrow stays hidden and unregistered until the fruit lands in the bowl.
	 */
	private void nextarrow() 
	{
		nextarrow=activity.getAnimatedSprite(90,45,9,15,cuttingScreenRegion);
		attachChild(nextarrow);
		nextarrow.animate(new long[]{1},new int[]{24});
		performActionsOnSprite(nextarrow,"nextarrow");
		nextarrow.setVisible(false);
	}
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String spriteName) 
	{
		// No other branch matches "nextarrow", so this tap only switches scenes. The mixing scene
		// is built before it is shown.
		if(spriteName.equals("nextarrow"))
		{
			activity.getMixingScene().createScene();
			SceneManager.getInstance().setScene(activity.getMixingScene());
		}
		// The overlay is tagged "transImgnew", so its taps pass this test but match none of the
		// branches below.
		if(!spriteName.equals("transImg"))
		{
			if(spriteName.equals("yesButton"))
			{
				System.exit(0);
			}
			
			else if(spriteName.equals("noButton"))
			{
				// Setting the overlay's scale to 0 hides the dialog and both buttons again.
				// Clearing the modifiers stops a spin that is still running, so it can't grow the
				// dialog back.
				transImgnew.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			}
			else if(spriteName.equals("knife"))
			{
				// The first tap shows the cut frame and plays sound 1. For example, fruitvalue 5
				// goes from frame 10 to 11 and then to 12 on the next tap. For 6 the first tap
				// keeps frame 8 and the second shows 9. count becomes 1 for any fruitvalue.
				if(count==0)
				{
					if(activity.fruitvalue==1)
					{
						fruit.animate(new long[]{1},new int[]{1});
						activity.getSound()[1].play();
					}
					if(activity.fruitvalue==5)
					{
						fruit.animate(new long[]{1},new int[]{11});
						activity.getSound()[1].play();
					}
					if(activity.fruitvalue==6)
					{
						fruit.animate(new long[]{1},new int[]{8});
						activity.getSound()[1].play();
					}
					if(activity.fruitvalue==7)
					{
						fruit.animate(new long[]{1},new int[]{15});
						activity.getSound()[1].play();
					}
					if(activity.fruitvalue==9)
					{
						fruit.animate(new long[]{1},new int[]{18});
						activity.getSound()[1].play();
					}
					count=1;
				}
				else
				{
					// The second tap shows the last slice, slides the knife to getSize("w",-70)
					// and the bowl to getSize("w",60), and makes the fruit draggable. For values
					// 1, 7 and 9, count stays 1, so each later knife tap runs this branch again
					// and adds the moves again.
					if(activity.fruitvalue==1)
					{
						fruit.animate(new long[]{1},new int[]{2});
						knife.registerEntityModifier(new MoveXModifier(.8f, knife.getX(),activity.getSize("w",-70)));
						fruitbowl.registerEntityModifier(new MoveXModifier(.8f, fruitbowl.getX(),activity.getSize("w",60)));
						registerTouchArea(fruit);
					}
					if(activity.fruitvalue==5)
					{
						fruit.animate(new long[]{1},new int[]{12});
						count=2;
						knife.registerEntityModifier(new MoveXModifier(.8f, knife.getX(),activity.getSize("w",-70)));
						fruitbowl.registerEntityModifier(new MoveXModifier(.8f, fruitbowl.getX(),activity.getSize("w",60)));
						registerTouchArea(fruit);
					}
					if(activity.fruitvalue==6)
					{
						fruit.animate(new long[]{1},new int[]{9});
						count=2;
						knife.registerEntityModifier(new MoveXModifier(.8f, knife.getX(),activity.getSize("w",-70)));
						fruitbowl.registerEntityModifier(new MoveXModifier(.8f, fruitbowl.getX(),activity.getSize("w",60)));
						registerTouchArea(fruit);
					}
					if(activity.fruitvalue==7)
					{
						fruit.animate(new long[]{1},new int[]{16});
						knife.registerEntityModifier(new MoveXModifier(.8f, knife.getX(),activity.getSize("w",-70)));
						fruitbowl.registerEntityModifier(new MoveXModifier(.8f, fruitbowl.getX(),activity.getSize("w",60)));
						registerTouchArea(fruit);
					}
					if(activity.fruitvalue==9)
					{
						fruit.animate(new long[]{1},new int[]{19});
						knife.registerEntityModifier(new MoveXModifier(.8f, knife.getX(),activity.getSize("w",-70)));
						fruitbowl.registerEntityModifier(new MoveXModifier(.8f, fruitbowl.getX(),activity.getSize("w",60)));
						registerTouchArea(fruit);
					}
					if(count==2 && activity.fruitvalue==19)
					{
						fruit.animate(new long[]{1},new int[]{22});
						count=3;
					}
					else if(count==3 && activity.fruitvalue==19)
					{
						fruit.animate(new long[]{1},new int[]{23});
					}
				}
			}
		}
		
	}

	@Override
	public void stopDesireFunction(String spriteName) 
	{
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite gameSprite, String currentObject) 
	{
		
	}

	/**
	 * The fruit is centred on the finger: a touch at (200,150) on a fruit 40 wide and 62 high
	 * places it at (180,119). Once it overlaps the bowl, the fruit is hidden and the bowl contents
	 * show the frame for that fruitvalue. The arrow then appears and takes taps. This check runs
	 * on every move event while the two still overlap.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) 
	{
		if(currentObject.equals("fruit"))
		{
			fruit.setPosition(pSceneTouchEvent.getX()-fruit.getWidth()/2, pSceneTouchEvent.getY()-fruit.getHeight()/2);
			if(fruit.collidesWith(fruitbowl))
			{
				fruitinbowl.setVisible(true);
				fruit.setVisible(false);
				if(activity.fruitvalue==1)
				{
					fruitinbowl.animate(new long[]{1},new int[]{2});
					nextarrow.setVisible(true);
					registerTouchArea(nextarrow);
				}
				if(activity.fruitvalue==5)
				{
					fruitinbowl.animate(new long[]{1},new int[]{13});
					nextarrow.setVisible(true);
					registerTouchArea(nextarrow);

				}
				if(activity.fruitvalue==7)
				{
					fruitinbowl.animate(new long[]{1},new int[]{16});
					nextarrow.setVisible(true);
					registerTouchArea(nextarrow);

				}
				if(activity.fruitvalue==6)
				{
					fruitinbowl.animate(new long[]{1},new int[]{9});
					nextarrow.setVisible(true);
					registerTouchArea(nextarrow);

				}
				if(activity.fruitvalue==9)
				{
					fruitinbowl.animate(new long[]{1},new int[]{23});
					nextarrow.setVisible(true);
					registerTouchArea(nextarrow);

				}
			}
		}
	}
	/**
	 * Of the listener callbacks, only frame changes do anything. For the id "water", each frame
	 * change registers a looping bob on fruitbowlinpool: 8 up over 1 s, then 16 down from the
	 * start over 1 s.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		private String spriteId="";

		public GameAnimationListioner(String string) 
		{
			spriteId = string;
		}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{
		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) 
		{
			if(spriteId.equals("water"))
			{			
				fruitbowlinpool.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(1f, fruitbowlinpool.getY(),fruitbowlinpool.getY()-8),
						new MoveYModifier(1f, fruitbowlinpool.getY(),fruitbowlinpool.getY()+16))));
			}
		}
		
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) 
		{	
		}
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) 
		{
		}
	}

}
