package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager; there is no GPU to load textures into.
 */
public class TextureManager {
}
