/*
 * Reads shader source from raw resources through the Application held by EasyLibUtils, and
 * allocates direct, native-order buffers for vertex and index data.
 */
package com.teldatec.easylib.cameraengine;

import com.teldatec.easylib.EasyLibUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * OpenGL 辅助：读着色器、建缓冲区
 */
public class OpenGlUtils {

    public static String readShaderFromRawResource(int resourceId) {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                EasyLibUtils.getApp().getResources().openRawResource(resourceId), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Appending a newline per line keeps the source's line structure, which shader
                // preprocessor directives and line comments rely on.
                body.append(line).append('\n');
            }
        } catch (IOException e) {
            // An IO failure returns null instead of partial text. EasyLibUtils.init must have run
            // first, or getApp is null.
            return null;
        }
        return body.toString();
    }

    public static FloatBuffer createFloatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static ShortBuffer createShortBuffer(short[] data) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(data.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // Rewinding after the put lets readers start at the first index.
        buffer.put(data).position(0);
        return buffer;
    }
}
