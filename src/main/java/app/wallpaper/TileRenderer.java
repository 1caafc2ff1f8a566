/*
 * Uploads bitmaps as grids of GL textures and draws each one as a matching grid of quads,
 * optionally displacing texture lookups by a depth map. initPrograms compiles the two shader
 * programs and reads the maximum texture size; it must run first because the constructor copies
 * that size into tileSize. setTile cuts one layer into tiles of at most tileSize pixels, and
 * setFrustum fills each layer's projection. drawAll then renders every stored layer from a camera
 * shifted sideways per layer, using the plain program or the depth-displaced one depending on
 * whether the layer has a depth map.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * Draws bitmaps as textured quads, split into tiles no larger than the maximum texture size.
 */
public class TileRenderer {
	/**
	 * Program handles and locations are shared by all instances; names ending in 2 are locations
	 * in programBlend.
	 */
	public static int programPlain, programBlend;
	public static int positionLoc, texCoordLoc, textureLoc, mvpLoc;
	public static int positionLoc2, texCoordLoc2, textureLoc2, fTextureLoc, gyroLoc, mvpLoc2;
	public static int maxTextureSize;

	/**
	 * Pairs with the vertex order in the draw methods; (0,0) goes with the top-left corner, so the
	 * texture's first row lands at the top of the quad.
	 */
	public static final float[] TEX_COORDS = {
			0, 0,   0, 1,   1, 1,
			0, 0,   1, 1,   1, 0
	};

	public FloatBuffer vertexBuffer, texCoordBuffer;
	/**
	 * Six vertices of three floats each, rewritten for every tile; the z slots are never written
	 * and stay 0, so every quad lies in the z = 0 plane.
	 */
	public final float[] vertices = new float[18];
	public TileTexture[] tiles;
	public float[][] projectionMatrices;
	public float[][] mvpMatrices;

	public boolean ready = false;
	public int columns = 1;
	public int rows = 1;
	public int tileSize;
	public int bitmapWidth = 0;
	public int bitmapHeight = 0;
	public float x, y;
	public float scale;

	/**
	 * tileCount is the number of layers, not grid cells; each layer gets its own projection and
	 * MVP matrix.
	 */
	public TileRenderer(int tileCount) {
		projectionMatrices = new float[tileCount][16];
		mvpMatrices = new float[tileCount][16];
		tiles = new TileTexture[tileCount];

		// Copied at construction: if initPrograms has not run, this is 0 and setTile's integer
		// division by tileSize throws.
		tileSize = maxTextureSize;

		ready = true;

		vertexBuffer = GlUtil.allocateFloatBuffer(vertices.length);
		texCoordBuffer = GlUtil.toFloatBuffer(TEX_COORDS);

		scale = 0.8f;
	}

	public static void initPrograms() {
		String vs = "uniform mat4 uMVPMatrix;" +
				"attribute vec4 aPosition;" +
				"attribute vec2 aTexCoords;" +
				"varying vec2 vTexCoords;" +
				"void main(){" +
				"  vTexCoords = aTexCoords;" +
				"  gl_Position = uMVPMatrix * aPosition;" +
				"}";

		String fs = "precision mediump float;" +
				"uniform sampler2D uTexture;" +
				"varying vec2 vTexCoords;" +
				"void main(){" +
				"  gl_FragColor = texture2D(uTexture, vTexCoords);" +
				"}";

		// In the depth variant, the green channel of fTexture scales the mGyro offset, so brighter
		// map pixels shift the lookup further, and fully transparent results are discarded so
		// whatever lies behind shows through. Example: mGyro (0.04, 0) with green 0.5 moves the
		// lookup 0.02 right in texture space.
		String fs2 = "precision mediump float;" +
				"uniform sampler2D uTexture;" +
				"varying vec2 vTexCoords;" +
				"uniform sampler2D fTexture;" +
				"uniform vec2 mGyro;" +
				"void main(){" +
				"  vec4 mapColor = texture2D(fTexture, vTexCoords);" +
				"vec2 displacement = vec2(mGyro * mapColor.g) ;" +
				"gl_FragColor = texture2D(uTexture, vTexCoords+displacement);" +
				"if(gl_FragColor.a == 0.0){" +
				"discard;" +
				"}" +

				"}";
		int vertex = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vs);
		int fragment = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fs);
		int fragment2 = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fs2);
		programPlain = GlUtil.createProgram(vertex, fragment, null);
		positionLoc = GLES20.glGetAttribLocation(programPlain, "aPosition");
		texCoordLoc = GLES20.glGetAttribLocation(programPlain, "aTexCoords");
		mvpLoc = GLES20.glGetUniformLocation(programPlain, "uMVPMatrix");
		textureLoc = GLES20.glGetUniformLocation(programPlain, "uTexture");

		programBlend = GlUtil.createProgram(vertex, fragment2, null);
		positionLoc2 = GLES20.glGetAttribLocation(programBlend, "aPosition");
		texCoordLoc2 = GLES20.glGetAttribLocation(programBlend, "aTexCoords");
		mvpLoc2 = GLES20.glGetUniformLocation(programBlend, "uMVPMatrix");
		fTextureLoc = GLES20.glGetUniformLocation(programBlend, "fTexture");
		gyroLoc = GLES20.glGetUniformLocation(programBlend, "mGyro");
		textureLoc2 = GLES20.glGetUniformLocation(programBlend, "uTexture");

		int[] maxSize = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		maxTextureSize = maxSize[0];
	}

	public void release() {
		if (tiles != null) {
			for (TileTexture tileTexture : tiles) {
				if (tileTexture != null) {
					// Each layer's colour handles are deleted; the depth array is null for layers
					// set without a depth map.
					GLES20.glDeleteTextures(tileTexture.getTextureHandles().length, tileTexture.getTextureHandles(), 0);
					if (tileTexture.getDepthMapHandles() != null) {
						GLES20.glDeleteTextures(tileTexture.getDepthMapHandles().length, tileTexture.getDepthMapHandles(), 0);
					}

					GlUtil.checkGlError("Destroy picture");
				}
			}
			tiles = null;
		}

		vertexBuffer = null;
		texCoordBuffer = null;
	}

	public final void drawPlain(float[] mvpMatrix, int[] textureHandles) {
		if (!ready) {
			return;
		}

		GLES20.glUseProgram(programPlain);
		GLES20.glUniformMatrix4fv(mvpLoc, 1, false, mvpMatrix, 0);
		GlUtil.checkGlError("glUniformMatrix4fv");

		// Attribute pointers are set once for all tiles; only the vertex buffer contents change
		// inside the loop.
		GLES20.glEnableVertexAttribArray(positionLoc);
		GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1i(textureLoc, 0);
		GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(texCoordLoc);

		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {

				// Maps tile edges from pixels to clip space -1..1, clamped at 1 so the partial
				// last tile ends at the bitmap edge. Example: width 5000, tileSize 4096: column 0
				// spans -1 to 0.6384, column 1 spans 0.6384 to 1 (unclamped 2.2768).
				vertices[0] = vertices[3] = vertices[9] = Math.min(col * 2f * tileSize / bitmapWidth - 1f, 1f); // Left X

				vertices[4] = vertices[7] = vertices[13] = Math.min(row * 2f * tileSize / bitmapHeight - 1f, 1f); // Bottom Y

				vertices[6] = vertices[12] = vertices[15] = Math.min((col + 1) * 2f * tileSize / bitmapWidth - 1f, 1f); // Right X

				vertices[1] = vertices[10] = vertices[16] = Math.min((row + 1) * 2f * tileSize / bitmapHeight - 1f, 1f); // Top Y

				// put advances the position to 18; rewinding lets GL read from the start and the
				// next tile overwrite from index 0.
				vertexBuffer.put(vertices);
				((Buffer) vertexBuffer).position(0);

				// Handles are stored row-major with row 0 at the bottom, the same order setTile
				// fills them in.
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[row * columns + col]);
				GlUtil.checkGlError("glBindTexture");
				GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
			}
		}

		GLES20.glDisableVertexAttribArray(positionLoc);
		GLES20.glDisableVertexAttribArray(texCoordLoc);
	}

	public void drawBlend(float[] mvpMatrix, int[] textureHandles, int[] depthMapHandles) {
		if (!ready) {
			return;
		}

		GLES20.glUseProgram(programBlend);

		GLES20.glUniformMatrix4fv(mvpLoc2, 1, false, mvpMatrix, 0);
		GlUtil.checkGlError("glUniformMatrix4fv");

		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {

				vertices[0] = vertices[3] = vertices[9] = Math.min(col * 2f * tileSize / bitmapWidth - 1f, 1f); // Left X

				vertices[4] = vertices[7] = vertices[13] = Math.min(row * 2f * tileSize / bitmapHeight - 1f, 1f); // Bottom Y

				vertices[6] = vertices[12] = vertices[15] = Math.min((col + 1) * 2f * tileSize / bitmapWidth - 1f, 1f); // Right X

				vertices[1] = vertices[10] = vertices[16] = Math.min((row + 1) * 2f * tileSize / bitmapHeight - 1f, 1f); // Top Y

				vertexBuffer.put(vertices);
				((Buffer) vertexBuffer).position(0);

				// The colour tile goes on texture unit 0 and the depth tile on unit 1; the rebind
				// before drawing leaves unit 0 active with the colour tile.
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[row * columns + col]);
				GLES20.glUniform1i(textureLoc2, 0);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, depthMapHandles[row * columns + col]);
				GLES20.glUniform1i(fTextureLoc, 1);

				GLES20.glEnableVertexAttribArray(positionLoc2);
				GLES20.glVertexAttribPointer(positionLoc2, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);

				GLES20.glVertexAttribPointer(texCoordLoc2, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
				GLES20.glEnableVertexAttribArray(texCoordLoc2);

				// scale damps the offset: with the default 0.8, setOffset(0.05, 0) sends (0.04,
				// 0).
				GLES20.glUniform2fv(gyroLoc, 1, new float[]{x * scale, y * scale}, 0);

				GlUtil.checkGlError("glBindTexture");
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[row * columns + col]);


				GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
			}
		}
		GLES20.glDisableVertexAttribArray(positionLoc2);
		GLES20.glDisableVertexAttribArray(texCoordLoc2);
	}

	public void drawAll(float[] viewMatrix, float zPlane, float cameraPlaneZ, float cameraPlaneWidth) {

		// Splits cameraPlaneWidth * zPlane evenly over the gaps between layers. Example: 3 layers,
		// zPlane 0.2 and width 1 give spanX 0.1, so the eye x runs 0.2, 0.1, 0.0.
		float spanX = cameraPlaneWidth * zPlane;
		if (tiles.length > 1) {
			spanX /= tiles.length - 1;
		}
		for (int i = 0; i < tiles.length; i++) {
			// A null layer is skipped without advancing zPlane, so the next layer takes its camera
			// position.
			if (tiles[i] == null) {
				continue;
			}

			// The eye sits at (zPlane, 0, 1) and looks straight down -z at (zPlane, 0, 0), so each
			// layer is seen from a sideways-shifted point with no rotation.
			Matrix.setLookAtM(viewMatrix, 0, zPlane, 0f, 1f, zPlane, 0f, 0f, 0f, 1f, 0f);
			Matrix.multiplyMM(mvpMatrices[i], 0, projectionMatrices[i], 0, viewMatrix, 0);
			if (tiles[i].getDepthMapHandles() == null) {
				drawPlain(mvpMatrices[i], tiles[i].getTextureHandles());
			} else {
				drawBlend(mvpMatrices[i], tiles[i].getTextureHandles(), tiles[i].getDepthMapHandles());
			}
			zPlane -= spanX;
		}
	}

	public void setTile(int index, Bitmap bitmap, Bitmap depthMap) {
		if (bitmap == null) {
			return;
		}

		TileTexture tileTexture = new TileTexture();
		// Only layer 0 sets the size and grid; later layers are cut with that grid, so they need
		// the same dimensions and setTile(0, ...) must come first.
		if (index == 0) {
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();


			// For tileSize 4096, a 4096 wide bitmap gives one column, a 4097 wide one two and an
			// 8193 wide one three.
			columns = (bitmapWidth - 1) / tileSize + 1;
			rows = (bitmapHeight - 1) / tileSize + 1;
		}

		int[] handles = new int[columns * rows];
		int depthMapHandles[] = depthMap == null ? null : new int[columns * rows];
		// Rows count from the bottom; offset shifts the crops so full tiles start at the bitmap's
		// bottom and the leftover strip falls in the top row. Example: height 5000, tileSize 4096,
		// two rows, offset 904: row 0 crops y 904..5000 and row 1 crops y 0..904 after the
		// intersect.
		int offset = bitmapHeight % tileSize;
		if (columns == 1 && rows == 1) {
			handles[0] = GlUtil.loadTexture(bitmap);
			if (depthMap != null) {
				depthMapHandles[0] = GlUtil.loadTexture(depthMap);
			}
		} else {
			Rect bounds = new Rect();
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < columns; col++) {
					bounds.set(col * tileSize, (rows - row - 1) * tileSize, (col + 1) * tileSize, (rows - row) * tileSize);
					if (offset > 0) {
						bounds.offset(0, -tileSize + offset);
					}
					// The last row and column are partial tiles: the crop stops at the bitmap's edge.
					bounds.intersect(0, 0, bitmapWidth, bitmapHeight);
					Bitmap bmp = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
					handles[row * columns + col] = GlUtil.loadTexture(bmp);
					// Each crop is recycled right after loadTexture; the source bitmap and depth
					// map are not recycled here.
					bmp.recycle();
					if (depthMap != null) {
						Bitmap depthMapBmp = Bitmap.createBitmap(depthMap, bounds.left, bounds.top, bounds.width(), bounds.height());
						depthMapHandles[row * columns + col] = GlUtil.loadTexture(depthMapBmp);
						depthMapBmp.recycle();
					}
				}
			}
		}

		tileTexture.setTextureHandles(handles);
		tileTexture.setDepthMapHandles(depthMapHandles);
		tiles[index] = tileTexture;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setOffset(float xOffset, float yOffset) {
		this.x = xOffset;
		this.y = yOffset;
	}

	public void setFrustum(float xFrom, float xTo, float yFrom, float yTo) {
		for (int i = 0; i < tiles.length; i++) {
			// Every layer gets the same frustum; near 0.106 and far 2 enclose the quads at z = 0
			// seen from the eye at z = 1.
			Matrix.frustumM(projectionMatrices[i], 0, xFrom, xTo, yFrom, yTo, 0.106f, 2f);
		}
	}
}
