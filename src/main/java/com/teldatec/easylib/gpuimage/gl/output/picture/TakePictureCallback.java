/*
 * Callback that receives a bitmap when a picture is taken.
 */
package com.teldatec.easylib.gpuimage.gl.output.picture;

import android.graphics.Bitmap;

public interface TakePictureCallback {
	
	public void onTakingPicture(Bitmap bitmap) ;

}
