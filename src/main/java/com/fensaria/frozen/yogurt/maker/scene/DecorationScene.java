/*
 * Builds and runs the yogurt decoration screen. createResource loads the texture regions and must
 * run first, because createScene reads them and the activity to lay out the background, cup, spoon
 * and yogurt, hidden decoration sprites, the HUD buttons and a quit dialog. Outside code calls the
 * public animate methods to change frames or reveal decorations, and each reveal also shows the
 * next button. Clicks and drags come back through the SpriteClickHandler callbacks, keyed by the
 * string each sprite was given in performActionOnSprite. The share, save and eat paths capture the
 * screen to one PNG, and eating shows that PNG in an Android image view where each tap cuts a
 * transparent circle out of it.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.interfaces.SpriteClickHandler;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class DecorationScene extends Scene implements SpriteClickHandler, View.OnTouchListener {

	private GameAnimatedSprite background,sharebtn,eatbtn,homebtn,next,
	cookie,candy,fruitinplate,yogurt,spoon,yogurtcup,basket,capturebtn,dialog,yesButton,noButton;
	TiledTextureRegion btnregion;

	TiledTextureRegion region;
	private TiledTextureRegion dialogRegion;
	TiledTextureRegion bgreg;
	GameSprite bg;
	public File directory;
	TextureRegion bgregion;
	DecorationScene instance;

	Game activity;
	/**
	 * Set when a share or save capture has been started; the eat handler then skips its own
	 * capture and reuses the PNG already written.
	 */
	private boolean shareButtonClick, saveButtonClick;
	/**
	 * Display size in pixels, read in initilazeVariable; getSize turns percentages into pixel
	 * coordinates with it for the screen capture.
	 */
	private int screenHeight, screenWidth;

	// bitmap of the captured picture that is eaten away by touches
	private Bitmap image;
	/**
	 * Draggable decorations: the candy and every fruit that animatefruit creates, but not the
	 * cookie. The next handler unregisters them and the eat paths hide them.
	 */
	ArrayList<GameAnimatedSprite> arraylist;
	private TiledTextureRegion transImgRegionnew;
	private GameAnimatedSprite transImgnew;

	/**
	 * Keeps the activity and a self reference, then loads three sprite atlases from
	 * gfx/decoration_screen, each described by its own XML file; the int arguments go to
	 * getAnimatedRegion as given.
	 */
	public void createResource() {
		activity = Game.getGameInstance();
		instance = this;


		transImgRegionnew = activity.getTransparentResource();

		region = ResourcesManager
				.getInstance()
				.getAnimatedRegion("gfx/decoration_screen/", "decoration.xml", new int[]{0},85);

		bgreg = ResourcesManager
				.getInstance()
				.getAnimatedRegion("gfx/decoration_screen/", "bgs.xml", new int[]{0},15);

		btnregion = ResourcesManager
				.getInstance()
				.getAnimatedRegion("gfx/decoration_screen/", "btnimages.xml", new int[]{0},19);

		dialogRegion = activity.getDialogResource();
	}

	/**
	 * Order matters: initilazeVariable creates arraylist before itemsdecorating adds to it,
	 * makeDirectory sets directory before any capture can run, and the background is attached
	 * before the plate and decorations so it is drawn beneath them. The dialog is built last and
	 * starts hidden at scale 0.
	 */
	public void createScene(){
		activity.mdecoList();

		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		background();
		plate();
		itemsdecorating();
		next();
		lastButtons();

		activity.admobInterstial();
		dialog();
	}

	/**
	 * Gives each build a new list and cleared flags, so a rebuilt scene starts with no old
	 * decorations and does not skip the eat capture.
	 */
	private void initilazeVariable() {
		arraylist = new ArrayList<GameAnimatedSprite>();
		saveButtonClick = false;
		shareButtonClick = false;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	/**
	 * reset clears earlier state. Front-to-back traversal lets the topmost touch area get a touch
	 * first, and binding on down and move keeps a dragged sprite receiving move events even after
	 * the finger leaves its bounds.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	/**
	 * Shows the quit dialog. The overlay is scaled to 1 so it covers the screen and catches taps
	 * behind the dialog. The dialog then grows from 0 to 1 while spinning two full turns in 0.4 s;
	 * old modifiers are cleared first so a half-finished run does not fight the new one.
	 */
	public void appearDialog(){
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * The overlay goes on the HUD, and the dialog and its buttons are its children, so scaling the
	 * overlay to 0 hides all of them. Its "transImgnew" tag matches an empty branch in
	 * identifyClickButton, so taps on it are swallowed.
	 */
	private void dialog() {

		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[]{0});
		transImgnew.setScale(0.0f);

		dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0.0f);
		
		yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});

		noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
		
	}
	
	/**
	 * Attaches cup, spoon, then yogurt, so the yogurt draws on top. The yogurt frame comes from
	 * activity.fruitvalue: 3 gives frame 83, while 2 and 4 both give 76. Any value outside 1 to 9
	 * leaves the yogurt without an animate call.
	 */
	private void plate() {
		yogurtcup = activity.getAnimatedSprite(35, 55, 35, 48, region);
		yogurtcup.animate(new long[] {1}, new int[]{15});
		attachChild(yogurtcup);

		spoon = activity.getAnimatedSprite(55, 38, 15, 22, region);
		spoon.animate(new long[] {1}, new int[]{66});
		attachChild(spoon);

		yogurt = activity.getAnimatedSprite(35, 28, 35, 45, region);

		if(activity.fruitvalue == 1){
			yogurt.animate(new long[] {1}, new int[]{77});
		}
		if(activity.fruitvalue == 2){
			yogurt.animate(new long[] {1}, new int[]{76});
		}
		if(activity.fruitvalue == 3){
			yogurt.animate(new long[] {1}, new int[]{83});
		}
		if(activity.fruitvalue == 4){
			yogurt.animate(new long[] {1}, new int[]{76});
		}
		if(activity.fruitvalue == 5){
			yogurt.animate(new long[] {1}, new int[]{79});
		}
		if(activity.fruitvalue == 6){
			yogurt.animate(new long[] {1}, new int[]{77});
		}
		if(activity.fruitvalue == 7){
			yogurt.animate(new long[] {1}, new int[]{77});
		}
		if(activity.fruitvalue == 8){
			yogurt.animate(new long[] {1}, new int[]{81});
		}
		if(activity.fruitvalue == 9){
			yogurt.animate(new long[] {1}, new int[]{79});
		}
		attachChild(yogurt);
	}

	/**
	 * Candy and cookie start hidden but draggable, and only the candy is added to arraylist. They
	 * appear when animatecandy or animatecookie is called.
	 */
	private void itemsdecorating() {
		candy = activity.getAnimatedSprite(52, 50, 10, 16, region);
		attachChild(candy);
		candy.setVisible(false);
		performActionOnSprite(candy, "candy");
		registerTouchArea(candy);
		arraylist.add(candy);

		cookie = activity.getAnimatedSprite(43, 52, 15, 25, region);
		attachChild(cookie);
		performActionOnSprite(cookie, "cookie");
		registerTouchArea(cookie);
		cookie.setVisible(false);

	}

	public void animatespoon(int id) {

		spoon.animate(new long[] {1}, new int[]{id});
	}

	public void animatecup(int id) {

		yogurtcup.animate(new long[] {1}, new int[]{id});
	}

	/**
	 * Reveals the candy with the chosen frame and shows the next button, as animatecookie does for
	 * the cookie.
	 */
	public void animatecandy(int id) {
		candy.setVisible(true);
		candy.animate(new long[] {1}, new int[]{id});
		shownext();

	}

	/**
	 * Each call creates a new fruit sprite at the same spot, so repeated calls stack several
	 * draggable fruits. The field keeps only the latest one, but arraylist keeps all of them, so
	 * the next and eat handlers reach every fruit.
	 */
	public void animatefruit(int id) {

		fruitinplate = activity.getAnimatedSprite(33, 50, 15, 25, region);
		attachChild(fruitinplate);
		fruitinplate.animate(new long[] {1}, new int[]{id});
		performActionOnSprite(fruitinplate, "fruitinplate");
		registerTouchArea(fruitinplate);
		arraylist.add(fruitinplate);

		shownext();
	}

	public void animatecookie(int id) {
		cookie.setVisible(true);
		cookie.animate(new long[] {1}, new int[]{id});
		shownext();
	}

	/**
	 * The next button is attached hidden and without a touch area; shownext registers it once a
	 * decoration has been added.
	 */
	private void next() {
		next = activity.getAnimatedSprite(80, 10, 11, 15.3f, btnregion);
		next.animate(new long[] {1}, new int[]{0});
		activity.getHud().attachChild(next);
		performActionOnSprite(next, "next");
		next.setVisible(false);
	}

	public void shownext() {
		next.setVisible(true);
		registerTouchArea(next);
	}

	/**
	 * The end buttons sit on the HUD at scale 0 and become visible when the next handler scales
	 * them to 1.
	 */
	private void lastButtons() {

		eatbtn = activity.getAnimatedSprite(10, 30, 80, 15, btnregion);
		eatbtn.animate(new long[] {1}, new int[]{16});
		activity.getHud().attachChild(eatbtn);
		performActionOnSprite(eatbtn, "eatbtn");
		registerTouchArea(eatbtn);
		eatbtn.setScale(0);

		sharebtn = activity.getAnimatedSprite(80, 10, 10, 15, btnregion);
		sharebtn.animate(new long[] {1}, new int[]{9});
		activity.getHud().attachChild(sharebtn);
		performActionOnSprite(sharebtn, "sharebtn");
		registerTouchArea(sharebtn);
		sharebtn.setScale(0);

		homebtn = activity.getAnimatedSprite(60, 10, 10, 15, btnregion);
		homebtn.animate(new long[] {1}, new int[]{8});
		activity.getHud().attachChild(homebtn);
		performActionOnSprite(homebtn, "homebtn");
		registerTouchArea(homebtn);
		homebtn.setScale(0);

	}

	private void background() {
		background = activity.getAnimatedSprite(0, 0, 100, 100, bgreg);
		background.animate(new long[] {1}, new int[]{0});
		attachChild(background);
	}
	/**
	 * Switches the background frame, which is 0 until this is called.
	 */
	public void animatebg(int id){
		background.animate(new long[] {1}, new int[]{id});
	}

	/**
	 * Tags the sprite with the string that identifyClickButton and moveParticularSprite compare
	 * against, and routes its clicks here. It attaches the sprite to the scene only if it has no
	 * parent yet, so sprites already on the HUD stay there.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if(!sprite.hasParent())attachChild(sprite);	
	}

	/**
	 * Converts a percentage to pixels: "w" uses the width and any other string uses the height.
	 * With a 1080 px width, ("w", 100) gives 1080 and ("w", 0) gives 0.
	 */
	private float getSize(String dimension, float size) {
		float x;
		if(dimension.equals("w")){
			x = (size/100) * screenWidth;
		}else{
			x = (size/100) * screenHeight;
		}
		return x;
	}

	/**
	 * Captures the whole screen, 0 to 100 percent of each side, into one fixed PNG path. The
	 * ScreenCapture entity is attached so the capture happens during a draw pass, and the result
	 * arrives through the callback.
	 */
	private void captureImage(final String action) {

		final String path = directory.getAbsolutePath() + "/Frozen Yogurt Maker.png";
		final ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture((int) getSize("w", 0), (int) getSize("h", 0), (int) getSize("w", 100), (int) getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback(){

			@Override
			public void onScreenCaptureFailed(String arg0, Exception arg1) {

				activity.toastOnUIThread("Capture fail");
			}

			@Override
			public void onScreenCaptured(String pFilePath) {
				// Eat path: hides the decorations and the yogurt so the scene behind the picture
				// is bare, then shows the captured PNG in the eat view.
				if(action.equals("eatPic")){
					activity.toastOnUIThread("Now Start Eats");
					
					for (int i = 0; i < arraylist.size(); i++) {
						arraylist.get(i).setVisible(false);
					}
					if(fruitinplate != null){
						fruitinplate.setVisible(false);
					}


					for (int i = 0; i < arraylist.size(); i++) {
						arraylist.get(i).setVisible(false);
					}
					cookie.setVisible(false);
					yogurt.setVisible(false);
					setImageToImageView();

				}
				else{

					// Non-eat paths bring the end buttons back to full size, then share the PNG or
					// report that it was saved.
					sharebtn.setScale(1.0f);
					eatbtn.setScale(1.0f);
					if(capturebtn != null){
						capturebtn.setScale(1.0f);
					}
					homebtn.setScale(1.0f);
					
					if(action.equals("share")){
						sharePic();
					}
					else {
						activity.toastOnUIThread("Picture is saved in directory Kids Cooking Game Games.");
					}

				}
			}
		});
	}

	/**
	 * mkdir creates only the last folder and its result is ignored, so captures rely on external
	 * storage already existing.
	 */
	private void makeDirectory() {
		directory = new File(Environment.getExternalStorageDirectory()+"/Kids Cooking Game");
		if (!directory.exists()) {
			directory.mkdir();
		}
	}

	/**
	 * Sends the PNG that captureImage writes, as an ACTION_SEND file Uri, through a chooser
	 * dialog.
	 */
	@SuppressWarnings("deprecation")
	private void sharePic() { 
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				File picture = new File(Environment.getExternalStorageDirectory()+"/Kids Cooking Game/Frozen Yogurt Maker.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));

			}
		});
	}
	/**
	 * On the UI thread, waits 10 ms, then shows the eat view, decodes the PNG into image and makes
	 * this scene the view's touch listener, so onTouch starts cutting the picture.
	 */
	private void setImageToImageView(){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						image = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Kids Cooking Game/Frozen Yogurt Maker.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(DecorationScene.this);
					}
				}, 10);
			}
		});
	}
	/**
	 * Android views may only be changed on the UI thread, so the visibility change is posted
	 * there.
	 */
	private void setVisibleInvisibleToImageView(final int visible){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.getViewForEat().setVisibility(visible);
			}
		});

	}

	/**
	 * Dispatches on the sprite tag. The if chains are separate, but tags are distinct, so each
	 * call acts on at most one branch.
	 */
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String s){
		if(s.equals("closeButtons")){
			transImgnew.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
		}
		if(s.equals("transImgnew")){

		}
		else if(s.equals("yesButton")){
			// Yes: hides the dialog, clears the HUD on the update thread, clears the current
			// scene, builds and switches to the menu scene, and hides the eat view if it exists.
			transImgnew.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
			activity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					activity.getHud().detachChildren();
				}
			});
			SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
			activity.getMenuScene().createScene();
			SceneManager.getInstance().setScene(activity.getMenuScene());
			if(activity.viewForEat != null)activity.setVisibleInvisibleToImageView(View.INVISIBLE);
		}
		else if(s.equals("noButton")){
			// No: ends the whole process.
			System.exit(0);
		}

		// Next: hides the list and icon views on the UI thread, hides the next button, shows the
		// end buttons and unregisters every decoration so none can be dragged any more.
		if(s.equals("next")){
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					activity.mListView.setVisibility(View.INVISIBLE);
					activity.mIconsView.setVisibility(View.INVISIBLE);
				}
			});
			next.setScale(0);
			eatbtn.setScale(1.0f);
			homebtn.setScale(1.0f);
			sharebtn.setScale(1.0f);

			unregisterTouchArea(candy);
			unregisterTouchArea(cookie);

			for (int i = 0; i < arraylist.size(); i++) {
				unregisterTouchArea(arraylist.get(i));
			}
		}

		if(s.equals("capturebtn")){
			saveButtonClick = true; 
			captureImage("takepic");
			capturebtn.setScale(1.0f);
			homebtn.setScale(1.0f);
			sharebtn.setScale(1.0f);
			eatbtn.setScale(1.0f);
		}else 
			if(s.equals("sharebtn")){

				shareButtonClick = true;
				captureImage("share");
			}else
				if(s.equals("homebtn")){
					homebtn.setScale(0);
					eatbtn.setScale(0);
					sharebtn.setScale(0);
					activity.getMenuScene().createScene();
					SceneManager.getInstance().setScene(activity.getMenuScene());
				}
		// Eat: hides the ad and the end buttons. It captures only if no save or share capture ran;
		// otherwise it reuses the existing PNG.
		if(s.equals("eatbtn")){
			activity.invisibleAdmob();

			sharebtn.setScale(0);
			eatbtn.setScale(0);
			homebtn.setScale(0);
			if(saveButtonClick == false && shareButtonClick == false){
				captureImage("eatPic");
			}
			else {
				for (int i = 0; i < arraylist.size(); i++) {
					arraylist.get(i).setVisible(false);
					cookie.setVisible(false);
					candy.setVisible(false);
					yogurt.setVisible(false);
					setImageToImageView();
				}
			}
		}
	}

	public void stopDesireFunction(String lastClickedButton){
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String s) {

		if(s.equals("arraylist")){
			sprite.setPosition(sprite.getX()- (sprite.getWidth()/2), sprite.getY()- (sprite.getHeight()/2));
			if (!arraylist.isEmpty()) {

				registerTouchArea(fruitinplate);

			}
		}
		if(s.equals("candy")){
			sprite.setPosition(sprite.getX()- (sprite.getWidth()/2), sprite.getY()- (sprite.getHeight()/2));
		}
	}

	/**
	 * Centers the dragged sprite under the finger: a touch at (300, 200) on a 40×60 sprite sets
	 * its position to (280, 170).
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String s) {
		if(s.equals("btncontainer")){
			sprite.setPosition(pSceneTouchEvent.getX()- (sprite.getWidth()/2), pSceneTouchEvent.getY()- (sprite.getHeight()/2));
		}
		if(s.equals("fruitinplate")){
			sprite.setPosition(pSceneTouchEvent.getX()- (sprite.getWidth()/2), pSceneTouchEvent.getY()- (sprite.getHeight()/2));
		}
		if(s.equals("candy")){
			sprite.setPosition(pSceneTouchEvent.getX()- (sprite.getWidth()/2), pSceneTouchEvent.getY()- (sprite.getHeight()/2));
		}
		if(s.equals("cookie")){
			sprite.setPosition(pSceneTouchEvent.getX()- (sprite.getWidth()/2), pSceneTouchEvent.getY()- (sprite.getHeight()/2));
		}

	}
	/**
	 * Hides every decoration that overlaps the basket sprite.
	 */
	public void EraseElement(){
		for(int i = 0; i < arraylist.size(); i++){
			if(arraylist.get(i).collidesWith(basket)){
				arraylist.get(i).setVisible(false);
			}
		} 
	}

	/**
	 * Makes a new ARGB_8888 bitmap the size of image and draws an opaque circle at the touch
	 * point. It then draws the source with SRC_OUT, so only pixels outside the circle survive. The
	 * result replaces image, so each tap cuts into the already bitten picture.
	 */
	public Bitmap getRoundedRectBitmap(Bitmap bitmap, float left, float top) {
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);


		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);


		paint.setAntiAlias(false);


		// The circle radius is 4.16 percent of the width as measured by the activity, so bite size
		// scales with the screen.
		canvas.drawCircle(left,top,activity.getSize("w", 4.16f), paint);

		// draw the bitmap everywhere except where the circle was drawn
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		image = result;
		return result;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if(event.getAction() == MotionEvent.ACTION_DOWN)
			activity.getViewForEat().setImageBitmap(getRoundedRectBitmap(image, event.getX(), event.getY()));

		return true;
	}
}
