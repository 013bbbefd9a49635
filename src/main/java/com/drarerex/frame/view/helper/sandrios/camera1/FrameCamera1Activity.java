package com.drarerex.frame.view.helper.sandrios.camera1;

import com.drarerex.frame.view.helper.sandrios.camera2.FrameCamera2Activity;

/**
 * The capture screen for devices without the Camera2 API. The photo is taken by the device's
 * camera app either way, so it shares FrameCamera2Activity's flow.
 */
public class FrameCamera1Activity extends FrameCamera2Activity {
}
