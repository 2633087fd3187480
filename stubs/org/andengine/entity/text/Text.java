/*
 * Stand-in for AndEngine's Text: its size comes from the font size and the text (widest line,
 * number of lines).
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(null), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Width is only estimated from character count here; AndEngine measures glyphs and throws when
	 * text outgrows its capacity.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
		int widest = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (String line : lines) {
			widest = Math.max(widest, line.length());
		}
		mWidth = widest * mFont.getSize() * 0.6f;
		mHeight = lines.length * mFont.getSize();
	}
}
