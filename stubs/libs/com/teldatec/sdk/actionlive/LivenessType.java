/*
 * Stand-in for the liveness SDK (com.teldatec.sdk.actionlive) and its face tracker
 * (com.uls.multifacetrackerlib), a vendor SDK that is not rebuilt. Its plain rule: a preview frame
 * whose luminance varies (standard deviation of at least 10) holds one face, centred, half the
 * frame wide; a flat frame holds none. The first face frame is offered as the good face; while an
 * action is asked, a face frame passes it and a frame without a face misses it.
 */
package com.teldatec.sdk.actionlive;

public enum LivenessType {
    LivenessTypeNone, LivenessTypeBlink, LivenessTypeHeadTurnLeft, LivenessTypeHeadTurnRight,
    LivenessTypeMouthOpen, LivenessTypeNod
}
