/*
 * Picks a camera by facing and adds a SurfaceView to the given panel, but opens the camera only
 * when Android reports that surface created, so the ready event always comes after _initialize has
 * returned. After a successful ready event, the other calls work on the opened camera and on the
 * Parameters object read at open time. The setters change only that object, and nothing reaches
 * the device until _commitparameters. None of these calls checks for null, so they need
 * _initialize and a ready event that reported true.
 */
package com.vallatro.ftpcam;

import anywheresoftware.b4a.BA;

// The camera class: opens a camera of the asked facing, shows its preview in a panel, raises
// <event>_Ready(success) and <event>_PictureTaken(data) on the target and holds its parameters.
public class cameraexclass {
/**
 * Copies a Camera.Size's width and height into plain fields; toString prints e.g. [Width=640,
 * Height=480].
 */
public static class _camerasize {
public int Width = 0;
public int Height = 0;
public _camerasize(android.hardware.Camera.Size _size) {
Width = _size.width;
Height = _size.height;
}
@Override
public String toString() {
return "[Width=" + Width + ", Height=" + Height + "]";
}
}
public BA ba;
public Object _target = null;
public String _event = "";
public boolean _front = false;
public int _id = 0;
public android.hardware.Camera _camera = null;
public android.hardware.Camera.Parameters _parameters = null;
public android.view.SurfaceView _surface = null;
/**
 * True as soon as _initialize has stored a BA, even when no camera was found or opening failed.
 */
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,boolean _frontcamera,Object _targetmodule,String _eventname) throws Exception{
android.hardware.Camera.CameraInfo _info = new android.hardware.Camera.CameraInfo();
ba = _ba;
_target = _targetmodule;
_event = _eventname;
// -1 means no camera chosen yet; the loop below replaces it if any camera exists.
_id = -1;
// The camera of the asked facing, else the other one.
for (int _i = 0; _i < android.hardware.Camera.getNumberOfCameras(); _i++) {
android.hardware.Camera.getCameraInfo(_i,_info);
// The first camera is always taken, and a later one replaces it when its facing matches the
// request. With back 0 and front 1, asking for front ends with _id 1 and asking for back keeps 0.
// With several matches the last one wins.
if (_id==-1 || (_info.facing==android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)==_frontcamera) {
_id = _i;
_front = (_info.facing==android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
 };
}
// Reached only when getNumberOfCameras is 0: ready reports false at once and no surface is made.
if (_id==-1) {
ba.raiseEvent(_target,_event+"_ready",false);
return "";
 };
_surface = new android.view.SurfaceView(ba.context);
// The camera is not opened here; surfaceCreated runs after the view is attached, so _camera is
// still null when _initialize returns.
_surface.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
public void surfaceCreated(android.view.SurfaceHolder _holder) {
_camera_open(_holder);
}
public void surfaceChanged(android.view.SurfaceHolder _holder,int _format,int _width,int _height) {
}
public void surfaceDestroyed(android.view.SurfaceHolder _holder) {
}
});
_panel.getObject().addView(_surface,new android.widget.AbsoluteLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT,0,0));
return "";
}
/**
 * Does not start the preview, so _startpreview must follow a successful ready event. A failure in
 * open, setPreviewDisplay or getParameters is logged and reported as false, and _camera can then
 * be set while _parameters stays null.
 */
private void _camera_open(android.view.SurfaceHolder _holder) {
boolean _success = false;
try {
_camera = android.hardware.Camera.open(_id);
_camera.setPreviewDisplay(_holder);
_parameters = _camera.getParameters();
_success = true;
} catch (Exception e) {
anywheresoftware.b4a.keywords.Common.Log("Cannot open camera " + _id + ": " + e);
}
ba.raiseEvent(_target,_event+"_ready",_success);
}
/**
 * Frees the camera and detaches the surface so a later _initialize can add a new one. Both fields
 * return to null, so a second call does nothing.
 */
public String  _release() throws Exception{
if (_camera != null) {
_camera.stopPreview();
_camera.release();
_camera = null;
 };
if (_surface != null) {
((android.view.ViewGroup) _surface.getParent()).removeView(_surface);
_surface = null;
 };
return "";
}
public String  _startpreview() throws Exception{
_camera.startPreview();
return "";
}
public String  _takepicture() throws Exception{
// The shutter and raw callbacks are null, so only the JPEG bytes come back, through
// <event>_picturetaken. Android stops the preview for a capture, so _startpreview is needed before
// the next picture.
_camera.takePicture(null,null,(_data,_cam) -> ba.raiseEvent(_target,_event+"_picturetaken",_data));
return "";
}
public String  _savepicturetofile(byte[] _data,String _dir,String _filename) throws Exception{
// False is the append flag, so an existing file with that name is overwritten.
java.io.OutputStream _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False).getObject();
_out.write(_data);
_out.close();
return "";
}
public String  _setcontinuousautofocus() throws Exception{
// Prefers continuous-picture, then continuous-video; if neither is supported, the mode stays as it
// was.
java.util.List<String> _modes = _parameters.getSupportedFocusModes();
if (_modes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
 }else if (_modes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
 }else {
anywheresoftware.b4a.keywords.Common.Log("Continuous focus mode is not available.");
 };
return "";
}
public String  _setjpegquality(int _quality) throws Exception{
// Android accepts 1 to 100.
_parameters.setJpegQuality(_quality);
return "";
}
public String  _commitparameters() throws Exception{
// Sends every change made through _parameters in one call; Android throws here if a value is
// unsupported.
_camera.setParameters(_parameters);
return "";
}
public _camerasize  _getpreviewsize() throws Exception{
return new _camerasize(_parameters.getPreviewSize());
}
public float[]  _getfocusdistances() throws Exception{
// Android fills near, optimal and far in metres and needs an array of exactly three.
float[] _d = new float[3];
_parameters.getFocusDistances(_d);
return _d;
}
private anywheresoftware.b4a.objects.collections.List _tolist(java.util.List<String> _values) {
anywheresoftware.b4a.objects.collections.List _list = new anywheresoftware.b4a.objects.collections.List();
// Left uninitialized when the camera supports none.
if (_values != null) {
// A new ArrayList, so changes to the returned list don't touch _parameters.
_list.setObject(new java.util.ArrayList<Object>(_values));
 };
return _list;
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedcoloreffects() throws Exception{
return _tolist(_parameters.getSupportedColorEffects());
}
public String  _getcoloreffect() throws Exception{
return _parameters.getColorEffect();
}
public String  _setcoloreffect(String _effect) throws Exception{
_parameters.setColorEffect(_effect);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedflashmodes() throws Exception{
return _tolist(_parameters.getSupportedFlashModes());
}
public String  _getflashmode() throws Exception{
return _parameters.getFlashMode();
}
public String  _setflashmode(String _mode) throws Exception{
_parameters.setFlashMode(_mode);
return "";
}
public _camerasize[]  _getsupportedpicturessizes() throws Exception{
java.util.List<android.hardware.Camera.Size> _sizes = _parameters.getSupportedPictureSizes();
_camerasize[] _s = new _camerasize[_sizes.size()];
for (int _i = 0; _i < _s.length; _i++) {
_s[_i] = new _camerasize(_sizes.get(_i));
}
return _s;
}
public _camerasize  _getpicturesize() throws Exception{
return new _camerasize(_parameters.getPictureSize());
}
public String  _setpicturesize(int _width,int _height) throws Exception{
// Only stored in _parameters until _commitparameters.
_parameters.setPictureSize(_width,_height);
return "";
}
}
