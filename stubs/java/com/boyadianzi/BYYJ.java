/*
 * Stand-in for the reader maker's photo decoder, which no registry serves. The card's photo is in
 * the maker's own compressed format; this stand-in decodes only what Android itself reads (PNG,
 * JPEG, BMP) through BitmapFactory, and gives null for bytes that decode to nothing.
 */
package com.boyadianzi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BYYJ {
	public Bitmap BYYJ_GetBitmap(byte[] photo) {
		return BitmapFactory.decodeByteArray(photo, 0, photo.length);
	}
}
