/*
 * Holds an ordered list of filters, where index 0 is a default GPUImageFilter created in the
 * constructor. onInit and onDraw forward to each filter in list order, passing the same texture
 * and buffers.
 */
package com.teldatec.easylib.cameraengine;

import com.teldatec.easylib.gpuimage.GPUImageFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 多层滤镜：第 0 层画相机画面，其后每层依次画在上面。
 */
public class TeldaTecMutiLayerFilter extends GPUImageFilter {

    private final List<GPUImageFilter> filters = new ArrayList<>();

    public TeldaTecMutiLayerFilter() {
        filters.add(new GPUImageFilter());
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    public int getFilterSize() {
        return filters.size();
    }

    public GPUImageFilter getFilterByIndex(int index) {
        return filters.get(index);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Only filters already added get initialized here, so addFilter must come before onInit.
        for (GPUImageFilter filter : filters) {
            filter.onInit();
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        for (GPUImageFilter filter : filters) {
            filter.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }
}
