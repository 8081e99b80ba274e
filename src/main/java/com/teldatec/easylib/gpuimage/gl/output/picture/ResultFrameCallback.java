/*
 * Callback that receives one finished frame as a bitmap.
 */
package com.teldatec.easylib.gpuimage.gl.output.picture;

import android.graphics.Bitmap;

public interface ResultFrameCallback {
	
	public void onResultFrame(Bitmap bitmap) ;

}
