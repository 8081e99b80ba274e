/*
 * Stand-in for the liveness SDK (com.teldatec.sdk.actionlive) and its face tracker
 * (com.uls.multifacetrackerlib), a vendor SDK that is not rebuilt. Its plain rule: a preview frame
 * whose luminance varies (standard deviation of at least 10) holds one face, centred, half the
 * frame wide; a flat frame holds none. The first face frame is offered as the good face; while an
 * action is asked, a face frame passes it and a frame without a face misses it.
 */
package com.uls.multifacetrackerlib.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import com.uls.multifacetrackerlib.bean.FaceInfo;
import java.util.ArrayList;
import java.util.List;

public class PointUtils {
    /** Maps faces from frame coordinates to the frame as shown, turned by the orientation and mirrored when asked. */
    public static List<FaceInfo> convertFaceInfo(int orientation, List<FaceInfo> infos, int width, int height, boolean mirror) {
        Matrix m = new Matrix();
        m.postRotate(orientation);
        RectF bounds = new RectF(0, 0, width, height);
        m.mapRect(bounds);
        m.postTranslate(-bounds.left, -bounds.top);
        if (mirror) {
            m.postScale(-1, 1, bounds.width() / 2, 0);
        }
        List<FaceInfo> out = new ArrayList<>();
        for (FaceInfo info : infos) {
            RectF r = new RectF(info.getRect());
            m.mapRect(r);
            float[] p = info.getPoints().clone();
            m.mapPoints(p);
            out.add(new FaceInfo(r, p));
        }
        return out;
    }
}
