/*
 * Runs a countdown-and-burst camera screen. Each picture is saved under Pictures/FTPcam on
 * external storage and can also be uploaded over FTP, with the FTP settings kept in a seven-line
 * text file in internal storage. The Android lifecycle methods at the top build BA contexts and
 * turn lifecycle and key events into named events, which the underscore-prefixed static subs below
 * handle. A tap on the camera icon starts timer1's countdown, which calls _takepic;
 * Camera1_PictureTaken saves and uploads the picture, then keeps timer2 running until the burst
 * count is reached. All subs share state through static fields and the mostCurrent instance, so
 * they assume a live, laid-out activity.
 */
package com.vallatro.ftpcam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsTracker;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

/**
 * The static subs reach instance fields through mostCurrent, which onCreate and onResume set and
 * onPause clears.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Null between onPause and the next onResume; static subs that dereference it assume they run
	 * while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width; onCreate resets it so every new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it selects
	 * process-level setup in onCreate and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards _process_globals so it runs once per process even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and reused by every later instance; the timers, FTP
	 * client and tracker get it, so they are not tied to one activity instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance context created in afterFirstLayout; it stays null until layout is done, and
	 * onResume uses that to tell creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collects items added before the options menu is built; null means no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Refers to an instance that was paused without finishing, so the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Requested camera side; ChangeCamera_Click flips it, then _initializecamera overwrites it with
 * the value the camera class reports.
 */
public static boolean _frontcamera = false;
public static AnalyticsTracker _tracker = null;
/**
 * Process-wide FTP client; its event prefix FTP routes upload events to the _ftp_upload subs.
 */
public static FTPWrapper _ftp = null;
/**
 * Ticks counted by timer1 in the running countdown.
 */
public static int _countdown = 0;
/**
 * Countdown length in seconds chosen with btnCountTime; _globals sets the default of 3.
 */
public static int _countvalue = 0;
/**
 * Number of pictures in one burst, from 1 to 5.
 */
public static int _snaptotal = 0;
/**
 * Multiplier for timer2's interval in units of 500 ms; the default of 2 gives 1000 ms between
 * burst pictures.
 */
public static int _snapinterval = 0;
/**
 * Pictures already taken in the running burst; reset to 0 when the burst ends.
 */
public static int _snapno = 0;
/**
 * True from the camera-icon tap until a picture has been handled or the countdown is cancelled; it
 * blocks a second start.
 */
public static boolean _wip = false;
/**
 * timer1 skips its whole tick while this is true.
 */
public static boolean _speechwip = false;
/**
 * Asset file name that _playnote loads next.
 */
public static String _mp3 = "";
/**
 * Path of the last picture relative to the external root, beginning with a slash.
 */
public static String _filename = "";
/**
 * Base name of the last picture, date digits then time digits, reused for the remote file name.
 */
public static String _fname = "";
public static String _d = "";
public static String _t = "";
/**
 * Checkbox states captured when the FTP panel opens, so Cancel can restore them.
 */
public static boolean _ftpcheckvalue = false;
public static boolean _gallerycheckvalue = false;
public static String _ftp_delete = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public com.vallatro.ftpcam.cameraexclass _camex = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncounttime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsnap = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcountdown = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsnapno = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _camicon = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _controlpanel = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _mwadinterstitial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.PanelWrapper _ftppanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnftp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editlogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editpath = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editport = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editserver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bntsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader1 = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ftpcheck = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _gallerycheck = null;
public anywheresoftware.b4a.audio.Beeper _beep = null;
public anywheresoftware.b4a.keywords.Common __c = null;
    
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the first creation in the process, this builds the process BA, loads its subs by name
		// and sets the layout scale from display density. Later creations only finish a paused
		// earlier instance.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallatro.ftpcam", "com.vallatro.ftpcam.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may be cleared or may point to this instance; only a different
			// live instance is finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// The title feature has to be requested before setContentView below.
		if (!includeTitle) {
        	getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Clears the link to the old activity BA, so no events reach a stale context until
        // afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet inside onCreate, so the rest of creation is deferred to
        // WaitForLayout, which polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width, then continues creation. It
	 * stops at once if layout already happened or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params before the activity BA is built on
			// this layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the view has a size. It builds the activity BA, then raises
	 * activity_create with isFirst and then activity_resume, because onResume ran earlier while
	 * activityBA was still null and posted no resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallatro.ftpcam", "com.vallatro.ftpcam.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are raised before the usual ones and the
        // activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallatro.ftpcam.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and activity globals second, so views and timers exist before
        // activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is
        // rebuilt after activity_create had the chance to add items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are kept here until onCreateOptionsMenu turns them into Android menu items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when a home-click handler exists, then adds
	 * each stored item with its icon and click listener. Returns false when no items were added,
	 * so no menu appears.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar go on the action bar through a reflected
                    // setShowAsAction call.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul so it matches sub names; a click then
			// raises name_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	 }	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The home button raises activity_actionbarhomeclick; any other id gets the default handling.
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
         return super.onOptionsItemSelected(item); 
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	/**
	 * Holds one menu item's lowercased event name and raises its _click event, with the item title
	 * as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Passed to the camera class as the target for Camera1 events.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Null until the first key event; after that it caches whether the matching sub exists, so the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is consumed at once and handled in a posted runnable instead of
		// inside onKeyDown. Other keys are handled right away and fall through to default handling
		// when not consumed.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Bridges activity_keypress to the key result, either posted or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false for Back finishes the activity; false
			// for any other key lets default handling run.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null when paused before afterFirstLayout ran; no events are raised then.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event gets isFinishing as UserClosed; _activity_pause releases the camera
        // here.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes isAnyActivityVisible false and stops pending ResumeMessage
        // and WaitForLayout runs.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer remembered, so a later onCreate does not try to finish
		// it.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised here, so the event runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
/**
 * Raises activity_resume only if the instance it was posted for is still current when it runs; the
 * weak reference keeps it from holding on to the activity.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals sub, which re-creates every view wrapper and timer and resets the
	 * per-activity values.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True only while an instance is current, from onCreate or onResume until onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Loads layout 1, which binds views into the wrappers that _globals created, sets up both timers
 * and shows the ads.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
// timer1 ticks once a second for the countdown; timer2 uses 500 × _snapinterval ms, which is 1000
// ms with the default of 2.
mostCurrent._timer1.Initialize(processBA,"timer1",1000);
mostCurrent._timer2.Initialize(processBA,"timer2",500*_snapinterval);
if (_firsttime) { 
// On the process's first creation, the default FTPsetting.txt is copied from assets only when
// missing, so saved settings survive restarts and _read_ftp_setting always finds a file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FTPsetting.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FTPsetting.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FTPsetting.txt");
 };
_tracker.Initialize(processBA);
_init_ftp();
 };
_tracker.SendScreenView("FTPcam");
_displayad();
// An interstitial is loaded on every creation so it is ready when Back shows it.
mostCurrent._mwadinterstitial.Initialize(mostCurrent.activityBA,"mwadi","INTERSTITIAL_AD_UNIT_ID");
mostCurrent._mwadinterstitial.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Back asks whether to exit. Yes finishes the activity, shows the interstitial unless a NoAD file
 * exists in the default external folder, and returns False, so HandleKeyDelayed also calls finish.
 * No returns True, which consumes the key. Any other key returns False.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Exit Application?","Exit","Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NoAD")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mwadinterstitial.Show(mostCurrent.activityBA);
 };
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Releases the camera; _activity_resume opens it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._camex._release();
return "";
}
/**
 * Reopens the camera and reloads the saved settings into the FTP panel on every resume, including
 * the one right after creation.
 */
public static String  _activity_resume() throws Exception{
_initializecamera();
_read_ftp_setting();
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad received");
return "";
}
/**
 * Saving needs at least one destination checked; otherwise only a toast appears and the panel
 * stays open. The file is written before _init_ftp re-reads it, so the client opens with the new
 * values.
 */
public static String  _bntsave_click() throws Exception{
if (mostCurrent._gallerycheck.getChecked()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._ftpcheck.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please select save location! (Gallery/FTP)",anywheresoftware.b4a.keywords.Common.True);
 }else {
_write_ftp_setting();
_init_ftp();
mostCurrent._ftppanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._controlpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Restores the checkbox states captured by _btnftp_click and returns to the control panel.
 */
public static String  _btncancel_click() throws Exception{
_clicksound();
mostCurrent._ftppanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._controlpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gallerycheck.setChecked(_gallerycheckvalue);
mostCurrent._ftpcheck.setChecked(_ftpcheckvalue);
return "";
}
public static String  _btncounttime_click() throws Exception{
_clicksound();
// Cycles 3 → 5 → 10 → 15 → 20 → 3 seconds by matching the button's current text. For example, "10
// Sec" is index 2 and yields "15 Sec" and 15. Text outside the list gives -1 and changes nothing.
switch (BA.switchObjectToInt(mostCurrent._btncounttime.getText(),"3 Sec","5 Sec","10 Sec","15 Sec","20 Sec")) {
case 0: {
mostCurrent._btncounttime.setText("5 Sec");
_countvalue = 5;
 break; }
case 1: {
mostCurrent._btncounttime.setText("10 Sec");
_countvalue = 10;
 break; }
case 2: {
mostCurrent._btncounttime.setText("15 Sec");
_countvalue = 15;
 break; }
case 3: {
mostCurrent._btncounttime.setText("20 Sec");
_countvalue = 20;
 break; }
case 4: {
mostCurrent._btncounttime.setText("3 Sec");
_countvalue = 3;
 break; }
}
;
return "";
}
/**
 * Steps to the next supported color effect and commits it.
 */
public static String  _btneffect_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _effects = null;
String _effect = "";
int _index = 0;
_clicksound();
_effects = mostCurrent._camex._getsupportedcoloreffects();
if (_effects.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Effects not supported.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// IndexOf gives -1 when the current effect is not in the list, so (−1+1) mod size selects index 0.
// With four effects and the current one at index 3, (3+1) mod 4 wraps to 0. An uninitialized list
// means the camera reported no effects.
_index = (_effects.IndexOf(mostCurrent._camex._getcoloreffect())+1)%_effects.getSize();
_effect = BA.ObjectToString(_effects.Get(_index));
mostCurrent._camex._setcoloreffect(_effect);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_effect,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camex._commitparameters();
 };
return "";
}
public static String  _btnflash_click() throws Exception{
float[] _d = null;
anywheresoftware.b4a.objects.collections.List _modes = null;
String _mode = "";
int _index = 0;
_clicksound();
_d = mostCurrent._camex._getfocusdistances();
// Logs the three focus distances, then cycles the flash modes the same way as the color effects.
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_d[0])+", "+BA.NumberToString(_d[1])+", "+BA.NumberToString(_d[2]));
_modes = mostCurrent._camex._getsupportedflashmodes();
if (_modes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Flash not supported.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// Same wrap-around as the effects: an unknown current mode gives index 0.
_index = (_modes.IndexOf(mostCurrent._camex._getflashmode())+1)%_modes.getSize();
_mode = BA.ObjectToString(_modes.Get(_index));
mostCurrent._camex._setflashmode(_mode);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_mode,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camex._commitparameters();
 };
return "";
}
public static String  _btnftp_click() throws Exception{
_clicksound();
_gallerycheckvalue = mostCurrent._gallerycheck.getChecked();
_ftpcheckvalue = mostCurrent._ftpcheck.getChecked();
mostCurrent._ftppanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._controlpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Steps to the next supported picture size, wrapping around, and commits it.
 */
public static String  _btnpicturesize_click() throws Exception{
cameraexclass._camerasize _s[] = null;
cameraexclass._camerasize _cursize = null;
int _index = 0;
cameraexclass._camerasize _ns = null;
_clicksound();
_s = mostCurrent._camex._getsupportedpicturessizes();
_cursize = mostCurrent._camex._getpicturesize();
// Find the current size; if none matches, the index ends at the array length.
for (_index = 0; _index <= _s.length-1; _index++) {
if (_s[_index].Width==_cursize.Width && _s[_index].Height==_cursize.Height) {
break;
 }
};
// With four sizes and a match at index 3, (3+1) mod 4 picks index 0. No match leaves index 4, so
// (4+1) mod 4 picks index 1.
_ns = _s[(((_index+1)%_s.length))];
mostCurrent._camex._setpicturesize(_ns.Width,_ns.Height);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.NumberToString(_ns.Width)+"x"+BA.NumberToString(_ns.Height),anywheresoftware.b4a.keywords.Common.False);
// Parameter changes take effect only after commit.
mostCurrent._camex._commitparameters();
return "";
}
public static String  _btnsnap_click() throws Exception{
_clicksound();
// Cycles 1 → 2 → 3 → 4 → 5 → 1 pictures per burst; text outside the list changes nothing.
switch (BA.switchObjectToInt(mostCurrent._btnsnap.getText(),"1 Snap","2 Snap","3 Snap","4 Snap","5 Snap")) {
case 0: {
mostCurrent._btnsnap.setText("2 Snap");
_snaptotal = 2;
 break; }
case 1: {
mostCurrent._btnsnap.setText("3 Snap");
_snaptotal = 3;
 break; }
case 2: {
mostCurrent._btnsnap.setText("4 Snap");
_snaptotal = 4;
 break; }
case 3: {
mostCurrent._btnsnap.setText("5 Snap");
_snaptotal = 5;
 break; }
case 4: {
mostCurrent._btnsnap.setText("1 Snap");
_snaptotal = 1;
 break; }
}
;
return "";
}
/**
 * Handles each finished capture. It names the file from the current date and time, saves it under
 * Pictures/FTPcam, restarts the preview, has the media scanner index it, shows it in ImageView1
 * and uploads it when FTP is checked. It then advances the burst, shows the controls again and
 * clears _wip.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
Phone _p = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The ddMMyy and HHmmss patterns produce a twelve-digit name, six date digits then six time
// digits.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
mostCurrent._d = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._t = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._fname = mostCurrent._d+mostCurrent._t;
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._fname);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Picturs")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures");
 };
// The nested folder is created when absent, before the picture is written into it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures/FTPcam")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures/FTPcam");
 };
mostCurrent._filename = "/Pictures/FTPcam/"+mostCurrent._fname+".jpg";
mostCurrent._camex._savepicturetofile(_data,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._filename);
// Android's camera stops its preview after a capture, so the preview is restarted before the next
// burst picture.
mostCurrent._camex._startpreview();
_p = new Phone();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Ask the media scanner to add the new photo to the gallery.
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._filename));
_p.SendBroadcastIntent(_in.getObject());
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._filename).getObject());
// The gallery checkbox only controls this toast; the file is saved either way.
if (mostCurrent._gallerycheck.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Saving photo into gallery...",anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._ftpcheck.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_upload();
 };
// Example with _snaptotal 3: the first picture sets _snapno to 1 and enables timer2, and the
// second sets it to 2. The third fails 2+1<3, so it shows "3 / 3", resets to 0, stops timer2 and
// waits about a second before hiding the label. With _snaptotal 1, the first picture goes straight
// to the else branch.
if (_snapno+1<_snaptotal) { 
_snapno = _snapno+1;
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsnapno.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsnapno.setText("Taking Photo "+BA.NumberToString(_snapno)+" / "+BA.NumberToString(_snaptotal));
 }else {
_snapno = _snapno+1;
mostCurrent._lblsnapno.setText("Taking Photo "+BA.NumberToString(_snapno)+" / "+BA.NumberToString(_snaptotal));
_snapno = 0;
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_wait();
mostCurrent._lblsnapno.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The controls reappear and _wip clears after every picture, including pictures in the middle of a
// burst.
_show_control();
_wip = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * On success, continuous autofocus and JPEG quality 90 are set and committed together, then the
 * preview starts.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
if (_success) { 
mostCurrent._camex._setcontinuousautofocus();
mostCurrent._camex._setjpegquality(90);
mostCurrent._camex._commitparameters();
mostCurrent._camex._startpreview();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._camex._getpreviewsize()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cannot open camera.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Starts a countdown only when the camera class is initialized and nothing is in progress; _wip
 * then stays true until a picture is handled or the countdown label is tapped.
 */
public static String  _camicon_click() throws Exception{
if (mostCurrent._camex.IsInitialized() && _wip==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText("");
_wip = anywheresoftware.b4a.keywords.Common.True;
_hide_control();
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The current camera is released before the other side is opened.
 */
public static String  _changecamera_click() throws Exception{
_clicksound();
mostCurrent._camex._release();
_frontcamera = anywheresoftware.b4a.keywords.Common.Not(_frontcamera);
_initializecamera();
return "";
}
/**
 * The previous beeper is released before a new one is initialized on each click.
 */
public static String  _clicksound() throws Exception{
mostCurrent._beep.Release();
mostCurrent._beep.Initialize(50,2500);
mostCurrent._beep.Beep();
return "";
}
/**
 * The banner is added only when no NoAD file exists in the default external folder; it is 320 × 50
 * dip and centered at the bottom. For example, on a 720-pixel-wide screen at density 2: left = 360
 * − 320 = 40 px, width 640 px. The camera icon is always moved to sit 50 dip above the bottom
 * edge.
 */
public static String  _displayad() throws Exception{
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","BANNER_AD_UNIT_ID");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NoAD")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddView(mostCurrent._adview1.getObject(),(int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent(160)),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._adview1.LoadAd();
 };
mostCurrent._camicon.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)-mostCurrent._camicon.getHeight());
return "";
}
/**
 * On failure the status label shows the last exception's message; otherwise it shows a completion
 * text.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_serverpath+", Success="+BA.ObjectToString(_success));
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 }else {
mostCurrent._lblstatus.setText("Upload completed!");
 };
return "";
}
/**
 * Sizes are bytes divided by 1000 and rounded: 153600 uploaded of 512000 reads "Uploaded 154KB out
 * of 512KB". A total of zero or less leaves out the second part.
 */
public static String  _ftp_uploadprogress(String _serverpath,long _uploaded,long _total) throws Exception{
String _text = "";
_text = "Uploaded "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_uploaded/(double)1000))+"KB";
if (_total>0) { 
_text = _text+" out of "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_total/(double)1000))+"KB";};
mostCurrent._lblstatus.setText(_text);
anywheresoftware.b4a.keywords.Common.Log(_text);
return "";
}
public static String  _ftpcheck_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _gallerycheck_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Runs _process_globals once per process and wraps its checked exception in a RuntimeException.
 */
public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
             try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
/**
 * Runs for every new activity instance. It creates fresh wrappers and timers and resets countdown,
 * burst and flags to their defaults: 3 seconds, one picture and an interval multiplier of 2. The
 * _ftp, _tracker and _frontcamera fields are left untouched.
 */
public static String  _globals() throws Exception{
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._camex = new com.vallatro.ftpcam.cameraexclass();
mostCurrent._btncounttime = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsnap = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
_countdown = 0;
_countvalue = 3;
_snaptotal = 1;
_snapinterval = 2;
_snapno = 0;
mostCurrent._lblcountdown = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsnapno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._camicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_wip = anywheresoftware.b4a.keywords.Common.False;
_speechwip = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mp3 = "";
mostCurrent._controlpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._mwadinterstitial = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
mostCurrent._filename = "";
mostCurrent._fname = "";
mostCurrent._d = "";
mostCurrent._t = "";
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ftppanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnftp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editlogin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editpath = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editserver = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bntsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._textwriter1 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._ftpcheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._gallerycheck = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ftpcheckvalue = false;
_gallerycheckvalue = false;
mostCurrent._beep = new anywheresoftware.b4a.audio.Beeper();
mostCurrent._ftp_delete = "";
return "";
}
/**
 * Removes the banner and hides the control panel and camera icon; _show_control reverses this and
 * builds the banner again.
 */
public static String  _hide_control() throws Exception{
_removead();
mostCurrent._controlpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camicon.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _imageview1_click() throws Exception{
return "";
}
/**
 * Loads the settings into the edit fields first, then opens the client from them. An empty port
 * defaults to 21; otherwise the text is parsed as a double and truncated, so "2121" gives 2121,
 * and a non-numeric port makes parseDouble throw.
 */
public static String  _init_ftp() throws Exception{
_read_ftp_setting();
_ftp.Initialize(processBA,"FTP",mostCurrent._editserver.getText(),(int) ((mostCurrent._editport.getText()).equals("") ? 21 : Double.parseDouble(mostCurrent._editport.getText())),mostCurrent._editlogin.getText(),mostCurrent._editpassword.getText());
return "";
}
/**
 * Camera1 events are delivered to this class through getObject; _frontcamera is then read back
 * from the camera class.
 */
public static String  _initializecamera() throws Exception{
mostCurrent._camex._initialize(mostCurrent.activityBA,mostCurrent._panel1,_frontcamera,main.getObject(),"Camera1");
_frontcamera = mostCurrent._camex._front;
return "";
}
/**
 * Tapping the countdown label cancels it: it stops timer1, resets the count and clears _wip so a
 * new countdown can start.
 */
public static String  _lblcountdown_click() throws Exception{
_clicksound();
_countdown = 0;
mostCurrent._lblcountdown.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_show_control();
_wip = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _lblsnapno_click() throws Exception{
return "";
}
/**
 * A new interstitial is loaded as soon as one closes, so the next Show has one ready.
 */
public static String  _mwadi_adclosed() throws Exception{
mostCurrent._mwadinterstitial.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _mwadi_adfailedtoload(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed to Interstitial AD : "+_errorcode);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Interstitial AD Loaded");
return "";
}
public static String  _mwadi_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Interstitial AD Opened");
return "";
}
public static String  _panel1_click() throws Exception{
return "";
}
/**
 * Re-initializes the player on every call and plays _mp3 from assets from the start, so callers
 * set _mp3 first.
 */
public static String  _playnote() throws Exception{
mostCurrent._mp.Initialize();
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._mp3);
mostCurrent._mp.setPosition(0);
mostCurrent._mp.Play();
return "";
}
public static String  _pnote_complete() throws Exception{
mostCurrent._mp.Stop();
return "";
}
public static String  _pnote_endinterruption() throws Exception{
mostCurrent._mp.Stop();
return "";
}
/**
 * Process-level objects survive activity recreation; _init_ftp initializes _ftp later.
 */
public static String  _process_globals() throws Exception{
_frontcamera = anywheresoftware.b4a.keywords.Common.False;
_tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
return "";
}
/**
 * Reads seven lines in the fixed order that _write_ftp_setting writes: server, port, path, login,
 * password, gallery flag, FTP flag. Only the exact text True checks a box; anything else unchecks
 * it.
 */
public static String  _read_ftp_setting() throws Exception{
String _galleryv = "";
String _ftpv = "";
mostCurrent._textreader1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FTPsetting.txt").getObject());
mostCurrent._editserver.setText(mostCurrent._textreader1.ReadLine());
mostCurrent._editport.setText(mostCurrent._textreader1.ReadLine());
mostCurrent._editpath.setText(mostCurrent._textreader1.ReadLine());
mostCurrent._editlogin.setText(mostCurrent._textreader1.ReadLine());
mostCurrent._editpassword.setText(mostCurrent._textreader1.ReadLine());
_galleryv = mostCurrent._textreader1.ReadLine();
_ftpv = mostCurrent._textreader1.ReadLine();
if ((_galleryv).equals("True")) { 
mostCurrent._gallerycheck.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._gallerycheck.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_ftpv).equals("True")) { 
mostCurrent._ftpcheck.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ftpcheck.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._textreader1.Close();
return "";
}
public static String  _removead() throws Exception{
mostCurrent._adview1.RemoveView();
return "";
}
public static String  _show_control() throws Exception{
_displayad();
mostCurrent._controlpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._camicon.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the capture and plays the shutter sound from assets; the picture arrives later through
 * Camera1_PictureTaken.
 */
public static String  _takepic() throws Exception{
mostCurrent._camex._takepicture();
mostCurrent._mp3 = "shuttersound.mp3";
_playnote();
return "";
}
/**
 * Counts down once a second. With _countvalue 3, ticks 1 to 3 show 3, 2 and 1 and play 3.mp3,
 * 2.mp3 and 1.mp3. Tick 4 shows 0, plays nothing, hides the label, stops timer1 and takes the
 * picture, about four seconds after the tap.
 */
public static String  _timer1_tick() throws Exception{
if (_speechwip==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblcountdown.setVisible(anywheresoftware.b4a.keywords.Common.True);
_countdown = _countdown+1;
mostCurrent._lblcountdown.setText((_countvalue+1)-_countdown);
// The label text is parsed back to decide whether to play a number; 0 has no sound.
if (Double.parseDouble(mostCurrent._lblcountdown.getText())>0) { 
mostCurrent._mp3 = mostCurrent._lblcountdown.getText()+".mp3";
_playnote();
 };
if ((_countdown==_countvalue+1)) { 
_countdown = 0;
mostCurrent._lblcountdown.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_takepic();
 };
 };
return "";
}
/**
 * Each tick takes one burst picture; timer2 stays enabled until the last picture of the burst is
 * handled.
 */
public static String  _timer2_tick() throws Exception{
_takepic();
return "";
}
public static String  _upload() throws Exception{
// Uploads in the background; False selects binary rather than ASCII transfer. The remote name is
// the path field, a slash and the base name, so a path of /cam gives /cam/ followed by the twelve
// digits and .jpg. Progress and completion come back as FTP_UploadProgress and
// FTP_UploadCompleted.
_ftp.UploadFile(processBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._filename,anywheresoftware.b4a.keywords.Common.False,mostCurrent._editpath.getText()+"/"+mostCurrent._fname+".jpg");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Uploading to FTP Server...",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called at the end of a burst, so the final count stays visible for about a second before the
 * label is hidden.
 */
public static String  _wait() throws Exception{
long _t1 = 0L;
// Waits about one second while still processing pending events.
_t1 = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000;
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_t1) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
public static String  _write_ftp_setting() throws Exception{
// Opened with append false, so the file is replaced by seven lines in the order _read_ftp_setting
// expects; both flags are written as True or False.
mostCurrent._textwriter1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FTPsetting.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
mostCurrent._textwriter1.WriteLine(mostCurrent._editserver.getText());
mostCurrent._textwriter1.WriteLine(mostCurrent._editport.getText());
mostCurrent._textwriter1.WriteLine(mostCurrent._editpath.getText());
mostCurrent._textwriter1.WriteLine(mostCurrent._editlogin.getText());
mostCurrent._textwriter1.WriteLine(mostCurrent._editpassword.getText());
if (mostCurrent._gallerycheck.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._textwriter1.WriteLine("True");
 }else {
mostCurrent._textwriter1.WriteLine("False");
 };
if (mostCurrent._ftpcheck.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._textwriter1.WriteLine("True");
 }else {
mostCurrent._textwriter1.WriteLine("False");
 };
mostCurrent._textwriter1.Close();
return "";
}
}
