/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldatec.easylib.cameraengine.video;

public class VideoEngine {
}
