/*
 * Runs the fruit-washing step: a hand hint slides across, then the player drags the fruit bowl
 * onto a hidden target over the wash pool, a water animation plays, and the bowl switches to its
 * washed frame. The shared value activity.fruitvalue (1 to 9) picks every fruit frame and decides
 * whether the next arrow leads to the cutting or the mixing scene. createResource must run before
 * createScene, because createScene reads the activity and texture regions it sets. Touch areas are
 * enabled step by step: the bowl after the hint, the arrow after the water animation. A quit
 * dialog overlay can be popped up on top.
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
import org.andengine.util.modifier.IModifier;

/**
 * Acts as the SpriteClickHandler for its own sprites, so clicks and drags come back tagged with
 * the strings given in performActionsOnSprite.
 */
public class WashingScene extends Scene implements SpriteClickHandler {
    /**
     * Replaced by whichever WashingScene object most recently ran createResource.
     */
    private static WashingScene instance;
    private Game activity;

    /**
     * Holds the frames for every sprite except the dialog overlay; each sprite pins one frame
     * index to pick its picture.
     */
    private TiledTextureRegion washingScreenRegion;
    /**
     * wateranim, fruitbowlinpool and waterinpool are children of washpool, so their coordinates
     * are relative to the pool; transpenrtimg is the invisible drop target the dragged bowl is
     * tested against.
     */
    private GameAnimatedSprite bg, handguide, fruitbowl, nextarrow, dialog,
            noButton, yesButton, washpool, fruitbowlinpool, waterinpool,
            wateranim, transpenrtimg;
    /**
     * Overlay that carries the quit dialog; it stays at scale 0 until appearDialog.
     */
    private GameAnimatedSprite transImgnew;
    private TiledTextureRegion transImgRegionnew;
    private TiledTextureRegion dialogRegion;

    public static WashingScene getWashingSceneInstance() {
        return instance;
    }

    public void createResource() {
        // Set here rather than in the constructor, so getWashingSceneInstance returns null until
        // createResource has run.
        instance = this;
        activity = Game.getGameInstance();
        transImgRegionnew = activity.getTransparentResource();
        dialogRegion = activity.getDialogResource();
        getResourceManager().getTiledRegion(32, 28,
                "gfx/splash_screen/black_img.png", 1, 1);
        washingScreenRegion = getResourceManager().getAnimatedRegion(
                "gfx/washingscene/", "washingscene.xml", new int[1], 26);
    }

    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    public TiledTextureRegion getWashingResource() {
        return washingScreenRegion;
    }

    /**
     * Order matters: actionsOnScene resets the scene before anything is attached, and later
     * attachments draw over earlier ones, so the bowl sits above the pool, the hint above the
     * bowl, and the dialog overlay above everything.
     */
    public void createScene() {
        initilazeVariable();
        actionsOnScene();
        bg();
        washpool();
        fruitbowl();
        handguide();
        nextarrow();
		activity.admobInterstial();
		dialog();
    }

    /**
     * Shows the quit dialog: the overlay jumps to full scale and the dialog grows from 0 to 1 over
     * 0.4 s while spinning 720 degrees, two full turns. Modifiers are cleared first so an earlier
     * pop-in cannot keep scaling it.
     */
    public void appearDialog() {
        registerTouchArea(transImgnew);
        registerTouchArea(yesButton);
        registerTouchArea(noButton);
        transImgnew.setScale(1f);
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier(
                new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
                720)));

    }

    /**
     * Builds the dialog hidden at scale 0; yes and no are children of the dialog, so their
     * positions are relative to it and they scale with it.
     */
    private void dialog() {
        transImgnew = activity.getAnimatedSprite(0f, 0f,
                100f, 100f, transImgRegionnew);
        performActionsOnSprite(transImgnew, "transImgnew");
        registerTouchArea(transImgnew);
        // A single frame with a 1 ms duration pins the sprite to that frame; the same pattern is
        // used for every static sprite here.
        transImgnew.animate(new long[] { 1 }, new int[] { 0 });
        transImgnew.setScale(0f);

        dialog = activity.getAnimatedSprite(18f, 8f, 64f,
                85f, dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[] { 1 }, new int[] { 2 });
        dialog.setScale(0f);

        yesButton = activity.getAnimatedSprite(10f, 45f,
                23f, 15f, dialogRegion);
        dialog.attachChild(yesButton);
        performActionsOnSprite(yesButton, "yesButton");
        registerTouchArea(yesButton);
        yesButton.animate(new long[] { 1 }, new int[] { 3 });

        noButton = activity.getAnimatedSprite(34f, 45f,
                23f, 15f, dialogRegion);
        dialog.attachChild(noButton);
        performActionsOnSprite(noButton, "noButton");
        registerTouchArea(noButton);
        noButton.animate(new long[] { 1 }, new int[] { 0 });

    }

    /**
     * The tag string is what identifyClickButton and moveParticularSprite compare against. Sprites
     * that already have a parent, such as the dialog buttons or the bowl attached in fruitbowl(),
     * are not attached a second time.
     */
    private void performActionsOnSprite(GameAnimatedSprite sprite,
                                        String distinguesh) {
        sprite.updateCurrentObject(distinguesh);
        sprite.setClickHandler(this);
        if (!sprite.hasParent())
            attachChild(sprite);
    }

    private void initilazeVariable() {

    }

    /**
     * Front-to-back traversal lets the topmost touch area, such as the dialog overlay, get the
     * event first. Binding on action down keeps sending move events to the pressed area even after
     * the finger leaves it, which lets the bowl be dragged.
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
        bg = activity.getAnimatedSprite(0, 0, 100, 100,
                washingScreenRegion);
        attachChild(bg);
        bg.animate(new long[] { 1 }, new int[] { 0 });

    }

    /**
     * The bowl only becomes touchable when this 1 s slide finishes, so it cannot be dragged while
     * the hint is still moving.
     */
    private void handguide() {

        handguide = activity.getAnimatedSprite(15f, 38f,
                15f, 21f, washingScreenRegion);
        attachChild(handguide);
        handguide.animate(new long[] { 1 }, new int[] { 2 });
        handguide.registerEntityModifier(new MoveXModifier(1f,
                handguide.getX(), activity.getSize("w", 65f),
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(
                            IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(
                            IModifier<IEntity> pModifier, IEntity pItem) {

                        // Scale 0 hides the hint while leaving it attached.
                        handguide.setScale(0f);
                        registerTouchArea(fruitbowl);

                    }
                }));

    }

    /**
     * fruitvalue picks the unwashed frame, for example 3 gives frame 11 and 8 gives frame 6. A
     * value outside 1 to 9 gets no animate call. The touch area is registered later, by the hint's
     * finish listener.
     */
    private void fruitbowl() {
        fruitbowl = activity.getAnimatedSprite(10f, 35f,
                28f, 50f, washingScreenRegion);
        attachChild(fruitbowl);
        if (activity.fruitvalue == 1)
            fruitbowl.animate(new long[] { 1 }, new int[] { 3 });
        if (activity.fruitvalue == 2)
            fruitbowl.animate(new long[] { 1 }, new int[] { 5 });
        if (activity.fruitvalue == 3)
            fruitbowl.animate(new long[] { 1 }, new int[] { 11 });
        if (activity.fruitvalue == 4)
            fruitbowl.animate(new long[] { 1 }, new int[] { 13 });
        if (activity.fruitvalue == 5)
            fruitbowl.animate(new long[] { 1 }, new int[] { 15 });
        if (activity.fruitvalue == 6)
            fruitbowl.animate(new long[] { 1 }, new int[] { 17 });
        if (activity.fruitvalue == 7)
            fruitbowl.animate(new long[] { 1 }, new int[] { 19 });
        if (activity.fruitvalue == 8)
            fruitbowl.animate(new long[] { 1 }, new int[] { 6 });
        if (activity.fruitvalue == 9)
            fruitbowl.animate(new long[] { 1 }, new int[] { 9 });
        performActionsOnSprite(fruitbowl, "fruitbowl");

    }

    /**
     * The pool shows frame 21. Its three children start invisible and are only shown once the bowl
     * is dropped.
     */
    private void washpool() {
        washpool = activity.getAnimatedSprite(50f, 20f,
                45f, 65f, washingScreenRegion);
        attachChild(washpool);
        washpool.animate(new long[] { 1 }, new int[] { 21 });

        wateranim = activity.getAnimatedSprite(0f, 0f, 45f,
                65f, washingScreenRegion);
        washpool.attachChild(wateranim);
        wateranim.setVisible(false);

        fruitbowlinpool = activity.getAnimatedSprite(12f,
                14f, 22f, 40f, washingScreenRegion);
        washpool.attachChild(fruitbowlinpool);
        fruitbowlinpool.setVisible(false);

        waterinpool = activity.getAnimatedSprite(2f, 2f,
                40f, 60f, washingScreenRegion);
        washpool.attachChild(waterinpool);
        waterinpool.setVisible(false);

        // Attached to the scene, not to the pool, so its 80,30 position is in scene space like the
        // dragged bowl.
        transpenrtimg = activity.getAnimatedSprite(80f,
                30f, 8f, 9f, washingScreenRegion);
        attachChild(transpenrtimg);
        transpenrtimg.animate(new long[] { 1 }, new int[] { 23 });
        transpenrtimg.setVisible(false);
    }

    /**
     * Tagged here but not made touchable; onAnimationFinished registers it and makes it visible
     * after washing.
     */
    private void nextarrow() {
        nextarrow = activity.getAnimatedSprite(90f, 45f,
                9f, 15f, washingScreenRegion);
        attachChild(nextarrow);
        nextarrow.animate(new long[] { 1 }, new int[] { 1 });
        performActionsOnSprite(nextarrow, "nextarrow");
        nextarrow.setVisible(false);
    }

    /**
     * Tags are compared with plain equals, so each handled sprite must use exactly the string
     * given in performActionsOnSprite.
     */
    @Override
    public void identifyClickButton(TouchEvent pSceneTouchEvent, String pTouchArea) {
        if (pTouchArea.equals("nextarrow")) {

            // fruitvalue 1, 5, 6, 7 or 9 goes to the cutting scene, and 2, 3, 4 or 8 to the mixing
            // scene; any other value leaves the arrow doing nothing. The target scene is built
            // before it is shown.
            if (activity.fruitvalue == 1 || activity.fruitvalue == 5
                    || activity.fruitvalue == 6 || activity.fruitvalue == 7
                    || activity.fruitvalue == 9) {
                activity.getCuttingScene().createScene();
                SceneManager.getInstance().setScene(
                        activity.getCuttingScene());
            } else if (activity.fruitvalue == 2 || activity.fruitvalue == 3
                    || activity.fruitvalue == 4 || activity.fruitvalue == 8) {
                activity.getMixingScene().createScene();
                SceneManager.getInstance().setScene(activity.getMixingScene());
            }

        }
        if (!pTouchArea.equals("transImg")) {

            if (pTouchArea.equals("yesButton")) {
                // Ends the whole process at once.
                System.exit(0);

            } else if (pTouchArea.equals("noButton")) {
                // Clearing modifiers before zeroing the scale stops a pop-in that is still running
                // from growing the dialog back.
                transImgnew.setScale(0f);
                dialog.clearEntityModifiers();
                dialog.setScale(0f);
            }
        }
    }

    /**
     * A per-sprite listener keyed by a string id; only the id "water" triggers any work.
     */
    public class GameAnimationListioner implements
            AnimatedSprite.IAnimationListener {
        private String spriteId;

        public GameAnimationListioner(String id) {
            this.spriteId = id;
        }

        @Override
        public void onAnimationStarted(
                AnimatedSprite pAnimatedSprite,
                int pInitialLoopCount) {
            // Plays sound slot 3 and starts the water-surface frames 24 and 25 with the same
            // 500/600 ms timing and 3 loops as wateranim, so the two layers stay in step.
            if (spriteId.equals("water")) {
                activity.getSound()[3].play();
                waterinpool.animate(new long[] { 500, 600 },
                        new int[] { 24, 25 }, 3);
            }
        }

        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                            int pNewFrameIndex) {

            // Frame changes fire repeatedly; checking for zero modifiers keeps the loop from being
            // registered more than once. Both moves capture getY() at registration, so with Y = 14
            // each cycle goes 14 to 6, then 14 to 30.
            if (spriteId.equals("water") && fruitbowlinpool.getEntityModifierCount() == 0) {
                // Bobs the bowl in the water while the animation runs, from the first frame change
                // on. onAnimationFinished clears the modifier to stop it.
                fruitbowlinpool.registerEntityModifier(new LoopEntityModifier(
                        new SequenceEntityModifier(new MoveYModifier(1f,
                                fruitbowlinpool.getY(),
                                fruitbowlinpool.getY() - 8f), new MoveYModifier(
                                1f, fruitbowlinpool.getY(),
                                fruitbowlinpool.getY() + 16f))));
            }

        }

        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                                            int pInitialLoopCount) {

        }

        /**
         * Runs once wateranim's three loops end: it stops the bobbing, hides the water surface,
         * swaps in the washed frame (for example fruitvalue 1 goes from frame 3 to 4, and 8 from 6
         * to 7), then reveals and enables the next arrow.
         */
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

            if (spriteId.equals("water")) {
                fruitbowlinpool.clearEntityModifiers();
                waterinpool.setScale(0f);
                if (activity.fruitvalue == 1)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 4 });
                if (activity.fruitvalue == 2)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 8 });
                if (activity.fruitvalue == 3)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 12 });
                if (activity.fruitvalue == 4)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 14 });
                if (activity.fruitvalue == 5)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 16 });
                if (activity.fruitvalue == 6)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 18 });
                if (activity.fruitvalue == 7)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 20 });
                if (activity.fruitvalue == 8)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 7 });
                if (activity.fruitvalue == 9)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 10 });
                nextarrow.setVisible(true);
                registerTouchArea(nextarrow);
            }

        }
    }

    public void stopDesireFunction(String currentObject) {

    }

    public void moveParticularSprite(TouchEvent pSceneTouchEvent,
                                     GameSprite getCurrentGameSprite, String currentObject) {
    }

    /**
     * Centres the bowl on the finger: with a touch at 300,200 and a 56 by 100 bowl, the bowl is
     * placed at 272,150.
     */
    public void moveParticularSprite(TouchEvent pSceneTouchEvent,
                                     GameAnimatedSprite getCurrentGameAnimatedSprite,
                                     String currentObject) {
        if (currentObject.equals("fruitbowl")) {
            fruitbowl.setPosition(pSceneTouchEvent.getX() - fruitbowl.getWidth()
                    / 2, pSceneTouchEvent.getY() - fruitbowl.getHeight() / 2);
            // The visibility check makes the drop fire once; later moves still reposition the
            // hidden bowl but start nothing new.
            if (!fruitbowlinpool.isVisible() && fruitbowl.collidesWith(transpenrtimg)) {
                // Scale 0 hides the dragged bowl, and the copy inside the pool takes over showing
                // the same unwashed frame. Once it shows, later move events change nothing.
                fruitbowl.setScale(0f);
                fruitbowlinpool.setVisible(true);
                // Same frame table as fruitbowl(), so the copy in the pool shows the same unwashed
                // fruit.
                if (activity.fruitvalue == 1)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 3 });
                if (activity.fruitvalue == 2)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 5 });
                if (activity.fruitvalue == 3)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 11 });
                if (activity.fruitvalue == 4)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 13 });
                if (activity.fruitvalue == 5)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 15 });
                if (activity.fruitvalue == 6)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 17 });
                if (activity.fruitvalue == 7)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 19 });
                if (activity.fruitvalue == 8)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 6 });
                if (activity.fruitvalue == 9)
                    fruitbowlinpool.animate(new long[] { 1 }, new int[] { 9 });
                wateranim.setVisible(true);
                waterinpool.setVisible(true);
                // Three loops of frames 22 and 23; the "water" listener drives the sound, the
                // bobbing and the switch to the washed frame from here on.
                wateranim.animate(new long[] { 500, 600 },
                        new int[] { 22, 23 }, 3, new GameAnimationListioner(
                                "water"));
            }

        }
    }

}
