/*
 * Stand-in for the liveness SDK (com.teldatec.sdk.actionlive) and its face tracker
 * (com.uls.multifacetrackerlib), a vendor SDK that is not rebuilt. Its plain rule: a preview frame
 * whose luminance varies (standard deviation of at least 10) holds one face, centred, half the
 * frame wide; a flat frame holds none. The first face frame is offered as the good face; while an
 * action is asked, a face frame passes it and a frame without a face misses it.
 */
package com.teldatec.sdk.actionlive;

import android.content.Context;
import android.graphics.RectF;
import com.uls.multifacetrackerlib.bean.FaceInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeldaTecActionLiveManager {

    public interface ActionLiveListener {
        void onActionLiveMatch(byte[] imgData, FaceInfo faceInfo, LivenessType liveType);

        void onActionLiveError(byte[] imgData, FaceInfo faceInfo, LivenessType liveType);
    }

    public interface GoodFaceListener {
        void onGoodFaceAvailable(byte[] imgData, FaceInfo faceInfo);
    }

    private ActionLiveListener actionLiveListener;
    private GoodFaceListener goodFaceListener;
    private LivenessType checking = LivenessType.LivenessTypeNone;

    public TeldaTecActionLiveManager(Context context) {
    }

    /** Any non-empty key is taken. */
    public boolean init(String key) {
        return key != null && !key.isEmpty();
    }

    public void setActionLiveListener(ActionLiveListener listener) {
        actionLiveListener = listener;
    }

    public void setGoodFaceListener(GoodFaceListener listener) {
        goodFaceListener = listener;
    }

    public void checkLiveness(LivenessType type) {
        checking = type;
    }

    /** The faces in an NV21 frame of the given size; the listeners hear of the good face and the asked action. */
    public List<FaceInfo> updateFrame(byte[] nv21, int width, int height, int rotate) {
        List<FaceInfo> faces = hasFace(nv21, width, height) ? Collections.singletonList(centredFace(width, height))
                : new ArrayList<FaceInfo>();
        FaceInfo face = faces.isEmpty() ? null : faces.get(0);
        if (face != null && goodFaceListener != null) {
            goodFaceListener.onGoodFaceAvailable(nv21, face);
        }
        if (checking != LivenessType.LivenessTypeNone && actionLiveListener != null) {
            LivenessType asked = checking;
            if (face != null) {
                checking = LivenessType.LivenessTypeNone;
                actionLiveListener.onActionLiveMatch(nv21, face, asked);
            } else {
                actionLiveListener.onActionLiveError(nv21, null, asked);
            }
        }
        return faces;
    }

    private static boolean hasFace(byte[] nv21, int width, int height) {
        int n = Math.min(nv21.length, width * height);
        if (n == 0) {
            return false;
        }
        double sum = 0, sq = 0;
        for (int i = 0; i < n; i++) {
            int y = nv21[i] & 0xff;
            sum += y;
            sq += y * y;
        }
        double mean = sum / n;
        return Math.sqrt(sq / n - mean * mean) >= 10;
    }

    private static FaceInfo centredFace(int width, int height) {
        float w = width / 2f, h = height / 2f;
        RectF rect = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        return new FaceInfo(rect, new float[] {rect.centerX(), rect.centerY()});
    }

    public void destroy() {
        checking = LivenessType.LivenessTypeNone;
    }
}
